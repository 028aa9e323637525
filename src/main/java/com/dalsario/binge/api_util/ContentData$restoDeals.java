/*
 * Carries one restaurant deal (prices, terms, expiry, status and claim count, plus the restaurant
 * name and address) as a Parcelable. writeToParcel stores every field but contentData in a Bundle
 * keyed by field name; CREATOR reads those keys back in constructor order and passes null for
 * contentData. iId and iDealId travel as longs, so putLong and getLong must stay paired.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ContentData$restoDeals implements Parcelable{
	
	final ContentData contentData;
	public String iTitle;
	public String iImage;
	public String iTerms;
	public String iDate;
	public String iRestoName;
	public String iRestoAddress;
	public long iId;
	public long iDealId;
	public float iPrice;
	public float iDealPrice;
	public float iDistance;
	public int iDealExpiredStatus;
	public int iExpiredDays;
	public int iIsOfficial;
    public int iDealStatus;
    public int iCountClaim;
	

		/**
		 * The creator's positional call follows this argument order: iId, iDealId, then title,
		 * image, terms, date, the two prices, iExpiredDays, the restaurant fields, iDistance and
		 * the status ints; iisOfficial fills iIsOfficial.
		 */
		public ContentData$restoDeals(ContentData data, long iId, long iDealId , String iTitle, String iImage, String iTerms, String iDate, float iPrice,
				float iDealPrice, int iExpiredDays, String iRestoName, String iRestoAddress,
				float iDistance,int iisOfficial,int iDealStatus, int iDealExpiredStatus, int iCountClaim) {
			
			this.contentData = data;
			this.iId = iId;
			this.iDealId = iDealId;
			this.iTitle = iTitle;
			this.iImage = iImage;
			this.iTerms = iTerms;
			this.iDate = iDate;
			this.iPrice = iPrice;
			this.iDealPrice = iDealPrice;
			this.iExpiredDays = iExpiredDays;
			this.iRestoName = iRestoName;
			this.iRestoAddress = iRestoAddress;
			this.iDistance = iDistance;
			this.iIsOfficial = iisOfficial;
			this.iDealStatus=iDealStatus;
			this.iDealExpiredStatus = iDealExpiredStatus;
			this.iCountClaim = iCountClaim;
			
		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int paramInt) {
			Bundle b = new Bundle();
			
			b.putLong("iId", iId);
			b.putLong("iDealId", iDealId);
			b.putString("iTitle",iTitle);
			b.putString("iImage",iImage);
			b.putString("iTerms",iTerms);
			b.putString("iDate",iDate);
			b.putFloat("iPrice",iPrice);
			b.putFloat("iDealPrice",iDealPrice);
			b.putInt("iExpiredDays",iExpiredDays);
			b.putString("iRestoName",iRestoName);
			b.putString("iRestoAddress",iRestoAddress);
			b.putFloat("iDistance",iDistance);
			b.putInt("iIsOfficial",iIsOfficial);
		    b.putInt("iDealStatus",iDealStatus);
		    b.putInt("iDealExpiredStatus",iDealExpiredStatus);
		    b.putInt("iCountClaim",iCountClaim);
			dest.writeBundle(b);
		}

		public static final Parcelable.Creator<ContentData$restoDeals> CREATOR = new Parcelable.Creator<ContentData$restoDeals>() {
			public ContentData$restoDeals createFromParcel(Parcel source) {
				// The class loader is passed even though the Bundle holds only primitives and
				// Strings.
				Bundle b = source.readBundle(ContentData$restoDeals.class.getClassLoader());
				// Missing keys read as 0, 0L, 0f or null, since Bundle getters fall back to those
				// defaults.
				return new ContentData$restoDeals(null, b.getLong("iId"), b.getLong("iDealId"), b.getString("iTitle"),
						b.getString("iImage"), b.getString("iTerms"), b.getString("iDate"), b.getFloat("iPrice"),
						b.getFloat("iDealPrice"), b.getInt("iExpiredDays"), b.getString("iRestoName"),
						b.getString("iRestoAddress"), b.getFloat("iDistance"), b.getInt("iIsOfficial"),
						b.getInt("iDealStatus"), b.getInt("iDealExpiredStatus"), b.getInt("iCountClaim"));
			}

			public ContentData$restoDeals[] newArray(int size) {
				// Array slots start out null.
				return new ContentData$restoDeals[size];
			}
		};
}
