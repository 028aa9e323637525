/*
 * Holds a status and one userRoReply object as the counter-offer detail.
 */
package com.dalsario.binge.api_util;

public class ResultData$usergetrestoCounterOfferDetail {
    public int iStatus;
    public ContentData$userRoReply iCounterOfferDetail;

    final ResultData resultData;

    public ResultData$usergetrestoCounterOfferDetail(ResultData data) {
        resultData = data;
    }
}
