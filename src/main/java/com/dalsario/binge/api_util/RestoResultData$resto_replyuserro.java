package com.dalsario.binge.api_util;

/**
 * Holder of a status and the int ids of a reply, its ro and a counter offer.
 */
public class RestoResultData$resto_replyuserro {
      final RestoResultData resultData;
      public int iStatus;
      public int iReplyId;
      public int iRoId;
      public int iCounterOfferId;

      public RestoResultData$resto_replyuserro(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
