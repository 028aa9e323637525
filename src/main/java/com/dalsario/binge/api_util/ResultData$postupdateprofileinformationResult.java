/*
 * Holds a status and the userLoginInfo object paired with it.
 */
package com.dalsario.binge.api_util;

public class ResultData$postupdateprofileinformationResult {
    public int iStatus;
    public ContentData$userLoginInfo iUserLoginInfo;

    final ResultData resultData;

    public ResultData$postupdateprofileinformationResult(ResultData data) {
        resultData = data;
    }
}
