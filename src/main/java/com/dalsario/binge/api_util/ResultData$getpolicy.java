/*
 * Holds an iIsChina integer and a list of background picture strings, bound to its ResultData.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getpolicy {
    public int iIsChina;
    public ArrayList<String> iAvailableBackgroundPic;

    final ResultData resultData;

    public ResultData$getpolicy(ResultData data) {
        resultData = data;
    }
}
