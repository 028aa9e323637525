/*
 * Collects a restaurant's data in one object: say-cheese items, pictures, foods, deals, liking
 * users, comments and menu categories as lists, with totals and more-to-get integers for comments
 * and foods, then the restaurant itself with its like, attention and favourite values.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getrestoResult {
    public int iStatus;
    public ArrayList<ContentData$sayCheese> iRestoCheeseList;
    public ArrayList<ContentData$restoPicture> iAllRestoPicList;
    public ArrayList<ContentData$Food> iRestoFoodList;
    public ArrayList<ContentData$restoDeals> iRestoDeal;
    public ArrayList<ContentData$SubUser> iRestoLikeUserList;
    public ArrayList<ContentData$comment> iRestoComment;
    public ArrayList<RestoContentData.roCategoryMenu> iRestoMenu;
    public int iMoreCommentToGet;
    public int iTotalCheeseCount;
    public int iTotalFood;
    public int iMoreFoodToGet;

    /**
     * From here the fields describe the restaurant as a whole rather than lists: the restaurant
     * object, three flag integers and two like totals.
     */
    public ContentData$Resto iResto;
    public int iIsLike;
    public int iIsAttention;
    public int iIsFavourite;
    public int iNumberLikes;
    public int iRestoTotalLike;

    final ResultData resultData;

    public ResultData$getrestoResult(ResultData data) {
        resultData = data;
    }
}
