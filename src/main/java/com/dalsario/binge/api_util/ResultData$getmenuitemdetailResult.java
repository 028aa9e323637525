/*
 * Collects the detail of a menu item: a list of RestoContentData.menuDetailItem entries, the
 * restaurant, food picture strings, liking users, comments, two DetailBomEntity sections and
 * several integer counters under one status.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getmenuitemdetailResult {
    public int iStatus;
    public ArrayList<RestoContentData.menuDetailItem> iMenuItemDetail;//只可能是一个
    public ContentData$Resto iResto;
    public ArrayList<String> iFoodPicList;//第一张显示在框上面
    public ArrayList<ContentData$SubUser> iLikeList;
    public ArrayList<ContentData$comment> iFoodComment;
    public ContentData$DetailBomEntity iFirstList;
    public ContentData$DetailBomEntity iSecondList;
    /**
     * These explicit 0 initialisers equal Java's default for int, so these fields start exactly
     * like iStatus and iMenuId do before any assignment.
     */
    public int iIsFavourite=0;
    public int iMoreCommentToGet=0;
    public int iMenuId;
    public int iCountComment=0;

    final ResultData resultData;

    public ResultData$getmenuitemdetailResult(ResultData data) {
        resultData = data;
    }
}
