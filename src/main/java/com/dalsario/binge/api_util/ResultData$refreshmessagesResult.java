/*
 * Holds a refreshed message list for a target user, with a status and an unread message id kept as
 * a String.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$refreshmessagesResult {
    public int iStatus;
    public ContentData$SubUser iTargetUser;
    public String iUnReadMsgID;
    public ArrayList<ContentData$epxmessage> iMessagesList;//与上条信息对比如果相同返回为空    not include iPublic flag

    final ResultData resultData;

    public ResultData$refreshmessagesResult(ResultData data) {
        resultData = data;
    }
}
