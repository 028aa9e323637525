package com.dalsario.binge.api_util;

/**
 * Holder of a category id and a status, which here is a String rather than an int.
 */
public class RestoResultData$restoAddNewTypeResult {
      final RestoResultData resultData;
      public String iStatus;
      public int iCategoryId;

      public RestoResultData$restoAddNewTypeResult(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
