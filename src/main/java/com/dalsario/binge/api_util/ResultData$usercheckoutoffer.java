/*
 * Holds a checkout status with an internal transaction code, generated codes and a transaction id,
 * all kept as strings.
 */
package com.dalsario.binge.api_util;

public class ResultData$usercheckoutoffer {
    public int iStatus;
    public String iInternalTransactionCode;
    public String iGeneratedCodes;
    public String iTransactionId;

    final ResultData resultData;

    public ResultData$usercheckoutoffer(ResultData data) {
        resultData = data;
    }
}
