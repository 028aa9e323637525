/*
 * Holds a status and a list of SubUser entries stored under the name iBlockList.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getblacklistResult {
    public int iStatus;
    public ArrayList<ContentData$SubUser> iBlockList;

    final ResultData resultData;

    public ResultData$getblacklistResult(ResultData data) {
        resultData = data;
    }
}
