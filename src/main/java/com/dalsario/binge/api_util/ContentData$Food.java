/*
 * Holds one food post, with its restaurant, location and posting user, and moves it between
 * Android components as a Parcelable. writeToParcel packs every field except contentData into a
 * Bundle under its own field name, and the creator reads the same keys back into the 21-argument
 * constructor, so keys on both sides must stay in step. The static CREATOR is taken from a
 * placeholder instance built with zero and null arguments, so each food rebuilt from a parcel
 * takes that placeholder's null contentData. The posting user travels as a nested SubUser
 * parcelable inside the same Bundle.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public  class ContentData$Food implements Parcelable{
	final ContentData contentData;
	public int iId;
	public int iRid;
	public String iName;
	public String iDate;
	public int iType;  // 0 normal post, 1 menu post, 2 edited post
	public String iReview;
	public int iRating;//2=great, 1=good, 0=so-so
	public int iTotalLike;
	public int iIsRestoSubmit;

	public String iFoodPicThumbURL;
	public int iIsResto;//0代表不是餐厅，1表示是餐厅，是当前的餐厅
	public ContentData$SubUser iUser;
	public String iRName;
	public int iUid;
	public String iAddr;
	public float iDistance;
	public float iLon;
	public float iLat;
	public String iPhone;
	public int iIsMenu;

	/**
	 * Argument order differs from field order (iReview comes before iDate, and iDistance after
	 * iPhone), so the creator's positional call must follow this parameter list, not the field
	 * list.
	 */
	public ContentData$Food(ContentData data, int iId, int iRid, String iName, String iReview,String iDate, int iRating, int iType, int iTotalLike, int iIsRestoSubmit,
			String iFoodPicThumbURL, int iIsResto, ContentData$SubUser iUser, String iRName, int iUid,
			String iAddr, float iLon, float iLat, String iPhone, float iDistance, int iIsMenu){
		this.contentData = data;
		this.iId = iId;
		this.iRid = iRid;
		this.iName = iName;
		this.iReview = iReview;
		this.iDate = iDate;
		this.iRating = iRating;
		this.iType = iType;
		this.iTotalLike = iTotalLike;
		this.iIsRestoSubmit = iIsRestoSubmit;
		this.iFoodPicThumbURL = iFoodPicThumbURL;
		this.iIsResto = iIsResto;
		this.iUser = iUser;
		this.iRName = iRName;
		this.iUid = iUid;
		this.iAddr = iAddr;
		this.iLon = iLon;
		this.iLat = iLat;
		this.iPhone = iPhone;

		this.iDistance = iDistance;
		this.iIsMenu = iIsMenu;

	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		Bundle b = new Bundle();
		
		b.putInt("iId", iId);
		b.putInt("iRid", iRid);
		b.putString("iName",iName);
		b.putString("iReview",iReview);
		b.putString("iDate",iDate);
		b.putInt("iRating",iRating);
		b.putInt("iType",iType);
		b.putInt("iTotalLike",iTotalLike);
		b.putInt("iIsRestoSubmit",iIsRestoSubmit);
		b.putString("iFoodPicThumbURL",iFoodPicThumbURL);
		
		b.putInt("iIsResto",iIsResto);
		b.putParcelable("iUser",iUser);
		b.putString("iRName",iRName);
		b.putInt("iUid", iUid);
		
		b.putString("iAddr", iAddr);
		b.putFloat("iLon",iLon);
		b.putFloat("iLat",iLat);
		
		b.putString("iPhone",iPhone);
		b.putFloat("iDistance",iDistance);
		b.putInt("iIsMenu",iIsMenu);


		dest.writeBundle(b);
	}

	/**
	 * Built from a throwaway instance only to reach its FoodCREATOR; because that instance's
	 * contentData is null, every food rebuilt through it carries null there.
	 */
	public static final Parcelable.Creator<ContentData$Food> CREATOR = new ContentData$Food(null, 0, 0, null, null, null,
			0, 0, 0, 0, null, 0, null, null, 0, null, 0f, 0f, null, 0f, 0).FoodCREATOR;

	public final Parcelable.Creator<ContentData$Food> FoodCREATOR = new Parcelable.Creator<ContentData$Food>() {
		public ContentData$Food createFromParcel(Parcel source) {
			// The class loader lets the nested SubUser parcelable stored under "iUser" be resolved
			// when the Bundle is read.
			Bundle b = source.readBundle(ContentData$Food.class.getClassLoader());
			// A null Bundle yields null rather than an empty food.
			if(b != null){
			    ContentData$Food rtn = new ContentData$Food(ContentData$Food.this.contentData,
			    		b.getInt("iId"), 
			    		b.getInt("iRid"), 
			    		b.getString("iName"), 
			    		b.getString("iReview"), 
			    		b.getString("iDate"), 
			    		b.getInt("iRating"), 
			    		b.getInt("iType"), 
			    		b.getInt("iTotalLike"), 
			    		b.getInt("iIsRestoSubmit"), 
			    		b.getString("iFoodPicThumbURL"),
			    		b.getInt("iIsResto"),
			    		(ContentData$SubUser) b.getParcelable("iUser"), 
			    		b.getString("iRName"), 
			    		b.getInt("iUid"),
			    		b.getString("iAddr"), 
			    		b.getFloat("iLon"),
			    		b.getFloat("iLat"),
			    		b.getString("iPhone"),
			    		b.getFloat("iDistance"),
			    		b.getInt("iIsMenu")
			    		);
				return rtn;
			}else{
				return null;
			}
		} 
		public ContentData$Food[] newArray(int size) {
			return new ContentData$Food[size];
		}
	};

}
