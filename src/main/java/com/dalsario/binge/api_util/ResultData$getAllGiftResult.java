/*
 * Holds a status, a list of gift strings and an image version number, all publicly writable.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getAllGiftResult {
    public int iStatus;
    public ArrayList<String> iGiftList;
    public int iImgVersion;

    final ResultData resultData;

    public ResultData$getAllGiftResult(ResultData data) {
        resultData = data;
    }
}
