/*
 * Holds an older batch of messages for a target user, with a status and an iMoreToGet integer
 * beside the list.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getoldermessagesResult {
    public int iStatus;
    public ContentData$SubUser iTargetUser;
    public int iMoreToGet;//0:1
    public ArrayList<ContentData$epxmessage> iMessagesList;//第一条是客户端最上面的那条

    final ResultData resultData;

    public ResultData$getoldermessagesResult(ResultData data) {
        resultData = data;
    }
}
