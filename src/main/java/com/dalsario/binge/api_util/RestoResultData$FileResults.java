package com.dalsario.binge.api_util;

/**
 * Reply of "resto_uploaditempic": one entry per uploaded picture, in upload order.
 */
public class RestoResultData$FileResults {
    final RestoResultData resultData;
    public int iStatus;
    public RestoContentData$fileResultObject[] files;

    public RestoResultData$FileResults(RestoResultData paramRestoResultData)
    {
      resultData = paramRestoResultData;
    }
}
