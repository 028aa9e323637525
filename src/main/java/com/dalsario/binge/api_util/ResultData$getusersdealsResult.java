/*
 * Holds a status and a list of restoDeals entries named iUDealsList.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getusersdealsResult {
    public int iStatus;
    public ArrayList<ContentData$restoDeals> iUDealsList;


    final ResultData resultData;

    public ResultData$getusersdealsResult(ResultData data) {
        resultData = data;
    }
}
