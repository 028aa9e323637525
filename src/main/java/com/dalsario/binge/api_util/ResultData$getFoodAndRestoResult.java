/*
 * Bundles food, restaurant and advert lists with two total counts and a page number under one
 * status. Each list field starts null, so code that reads it before assignment must check for null
 * or it throws on iteration.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getFoodAndRestoResult {
    public int iStatus;
    public int iFoodTotalCount;
    public int iRestoTotalCount;
    public int iPage;
    public ArrayList<ContentData$Food> iFoodList;
    public ArrayList<ContentData$Resto> iRestoList;//可能出问题
    public ArrayList<ContentData$adverUnit> iAdvertList;

    final ResultData resultData;

    public ResultData$getFoodAndRestoResult(ResultData data) {
        resultData = data;
    }
}
