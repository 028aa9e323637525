/*
 * Gathers a user's name, four counters and a list of restaurant-eaten entries under one status;
 * every field is public and stays 0 or null until other code assigns it.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$foodprintResult {
    public int iStatus;
    public String iUserName;
    public int iSaycheeseCount;
    public int iRestoCount;
    public int iFoodCount;
    public int iCountryCount;
    public ArrayList<ContentData$restoEaten> iRestoEatenList;

    final ResultData resultData;

    public ResultData$foodprintResult(ResultData data) {
        resultData = data;
    }
}
