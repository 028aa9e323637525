/*
 * Holds status and message as strings, unlike most results here, which keep status as int.
 */
package com.dalsario.binge.api_util;

public class ResultData$iclaimprize {
    public String iStatus;
    public String iMessage;

    final ResultData resultData;

    public ResultData$iclaimprize(ResultData data) {
        resultData = data;
    }
}
