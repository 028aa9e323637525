/*
 * Holds food units, new restaurant units and a list of restoDeals entries named iRestoList, with
 * an iIsAll integer, a page number and a status.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getwteFoodAndRestoResult {
    public int iStatus;
    public int iIsAll;
    public int iPage;
    public ArrayList<ContentData$wteFoodUnit> iFoodList;
    public ArrayList<ContentData$wteRestoUnit> iNewRestoList;
    public ArrayList<ContentData$restoDeals> iRestoList;

    final ResultData resultData;

    public ResultData$getwteFoodAndRestoResult(ResultData data) {
        resultData = data;
    }
}
