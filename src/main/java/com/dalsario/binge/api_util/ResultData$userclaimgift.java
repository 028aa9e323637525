/*
 * Holds a status and a separate voucher status integer.
 */
package com.dalsario.binge.api_util;

public class ResultData$userclaimgift {
    public int iStatus;
    public int iVoucherStatus; //1, 138, 133投降时错误

    final ResultData resultData;

    public ResultData$userclaimgift(ResultData data) {
        resultData = data;
    }
}
