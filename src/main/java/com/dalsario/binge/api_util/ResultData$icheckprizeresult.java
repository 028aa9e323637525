/*
 * Combines a prize check's three status integers, an email string and an iPrizeInfo object;
 * building that iPrizeInfo needs its own ResultData argument.
 */
package com.dalsario.binge.api_util;

public class ResultData$icheckprizeresult {
    public ResultData$iPrizeInfo iPrizeInfo;
    public int iStatus;//99无，0 ok，160 invalid
    public int iEmailStatus;//成功或失败
    public int iPrizeStatus;//已                // 失败：0；//成功:1
    public String iEmail;//message

    final ResultData resultData;

    public ResultData$icheckprizeresult(ResultData data) {
        resultData = data;
    }
}
