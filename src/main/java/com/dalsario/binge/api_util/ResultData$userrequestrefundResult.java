/*
 * Carries only a status integer, bound to the ResultData given at construction.
 */
package com.dalsario.binge.api_util;

public class ResultData$userrequestrefundResult {
    public int iStatus;//0，138，99(时间已过)

    final ResultData resultData;

    public ResultData$userrequestrefundResult(ResultData data) {
        resultData = data;
    }
}
