/*
 * Holds a status, a notification type integer and the list of notification units that comes with
 * it.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getnotifiListResult {
    public int iStatus;
    public int iNotificationType;
    public ArrayList<ContentData$notifiUnit> iNotificationList;

    final ResultData resultData;

    public ResultData$getnotifiListResult(ResultData data) {
        resultData = data;
    }
}
