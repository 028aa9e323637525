/*
 * Holds a new message id, a status and a random number string.
 */
package com.dalsario.binge.api_util;

public class ResultData$sendmessageResult {
    public int iNewMessageId;
    public int iStatus;
    public String iRandomNumberString;

    final ResultData resultData;

    public ResultData$sendmessageResult(ResultData data) {
        resultData = data;
    }
}
