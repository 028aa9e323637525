package com.dalsario.binge.api_util;

/**
 * Holder of a status code and the int id of a deal, tied to its RestoResultData.
 */
public class RestoResultData$resto_createrodealResult {
      final RestoResultData resultData;
      public int iStatus;
      public int iDealId;

      public RestoResultData$resto_createrodealResult(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
