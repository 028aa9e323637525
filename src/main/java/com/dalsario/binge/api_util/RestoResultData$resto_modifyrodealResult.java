package com.dalsario.binge.api_util;

/**
 * Holder of just a status code, linked to the RestoResultData given at construction.
 */
public class RestoResultData$resto_modifyrodealResult {
      final RestoResultData resultData;
      public int iStatus;

      public RestoResultData$resto_modifyrodealResult(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
