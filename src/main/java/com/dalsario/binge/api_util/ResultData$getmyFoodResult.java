/*
 * Holds a status and the list of Food items kept under iMyFoodList.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getmyFoodResult {
    public int iStatus;
    public ArrayList<ContentData$Food> iMyFoodList;

    final ResultData resultData;

    public ResultData$getmyFoodResult(ResultData data) {
        resultData = data;
    }
}
