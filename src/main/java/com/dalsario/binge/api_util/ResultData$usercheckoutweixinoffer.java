/*
 * Holds a checkout status with nonce, prepay id, signature, timestamp and transaction id, each
 * kept as a String rather than a number.
 */
package com.dalsario.binge.api_util;

public class ResultData$usercheckoutweixinoffer {
    public int iStatus;
    public String iNoncestr;
    public String iPrepayid;
    public String iSign;
    public String iTimestamp;
    public String iTransactionId;

    final ResultData resultData;

    public ResultData$usercheckoutweixinoffer(ResultData data) {
        resultData = data;
    }
}
