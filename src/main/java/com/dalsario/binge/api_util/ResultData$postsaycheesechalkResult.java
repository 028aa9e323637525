/*
 * Holds a status and a list of comment entries under iNewerComments.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$postsaycheesechalkResult {
    public int iStatus;
    public ArrayList<ContentData$comment> iNewerComments;

    final ResultData resultData;

    public ResultData$postsaycheesechalkResult(ResultData data) {
        resultData = data;
    }
}
