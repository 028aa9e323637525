/*
 * Holds a status and the list of purchased order entries; the list is null until assigned.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getUserPurchasedResult {
    public int iStatus;
    public ArrayList<ContentData$userPurchasedOder> iPurchasedDeals;

    final ResultData resultData;

    public ResultData$getUserPurchasedResult(ResultData data) {
        resultData = data;
    }
}
