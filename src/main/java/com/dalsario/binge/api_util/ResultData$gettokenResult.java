/*
 * Holds a token string with its status, the available sticker groups, the user's login info and
 * SubUser record, and an unread flag string.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$gettokenResult {
    public int iStatus;
    public String iToken;
    public ArrayList<ContentData$stickerGroup> iAvailableStickerList; //解析用comment里
    public ContentData$userLoginInfo iUserLoginInfo;//新注册是null
    public ContentData$SubUser iUserInfo;//新注册是null
    public String iUnreadFlag;

    final ResultData resultData;

    public ResultData$gettokenResult(ResultData data) {
        resultData = data;
    }
}
