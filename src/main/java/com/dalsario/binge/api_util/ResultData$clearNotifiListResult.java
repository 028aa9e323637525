/*
 * Holds a status and a flags string, plus the ResultData passed to its constructor.
 */
package com.dalsario.binge.api_util;

public class ResultData$clearNotifiListResult {
    public int iStatus;//0:1
    public String iUnreadFlags;//0101普通

    final ResultData resultData;

    public ResultData$clearNotifiListResult(ResultData data) {
        resultData = data;
    }
}
