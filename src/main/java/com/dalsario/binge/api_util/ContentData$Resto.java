/*
 * Carries one restaurant record (identity, address and coordinates, rating counts, deal and
 * service flags, opening hours) and passes it between Android components as a Parcelable.
 * writeToParcel copies every field except contentData into one Bundle keyed by field name, and
 * CREATOR rebuilds the object by reading those keys in the constructor's parameter order. Adding a
 * field therefore needs four matching edits: the field, the constructor, the Bundle write and the
 * positional read.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ContentData$Resto implements Parcelable{

	final ContentData contentData;

	public int iId;

	public int iType;//0:用户提交的餐厅, 1:官方渠道加入的餐厅
	public String iGid;//google餐厅ID（用于查询百度token）
	public String iGref;
	public String iName;
	public String iAddr;
	public String iCountry;
	public String iTown;
	public String iPostcode;
	public float iLon;
	public float iLat;

	public String iRestoPicThumbURL;
	/**
	 * Counts of positive, negative and neutral ratings, each carried as its own int in the Bundle.
	 */
	public int pos_rating;
	public int neg_rating;
	public int ok_rating;
	public int iTotalLike;
	public float iDistance;
	public String iTelephone;
	public int iIsOfficial;

	public int iG;//0表示此餐厅是首次加入，需要查询google api，1表示此餐厅已经在表G里

	public int iDealCount;
	public int iTakeout;
	public int iDelivery;
	public String iOpeningDay;
	public String iOpeningTime;

	/**
	 * Takes 26 arguments whose order the creator's positional call must match exactly; the
	 * distance argument fills iDistance.
	 */
	public ContentData$Resto(ContentData data, int iId, int iType,String iGid,String iGref, String iName, String iAddr,
			String iCountry,String iTown, String iPostcode, float iLon, float iLat, String iRestoPicThumbURL,
			int pos_rating, int neg_rating, int ok_rating, int iTotalLike,
			float distance, String iTelephone, int iIsOfficial,
			int iG, int iDealCount, int iTakeout, int iDelivery,
			String iOpeningDay, String iOpeningTime) {
		this.contentData = data;
		this.iId = iId;
		this.iType = iType;
		this.iGid = iGid;
		this.iGref = iGref;
		this.iName = iName;
		this.iAddr = iAddr;
		this.iCountry = iCountry;
		this.iTown = iTown;
		this.iPostcode = iPostcode;
		this.iLon  = iLon; 
		this.iLat = iLat;
		
		this.iRestoPicThumbURL = iRestoPicThumbURL;
		this.pos_rating = pos_rating;
		this.neg_rating = neg_rating;
		this.ok_rating = ok_rating;
		this.iTotalLike = iTotalLike;
		this.iDistance = distance;
		this.iTelephone = iTelephone;
		this.iIsOfficial = iIsOfficial;
		this.iG = iG;

		this.iDealCount = iDealCount;
		this.iTakeout = iTakeout;
		this.iDelivery = iDelivery;
		this.iOpeningDay = iOpeningDay;
		this.iOpeningTime = iOpeningTime;

	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// Every value stored is a primitive or a String, so the Bundle needs no custom class
		// loader to be read back.
		Bundle b = new Bundle();
		
		b.putInt("iId",iId);
		b.putInt("iType",iType);
		b.putString("iGid",iGid);
		b.putString("iGref",iGref);
		b.putString("iName",iName);
		b.putString("iAddr",iAddr);
		b.putString("iCountry",iCountry);
		b.putString("iTown",iTown);
		b.putString("iPostcode",iPostcode);
		b.putFloat("iLon",iLon);
		b.putFloat("iLat", iLat);
		
		b.putString("iRestoPicThumbURL",iRestoPicThumbURL);
		b.putInt("pos_rating", pos_rating);
		b.putInt("neg_rating", neg_rating);
		b.putInt("ok_rating", ok_rating);
		b.putInt("iTotalLike",iTotalLike);
		b.putFloat("iDistance", iDistance);
		b.putString("iTelephone", iTelephone);
		b.putInt("iIsOfficial", iIsOfficial);
		b.putInt("iG", iG);

		b.putInt("iDealCount", iDealCount);
		b.putInt("iTakeout",iTakeout);
		b.putInt("iDelivery", iDelivery);
		b.putString("iOpeningDay", iOpeningDay);
		b.putString("iOpeningTime", iOpeningTime);

		// The whole record is one Bundle, so the reading side consumes it with a single readBundle
		// call per record.
		dest.writeBundle(b);
	}

	/**
	 * Static field: contentData is not parcelled, so every Resto it creates has a null contentData.
	 */
	public static final Parcelable.Creator<ContentData$Resto> CREATOR =  new Parcelable.Creator<ContentData$Resto>() {
		public ContentData$Resto createFromParcel(Parcel source) {
			// No class loader is passed; this works because the Bundle holds only primitives and
			// Strings.
			Bundle b = source.readBundle();
			// A missing Bundle returns null instead of a default restaurant, so callers of
			// createFromParcel must allow for null.
			if(b != null){
			    ContentData$Resto rtn = new ContentData$Resto(null,
			    		b.getInt("iId"), 
			    		b.getInt("iType"), 
			    		b.getString("iGid"),
			    		b.getString("iGref"),
			    		b.getString("iName"), 
			    		b.getString("iAddr"), 
			    		b.getString("iCountry"),
			    		b.getString("iTown"),
			    		b.getString("iPostcode"),
			    		b.getFloat("iLon"),
			    		b.getFloat("iLat"), 
			    		b.getString("iRestoPicThumbURL"),
			    		b.getInt("pos_rating"),
			    		b.getInt("neg_rating"), 
			    		b.getInt("ok_rating"),
			    		b.getInt("iTotalLike"),
			    		b.getFloat("iDistance"),
			    		b.getString("iTelephone"),
			    		b.getInt("iIsOfficial"),
			    		b.getInt("iG"),
			    		
			    		b.getInt("iDealCount"),
			    		b.getInt("iTakeout"), 
			    		b.getInt("iDelivery"),
			    		b.getString("iOpeningDay"),
			    		b.getString("iOpeningTime")
			    		);
				return rtn;
			}else{
				return null;
			}
		} 
		// Used by the platform when unparcelling arrays; the slots start out null.
		public ContentData$Resto[] newArray(int size) {
			return new ContentData$Resto[size];
		}
	};
	
}
