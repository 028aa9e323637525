package com.dalsario.binge.api_util;

import java.util.ArrayList;

/**
 * Holder of a status code and a list of deals, linked to the RestoResultData given at
 * construction.
 */
public class RestoResultData$restoGetDealHistory {
      final RestoResultData resultData;
      public int iStatus;
      public ArrayList<RestoContentData.dealsResto> iDealList;

      public RestoResultData$restoGetDealHistory(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
