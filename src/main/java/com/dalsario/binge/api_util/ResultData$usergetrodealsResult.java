/*
 * Holds a list of userRoReply entries with a status, a last id and that entry's remaining time as
 * a long.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$usergetrodealsResult {
    public int iStatus;
    public int iLastRoId;
    public long iLastRoLeftTime;
    public ArrayList<ContentData$userRoReply> iReplyRoList;

    final ResultData resultData;

    public ResultData$usergetrodealsResult(ResultData data) {
        resultData = data;
    }
}
