/*
 * Holds a status, an individual code string, a content string and a list of TokenEntity items,
 * linked to the ResultData given at construction.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getTokenGiftListResult {
    public int iStatus;
    public String iIndividualCode;
    public String  iContent;
    public ArrayList<ContentData$TokenEntity> iTokenList;

    final ResultData resultData;

    public ResultData$getTokenGiftListResult(ResultData data) {
        resultData = data;
    }
}
