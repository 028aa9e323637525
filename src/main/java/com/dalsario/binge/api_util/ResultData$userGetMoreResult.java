/*
 * Holds a further batch of follow users and foods, with a status and one iMoreToGet integer shared
 * by both lists.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$userGetMoreResult {
    public int iStatus;
    public int iMoreToGet;
    public ArrayList<ContentData$followUser> iFollowList;//可能不全
    public ArrayList<ContentData$Food> iUsfoodList;//可能不全

    final ResultData resultData;

    public ResultData$userGetMoreResult(ResultData data) {
        resultData = data;
    }
}
