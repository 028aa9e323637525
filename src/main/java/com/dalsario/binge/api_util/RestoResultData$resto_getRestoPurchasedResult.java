package com.dalsario.binge.api_util;

import java.util.ArrayList;

/**
 * Holder of a status, a list of purchased orders, and totals split into all, ro and deal groups;
 * both the prices and the counts are kept as Strings, not numbers.
 */
public class RestoResultData$resto_getRestoPurchasedResult {
      final RestoResultData resultData;
      public int iStatus;
      public ArrayList<RestoContentData.restoPurchasedOder> iPurchasedDeals;
      public String iAllInfoPrice;
      public String iRoInfoPrice;
      public String iDealInfoPrice;
      public String iAllInfoNum;
      public String iRoInfoNum;
      public String iDealInfoNum;

      public RestoResultData$resto_getRestoPurchasedResult(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
