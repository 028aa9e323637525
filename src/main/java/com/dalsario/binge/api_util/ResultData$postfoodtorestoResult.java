/*
 * Holds a status with two ids, iRid and iFid, bound to its ResultData.
 */
package com.dalsario.binge.api_util;

public class ResultData$postfoodtorestoResult {
    public int iStatus;
    public int iRid;
    public int iFid;

    final ResultData resultData;

    public ResultData$postfoodtorestoResult(ResultData data) {
        resultData = data;
    }
}
