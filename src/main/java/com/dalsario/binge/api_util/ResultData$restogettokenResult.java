/*
 * Holds a restaurant account's token, status and unread flag, then the restaurant's id, name,
 * postcode, city, country, address, type, phone, post image list and opening day and time as
 * strings, followed by five push setting integers and a uid.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$restogettokenResult {
    public String iToken;
    public int iStatus;
    public String iUnreadFlag;
    public int iRid;
    public String iRestoName;
    public String iPostCode;
    public String iRestoCity;
    public String iRestoCountry;
    public String iRestoAddress;
    public String iRestoType;
    public String iRestoTelephone;
    public ArrayList<String> iRestoPostImage;//第一张是主要的图片，是数字呈现同样代表数据库表位置
    public String iOpeningDay;
    public String iOpeningTime;
    public int iReceiveFoodPush;
    public int iReceiveCheesePush;
    public int iReceiveChalkPush;
    public int iReceiveRestoPush;
    public int iRestoPushUserDeal;
    public int iUid;

    final ResultData resultData;

    public ResultData$restogettokenResult(ResultData data) {
        resultData = data;
    }
}
