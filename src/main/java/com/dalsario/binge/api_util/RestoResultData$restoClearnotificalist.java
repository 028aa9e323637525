package com.dalsario.binge.api_util;

/**
 * Holder of a status code and an unread-flag string, linked to the RestoResultData given at
 * construction.
 */
public class RestoResultData$restoClearnotificalist {
      final RestoResultData resultData;
      public int iStatus;
      public String iUnreadFlag;

      public RestoResultData$restoClearnotificalist(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
