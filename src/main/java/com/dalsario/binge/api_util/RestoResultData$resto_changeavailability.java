package com.dalsario.binge.api_util;

/**
 * Holder of a status, a deal id held as a long, and the deal's availability as a String.
 */
public class RestoResultData$resto_changeavailability {
      final RestoResultData resultData;
      public int iStatus;
      public long iDealId;
      public String iAvailability;

      public RestoResultData$resto_changeavailability(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
