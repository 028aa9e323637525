package com.dalsario.binge.api_util;

import java.util.ArrayList;

/**
 * Holder of a status, a deal modify time string and a list of deals, linked to its
 * RestoResultData.
 */
public class RestoResultData$restogetdealsResult {
      final RestoResultData resultData;
      public int iStatus;
      public String iDealModifyTime;
      public ArrayList<RestoContentData.dealsResto> iDealList;

      public RestoResultData$restogetdealsResult(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
