/*
 * Holds two followUser lists, one of followers and one of following, and unlike most results here
 * has no status field.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getuserfollowingfollowerResult {
    public ArrayList<ContentData$followUser> iFollowerList;
    public ArrayList<ContentData$followUser> iFollowingList;

    final ResultData resultData;

    public ResultData$getuserfollowingfollowerResult(ResultData data) {
        resultData = data;
    }
}
