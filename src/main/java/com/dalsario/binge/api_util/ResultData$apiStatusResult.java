/*
 * Carries only a status integer, tied to the ResultData given at construction.
 */
package com.dalsario.binge.api_util;

public class ResultData$apiStatusResult {
    public int iStatus;

    final ResultData resultData;

    public ResultData$apiStatusResult(ResultData data) {
        resultData = data;
    }
}
