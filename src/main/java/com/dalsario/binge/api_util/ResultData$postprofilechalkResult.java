/*
 * Holds a status and a list of comment entries under iNewerMessages.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$postprofilechalkResult {
    public int iStatus;
    public ArrayList<ContentData$comment> iNewerMessages;

    final ResultData resultData;

    public ResultData$postprofilechalkResult(ResultData data) {
        resultData = data;
    }
}
