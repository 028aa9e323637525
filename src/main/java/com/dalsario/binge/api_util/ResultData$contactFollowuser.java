/*
 * Carries a status and a friend's user id, bound to one ResultData instance.
 */
package com.dalsario.binge.api_util;

public class ResultData$contactFollowuser {
    public int iStatus;
    public int iFriendUID;

    final ResultData resultData;

    public ResultData$contactFollowuser(ResultData data) {
        resultData = data;
    }
}
