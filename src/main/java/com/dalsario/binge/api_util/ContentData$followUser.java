/*
 * Represents one entry in a follow list: a follow relationship id, the user's basic details and
 * their latest activity, passed between Android components as a Parcelable. writeToParcel stores
 * every field except contentData in one Bundle under the field's name, and followUserCREATOR reads
 * those keys back through the 15-argument constructor. The static CREATOR is taken from a
 * placeholder instance, so users rebuilt from a parcel take its null contentData.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ContentData$followUser implements Parcelable {

		/*
		 * @followId:  the relationship id for follow/unfollow (NOT user id) 
		 * 
		 * @uId: user id
		 * 
		 * @userName: user's name
		 * 
		 * @sex:0:male, 1:female
		 * 
		 * @location: city, country
		 * 
		 * @img: resource location of user's photo
		 */

		final ContentData contentData;

		public int iFollowId;
		public int iUid;
		public String iUserName;
		public int iUserSex;

		public String iUserProfile;
		public String iUserLocation;


		public String iUserAvatar;//  用户头像

		public int iUserActivityRefid;
		public int iUserActivityType;
		public String iUserActivity;
		public String iUserActivityRestoName;
		public String iUserActivityDate;
		public String iUserActivityURL;
		public String iUserBirthday;
	

		/**
		 * Parameter names differ from the fields: status fills iUserProfile and img fills
		 * iUserAvatar, and the creator passes the "iUserProfile" value into the status slot.
		 */
		public ContentData$followUser(ContentData data, int followId, int uId, String userName, int sex,
				String status,String location, String img, int refId,
				int type,String activity,String restoName,String date ,String url,String birthday) {
			this.contentData = data;
			this.iFollowId = followId;
			this.iUid = uId;
			this.iUserName = userName;
			this.iUserSex = sex;
			this.iUserProfile = status;// 用户自己的描述
			this.iUserLocation = location;



			this.iUserAvatar = img;

			this.iUserActivityRefid = refId;
			this.iUserActivityType = type;
			this.iUserActivity = activity;
			this.iUserActivityRestoName = restoName;
			this.iUserActivityDate = date;
			this.iUserActivityURL = url;
			this.iUserBirthday = birthday;

		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			
			Bundle b = new Bundle();
			
			b.putInt("iFollowId", iFollowId);
			b.putInt("iUid",iUid);
			b.putString("iUserName", iUserName);
			b.putInt("iUserSex",iUserSex);
			
			b.putString("iUserProfile", iUserProfile);
			b.putString("iUserLocation",iUserLocation);
			b.putString("iUserAvatar", iUserAvatar);
			
			b.putInt("iUserActivityRefid", iUserActivityRefid);
			b.putInt("iUserActivityType",iUserActivityType);
			b.putString("iUserActivity", iUserActivity);
			b.putString("iUserActivityRestoName",iUserActivityRestoName);
			b.putString("iUserActivityDate", iUserActivityDate);
			b.putString("iUserActivityURL",iUserActivityURL);
			b.putString("iUserBirthday", iUserBirthday);
			
			dest.writeBundle(b);
		}

		/**
		 * Built from an instance with zero and null arguments only to reach its followUserCREATOR.
		 */
		public static final Parcelable.Creator<ContentData$followUser> CREATOR = new ContentData$followUser(null, 0, 0, null, 0,
				null, null, null, 0, 0, null, null, null, null, null).followUserCREATOR;

		/**
		 * Instance field, so each followUser holds its own Creator; it copies the enclosing
		 * instance's contentData into every user it rebuilds.
		 */
		public final Parcelable.Creator<ContentData$followUser> followUserCREATOR =  new Parcelable.Creator<ContentData$followUser>() {
			public ContentData$followUser createFromParcel(Parcel source) {
				
				// Read without a class loader; the Bundle holds only ints and Strings.
				Bundle b = source.readBundle();
				// A null Bundle returns null rather than an empty entry.
				if(b != null){
				    ContentData$followUser rtn = new ContentData$followUser(ContentData$followUser.this.contentData,
				    		b.getInt("iFollowId"), 
				    		b.getInt("iUid"), 
				    		b.getString("iUserName"), 
				    		b.getInt("iUserSex"),
				    		b.getString("iUserProfile"), 
				    		b.getString("iUserLocation"), 
				    		b.getString("iUserAvatar"), 
				    		b.getInt("iUserActivityRefid"), 
				    		b.getInt("iUserActivityType"),
				    		b.getString("iUserActivity"), 
				    		b.getString("iUserActivityRestoName"),
				    		b.getString("iUserActivityDate"), 
				    		b.getString("iUserActivityURL"),
				    		b.getString("iUserBirthday")
					);
			 
				    
				    
					return rtn;
				}else{
					return null;
				}
			}
			
			@Override
			public ContentData$followUser[] newArray(int size) {
				// Array slots start out null and are filled by the platform.
				return new ContentData$followUser[size];
			}

		};
	}
