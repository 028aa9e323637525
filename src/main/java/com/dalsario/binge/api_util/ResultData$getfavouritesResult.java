/*
 * Groups five favourite lists under one status: food, foodies, restaurants, cheese items and liked
 * stuff, each with its own ContentData element type. Any list left unassigned remains null, so
 * each must be checked on its own.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getfavouritesResult {
    public int iStatus;
    public ArrayList<ContentData$foodFavourite> iFoodFavList;
    public ArrayList<ContentData$foodiesFavourite> iFoodiesFavList;
    public ArrayList<ContentData$restoFavourite> iRestoFavList;
    public ArrayList<ContentData$cheeseFavourite> iCheeseFavList;
    public ArrayList<ContentData$stuffLikedList> iMyStuffLikedList;

    final ResultData resultData;

    public ResultData$getfavouritesResult(ResultData data) {
        resultData = data;
    }
}
