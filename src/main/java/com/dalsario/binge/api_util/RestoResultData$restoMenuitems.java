package com.dalsario.binge.api_util;

import java.util.ArrayList;

/**
 * Holder of a list of menu detail items and a status, which here is a String rather than an int.
 */
public class RestoResultData$restoMenuitems {
      final RestoResultData resultData;
      public String iStatus;
      public ArrayList<RestoContentData.menuDetailItem> iMenuItemList;

      public RestoResultData$restoMenuitems(RestoResultData paramRestoResultData)
      {
        resultData = paramRestoResultData;
      }
}
