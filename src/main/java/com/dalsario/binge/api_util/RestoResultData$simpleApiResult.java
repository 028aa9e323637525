package com.dalsario.binge.api_util;

/**
 * Holder of a status code and an ro count, tied to its RestoResultData.
 */
public class RestoResultData$simpleApiResult {
    final RestoResultData resultData;
    public int iStatus;
    public int iRoNum;

    public RestoResultData$simpleApiResult(RestoResultData paramRestoResultData)
    {
      resultData = paramRestoResultData;
    }
}
