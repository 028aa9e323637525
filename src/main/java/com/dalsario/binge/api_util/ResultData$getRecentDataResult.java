package com.dalsario.binge.api_util;

import java.util.ArrayList;

/**
 * Startup feed reply; list and event fields are null or 0 when not sent.
 */
public class ResultData$getRecentDataResult {
    public int iImgVersion;//if 0 不str更新
    public int iStatus;
    public int iEventType;            // 0-none event will have // 1- time banner images array list. // 2- one special picture show ( which use if go into that page) // 3- from top down list iFirstList + iSecondList+iThirdList both BOM list // 4- uri link to go
    /**
     * The Android version is an int but the iOS one is a String, so the two are compared
     * differently.
     */
    public int iAndroidVersion;           //当前版本号  当android 版号<  顶一个 iVersion 显示（） 把google加进去
    public String iIOSVersion;          //当前版本号  当 IOS 版号<  顶一个 iVersion 显示（） 把google加进去
    public ArrayList<ContentData$reward> iFirstList;        //last meal BoM
    public ArrayList<ContentData$reward> iSecondList; //your deal BoM
    public ArrayList<ContentData$reward> iThirdList; // last visited BoM //you visited include voucher event later
    public ArrayList<ContentData$adverUnit> iAdvertList;
    //过滤版
    public String iEventReferenceURL;
    public String iEventImage;                   //iPhone5.png // 6.png // 6Plus.png //include http skip it
    public int iEventReferenceId;
    /**
     * Two-dimensional and possibly jagged or null; check each row's length before indexing.
     */
    public String[][] iNewType;// [null,name,english,name,english]
    public int iShowEvent;//1
    public int iShowEventButton;//0

    final ResultData resultData;

    public ResultData$getRecentDataResult(ResultData data) {
        resultData = data;
    }
}
