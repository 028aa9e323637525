package com.dalsario.binge.api_util;

import java.util.ArrayList;

/**
 * Holder of a status, a menu modify time and a list of category menus; the constructor only keeps
 * the RestoResultData it is given.
 */
public class RestoResultData$getCategoryMenuResult {
      final RestoResultData resultData;
      public int iStatus;
      public String iMenuModifyTime;
      public ArrayList<RestoContentData.roCategoryMenu> iRestoMenu;

      public RestoResultData$getCategoryMenuResult(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
