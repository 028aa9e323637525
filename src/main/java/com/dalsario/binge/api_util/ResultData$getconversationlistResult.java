/*
 * Holds a status and a list of conversation items; both stay 0 and null until assigned.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class  ResultData$getconversationlistResult {
    public int iStatus;
    public ArrayList<ContentData$conversation> iConversationList;

    final ResultData resultData;

    public ResultData$getconversationlistResult(ResultData data) {
        resultData = data;
    }
}
