/*
 * Small user summary (id, names, avatar, location, follow state, sex) that is nested inside other
 * parcelable records such as food posts and comments. writeToParcel packs all fields but
 * contentData into one Bundle, and SubUserCREATOR reads the same keys back in constructor order.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public  class ContentData$SubUser implements Parcelable{
	final ContentData contentData;
	public int iUid;
	public String iUserName;
	public String iUserAvatar;
	public String iUserLocation; //display format: loc1,loc2,age
	public String iUserFollowStatus;	//0:follow other people.(viewing others' profile) "nofollow" "follow" "each"

	public int iUserSex; // 0:male, 1:female
	public String fullName;

	/**
	 * Leaves every other field at its default; the static CREATOR uses it with null just to obtain
	 * a Creator.
	 */
	public ContentData$SubUser(ContentData data){
		this.contentData = data;
	}
	public ContentData$SubUser(ContentData data, int iUid, String iUserName, String iUserAvatar,
			String iUserLocation, String iUserFollowStatus, int iUserSex, String fullName ) {
		this.contentData = data;
		this.iUid = iUid;
		this.iUserName = iUserName;
		this.iUserAvatar = iUserAvatar;
		this.iUserLocation = iUserLocation;
		this.iUserFollowStatus = iUserFollowStatus;
		this.iUserSex = iUserSex;
		this.fullName = fullName;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int paramInt) {
		Bundle b = new Bundle();
		
		b.putInt("iUid",iUid);
		b.putString("iUserName",iUserName);
		b.putString("iUserAvatar",iUserAvatar);
		b.putString("iUserLocation",iUserLocation);
		b.putString("iUserFollowStatus", iUserFollowStatus);
		b.putInt("iUserSex",iUserSex);
		b.putString("fullName",fullName);
		
		dest.writeBundle(b);
	}

	/**
	 * Creator the platform looks up when unparcelling; users rebuilt through it have a null contentData.
	 */
	public static final Parcelable.Creator<ContentData$SubUser> CREATOR = new ContentData$SubUser(null).SubUserCREATOR;

	/**
	 * Instance field, so each SubUser carries its own Creator; users it rebuilds copy this
	 * instance's contentData.
	 */
	public final Parcelable.Creator<ContentData$SubUser> SubUserCREATOR =  new Parcelable.Creator<ContentData$SubUser>() {
		public ContentData$SubUser createFromParcel(Parcel source) {
			// Read without a class loader, which suffices because only ints and Strings are
			// stored.
			Bundle b = source.readBundle();
			// A null Bundle yields null.
			if(b != null){
			    ContentData$SubUser rtn = new ContentData$SubUser(ContentData$SubUser.this.contentData,
			    		b.getInt("iUid"), 
			    		b.getString("iUserName"), 
			    		b.getString("iUserAvatar"),
			    		b.getString("iUserLocation"), 
			    		b.getString("iUserFollowStatus"), 
			    		b.getInt("iUserSex"),
			    		b.getString("fullName")
			    		);
				return rtn;
			}else{
				return null;
			}
		} 
		// Array slots start out null.
		public ContentData$SubUser[] newArray(int size) {
			return new ContentData$SubUser[size];
		}
	};

}
