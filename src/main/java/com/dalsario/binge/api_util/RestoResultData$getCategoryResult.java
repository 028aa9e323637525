package com.dalsario.binge.api_util;

import java.util.ArrayList;

/**
 * Holder of a status code and a list of menu categories, tied to the RestoResultData passed to its
 * constructor.
 */
public class RestoResultData$getCategoryResult {
      final RestoResultData resultData;
      public int iStatus;
      public ArrayList<RestoContentData.menuCategory> iMenuList;

      public RestoResultData$getCategoryResult(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
