/*
 * Holds a status and a list of restoPicture entries under iRestoImg.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$postsaycheesePicResult {
    public int iStatus;
    public ArrayList<ContentData$restoPicture> iRestoImg;

    final ResultData resultData;

    public ResultData$postsaycheesePicResult(ResultData data) {
        resultData = data;
    }
}
