/*
 * Holds a list of sayCheese items with a status and an iMoreToGet integer beside it, bound to its
 * ResultData.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getSayCheeseResult {
    public int iStatus;
    public ArrayList<ContentData$sayCheese> iSayCheeseList;
    public int iMoreToGet;

    final ResultData resultData;

    public ResultData$getSayCheeseResult(ResultData data) {
        resultData = data;
    }
}
