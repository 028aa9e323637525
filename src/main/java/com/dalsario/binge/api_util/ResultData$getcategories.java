/*
 * Holds a status and a list of iMenuList entries, bound to its ResultData.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getcategories {
    public int iStatus;
    public ArrayList<ContentData$iMenuList> iMenuList;

    final ResultData resultData;

    public ResultData$getcategories(ResultData data) {
        resultData = data;
    }
}
