/*
 * Holds a status, a remaining time as a long and an active integer.
 */
package com.dalsario.binge.api_util;

public class ResultData$usersyncResult {
    public int iStatus;
    public long iCurrentRoRemainingTime;
    public int iCurrentRoActive;

    final ResultData resultData;

    public ResultData$usersyncResult(ResultData data) {
        resultData = data;
    }
}
