package com.dalsario.binge.api_util;

import java.util.ArrayList;

/**
 * Holder of a status code and a list of roDeal entries, linked to the RestoResultData given at
 * construction.
 */
public class RestoResultData$resto_getrodealsResult {
      final RestoResultData resultData;
      public int iStatus;
      public ArrayList<RestoContentData.roDeal> iDealsList;

      public RestoResultData$resto_getrodealsResult(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
