package com.dalsario.binge.api_util;

/**
 * Holder of only a status code, linked to the RestoResultData given at construction.
 */
public class RestoResultData$resto_replyuserroRsult {
      final RestoResultData resultData;
      public int iStatus;

      public RestoResultData$resto_replyuserroRsult(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
