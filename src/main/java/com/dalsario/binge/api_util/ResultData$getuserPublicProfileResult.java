/*
 * Collects a user's public profile: the profile object, follow, block and favourite integers, and
 * lists of say-cheese items, profile comments, followers, foods, follows, rewards and visited
 * restaurants, plus total counts for several of these. Each list and each count is assigned on its
 * own; nothing here ties a list's size to its count field.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getuserPublicProfileResult {
    public int iStatus;
    public int iIsFollow;
    public int iIsBlockMe;
    public int iIsBlock;
    public ContentData$userProfile iUserProfile;
    public ArrayList<ContentData$sayCheese> iSayCheeseList;
    public ArrayList<ContentData$comment> iProfileChalkList;
    public ArrayList<ContentData$followUser> iFollowerList;
    public ArrayList<ContentData$Food> iUsfoodList;
    public ArrayList<ContentData$followUser> iFollowList;//可能不全
    public ArrayList<ContentData$reward> iRewardList;
    public ArrayList<ContentData$restoEaten> iUserVisitResto;//可能不全RestoName,框右上角，name fr
    public int iFollowerTotalCount;
    public int iSayCheeseTotalCount;
    public int iProfileChalkTotalCount;
    public int iFoodTotalCount;
    public int iRestosCount;
    public int iEatsCount;
    public int iFoodiesTotalCount;
    public int iFoodiesCount;
    public int iIsFavourite;

    final ResultData resultData;

    public ResultData$getuserPublicProfileResult(ResultData data) {
        resultData = data;
    }
}
