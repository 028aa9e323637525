/*
 * Holds a status and an integer sId, bound to its ResultData.
 */
package com.dalsario.binge.api_util;

public class ResultData$postcheesePicResult {
    public int iStatus;
    public int sId;

    final ResultData resultData;

    public ResultData$postcheesePicResult(ResultData data) {
        resultData = data;
    }
}
