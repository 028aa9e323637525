/*
 * Holds one purchased order: type and status codes, deal and voucher ids, party size, payment and
 * expiry times, deal name and image, restaurant name, and two float amounts.
 */
package com.dalsario.binge.api_util;

public class ContentData$userPurchasedOder{
		public int iType;//预留 0 代表 deal 1 代表其他
		public int iStatus;//1 代表已支付 2 代表expiresoon
		public int iDealNum;
		public int iVoucherId;
		public int iNumberOfPeople;
		public int iDealId;
	    public int iExpiredStatus;
		public String iDealPayTime;
		public String iDealName;
		public String iDealImage;
		public String iExpiredTime;
		public String iRName;
		public float iPrice;
		public float iDealAmount;
		final ContentData contentData;

		public ContentData$userPurchasedOder(ContentData data){
			contentData = data;
		}
	}
