/*
 * Holds a status code and three message strings, kept beside the ResultData supplied at
 * construction.
 */
package com.dalsario.binge.api_util;

public class ResultData$errorJsonResult {
    public int iStatus;
    public String iMsg;
    public String iMsg_zh;
    public String iMsg_other;

    final ResultData resultData;

    public ResultData$errorJsonResult(ResultData data) {
        resultData = data;
    }
}
