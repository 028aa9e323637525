/*
 * Holds one batch of a restaurant's foods, with the restaurant id, a status and an iMoreToGet
 * integer.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getrestofoodResult {
    public int iStatus;
    public int iRid;
    public int iMoreToGet;
    public ArrayList<ContentData$Food> iRestoFoodList;

    final ResultData resultData;

    public ResultData$getrestofoodResult(ResultData data) {
        resultData = data;
    }
}
