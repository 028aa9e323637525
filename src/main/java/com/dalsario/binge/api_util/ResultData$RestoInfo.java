/*
 * Holds a restaurant's id, name and address; scanqrResult nests one as its restoInfo field.
 */
package com.dalsario.binge.api_util;

public class ResultData$RestoInfo {
    public int iId;
    public String iName;
    public String iAddr;

    final ResultData resultData;

    public ResultData$RestoInfo(ResultData data) {
        resultData = data;
    }
}
