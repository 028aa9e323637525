/*
 * Holds one restaurant deal with its image, prices, id, status, restaurant data, times, terms,
 * expiry values, claim count, limit and two DetailBomEntity sections. It is the only result here
 * that implements Serializable, and its deal id is a long while most ids elsewhere are int.
 */
package com.dalsario.binge.api_util;

import java.io.Serializable;

public class ResultData$usergetrestodealResult implements Serializable {
    public int iStatus;
    public String iDealImage;
    public float iDealPrice;
    public long iDealID;
    public int iDealStatus;
    public int iRestoId;
    public String iRestoName;
    public String iDealThumImage;
    public int iDealExpiredStatus;
    public String iRestoPhone;
    public String iUseEndTime;
    public String iUseStartTime;
    public String iDealTerms;
    public String iRestoAddress;
    public String iDealTitle;
    public String iDealDate;
    public int iDealExpiredDays;
    public float iPrice;
    public ContentData$DetailBomEntity iFirstList;//包括restoBanner 有大图 图1。。。。
    public int iCountClaim;
    public int iLimit;
    public ContentData$DetailBomEntity iSecondList;
    /**
     * Java serialization compares this value on read; changing it makes previously serialized
     * instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    final ResultData resultData;

    public ResultData$usergetrestodealResult(ResultData data) {
        resultData = data;
    }
}
