/*
 * Holds new messages for one conversation: the target user, the message list, an unread flag
 * string, a block integer and a badge count, all under one status.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getnewmessagesResult {
    public int iStatus;
    public ContentData$SubUser iTargetUser;                //此项信息与uid 绑定
    public ArrayList<ContentData$epxmessage> iMessagesList;
    public String iUnreadFlag;//"0" / "1" / at least ‘1’ in whole list
    public int iIsBlockMe;
    public int iBadgeCount;

    final ResultData resultData;

    public ResultData$getnewmessagesResult(ResultData data) {
        resultData = data;
    }
}
