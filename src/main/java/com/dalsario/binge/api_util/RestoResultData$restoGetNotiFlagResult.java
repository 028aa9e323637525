package com.dalsario.binge.api_util;

/**
 * Holder of a status code, an unread-flags string and version values, the Android one an int and
 * the iOS one a String.
 */
public class RestoResultData$restoGetNotiFlagResult {
      final RestoResultData resultData;
      public int iStatus;
      public int iAndroidVersion;
      public String iUnreadFlags;
      public String iIOSVersion;

      public RestoResultData$restoGetNotiFlagResult(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
