/*
 * Gathers everything one say-cheese detail holds: status, like and comment totals, like and
 * favourite flags, the restaurant's id, town, city, name, phone and picture, the sayCheese item
 * itself, three rating counters, the posting user, the list of liking users and two
 * DetailBomEntity sections.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getSayCheeseDetailResult {
    public int iStatus;
    public int iSayCheeseTotalLike;
    public int iSayCheeseTotalComment;
    public int iIsLike; //客户端有默认的心图片*2状态
    public int iIsFavourite;//0, 1
    public int iRid;
    public String iRestoTown;
    public String iRestoCity;
    public String iRestoName;
    public String iTelephone;
    public String iRestoPicURL;
    public ContentData$sayCheese iSayCheese;
    public int ok_rating;
    public int neg_rating;
    public int pos_rating;
    public ContentData$SubUser post_user;
    public ArrayList<ContentData$SubUser> likeUser;
    public ContentData$DetailBomEntity iFirstList;
    public ContentData$DetailBomEntity iSecondList;

    final ResultData resultData;

    public ResultData$getSayCheeseDetailResult(ResultData data) {
        resultData = data;
    }
}
