/*
 * Carries only a status integer, tied to the ResultData given at construction.
 */
package com.dalsario.binge.api_util;

public class ResultData$getVeriCodeResult{
    public int iStatus;

    final ResultData resultData;

    public ResultData$getVeriCodeResult(ResultData data){
        resultData = data;
    }

}
