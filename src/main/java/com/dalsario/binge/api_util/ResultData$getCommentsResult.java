/*
 * Holds a list of comments with a status and an iMoreToGet integer beside it; the list is null
 * until assigned.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getCommentsResult {
    public int iStatus;
    public ArrayList<ContentData$comment> iCommentList;
    public int iMoreToGet;

    final ResultData resultData;

    public ResultData$getCommentsResult(ResultData data) {
        resultData = data;
    }
}
