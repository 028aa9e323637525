package com.dalsario.binge.api_util;

import java.util.ArrayList;

/**
 * Holder of a status, an unread flag and two separate notification lists of the same element type,
 * linked to the RestoResultData given at construction.
 */
public class RestoResultData$restoGetnotifiListResult {
      final RestoResultData resultData;
      public int iStatus;
      public String iUnreadFlag;
      public ArrayList<RestoContentData.notiEntity> iNotificationList;
      public ArrayList<RestoContentData.notiEntity> iChalkNotification;

      public RestoResultData$restoGetnotifiListResult(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
