/*
 * Holds a list of restaurants with a total count, a page number and a status.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getsearchrestoResult {
    public int iStatus;
    public int iRestoTotalCount;
    public int iPage;
    public ArrayList<ContentData$Resto> iRestoList;

    final ResultData resultData;

    public ResultData$getsearchrestoResult(ResultData data) {
        resultData = data;
    }
}
