package com.dalsario.binge.api_util;

import java.util.ArrayList;

/**
 * Holder of a status, a manual flag value and a list of received ro entries, tied to its
 * RestoResultData.
 */
public class RestoResultData$resto_refreshroResult {
      final RestoResultData resultData;
      public int iStatus;
      public int iManual;
      public ArrayList<RestoContentData.restaurantReceivedRo> iRoList;

      public RestoResultData$resto_refreshroResult(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
