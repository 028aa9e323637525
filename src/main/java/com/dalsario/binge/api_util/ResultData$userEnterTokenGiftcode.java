/*
 * Holds a status and a separate iCheckStatus integer, bound to its ResultData.
 */
package com.dalsario.binge.api_util;

public class ResultData$userEnterTokenGiftcode {
    public int iStatus;   // 0,132(code is invalid),138(此二维码已使用)
    public int iCheckStatus;

    final ResultData resultData;

    public ResultData$userEnterTokenGiftcode(ResultData data) {
        resultData = data;
    }
}
