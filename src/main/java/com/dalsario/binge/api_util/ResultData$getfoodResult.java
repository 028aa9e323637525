/*
 * Collects the detail of one food item: the food and its restaurant, liking users, comments with a
 * count and an iMoreCommentToGet integer, picture URL lists for both food and restaurant, two
 * DetailBomEntity sections, and like and favourite integers, all under one status.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getfoodResult {
    public int iStatus;
    public ContentData$Resto iResto;
    public ContentData$Food iFood;
    public ArrayList<ContentData$SubUser> iLikeList;
    public ArrayList<ContentData$comment> iFoodComment;
    public ArrayList<String> iFoodPicList;
    public ArrayList<String> iRestoPicList;
    public ContentData$DetailBomEntity iFirstList;
    public ContentData$DetailBomEntity iSecondList;//分隔的时候lis url+包括 title
    public int iMoreCommentToGet;
    public int iCountFoodComment;
    public int iIsLike;
    public int iIsFavourite;

    final ResultData resultData;

    public ResultData$getfoodResult(ResultData data) {
        resultData = data;
    }
}
