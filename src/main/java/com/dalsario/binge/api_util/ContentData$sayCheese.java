/*
 * Holds one say-cheese post with its images and comment list, and moves it between Android
 * components as a Parcelable. writeToParcel puts all fields but contentData into one Bundle,
 * storing the comments as a parcelable list, and sayCheeseCREATOR reads them back in constructor
 * order. The Bundle keys "CheeseDetail" and "saycheeseThumb" differ from the field names, so
 * writer and reader must keep them identical.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContentData$sayCheese implements Parcelable{
		
		final ContentData contentData;
		public int iId;
		public String iTitle;
		public String iImagePath;
		public String iDate;
		
		public int iIsRestoSubmit;
		
		public ArrayList<String> iImageList;
		public String iSaycheeseThumbURL;
		
		public ArrayList<ContentData$comment> iSayCheeseDetail;

		/**
		 * imageList and sayCheeseDetail are raw ArrayLists assigned to the typed fields, so their
		 * element types are not checked here.
		 */
		public ContentData$sayCheese(ContentData data, int id, String title, String imagePath, String date, int isRestoSubmit, ArrayList imageList, ArrayList sayCheeseDetail, String saycheeseThumbURL) {
			this.contentData = data;
			this.iId = id;
			this.iTitle = title;
			this.iImagePath = imagePath;
			this.iDate = date;
			this.iIsRestoSubmit = isRestoSubmit;

			this.iImageList = imageList;
			this.iSayCheeseDetail = sayCheeseDetail;
			this.iSaycheeseThumbURL = saycheeseThumbURL;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int paramInt) {
			Bundle b = new Bundle();
			
			b.putInt("iId",iId);
			b.putString("iTitle",iTitle);
			b.putString("iImagePath", iImagePath);
			b.putString("iDate", iDate);
			b.putStringArrayList("iImageList", iImageList);
			b.putParcelableArrayList("CheeseDetail", iSayCheeseDetail);
			b.putString("saycheeseThumb", iSaycheeseThumbURL);
			b.putInt("iIsRestoSubmit",iIsRestoSubmit);


			dest.writeBundle(b);
		}

		// Creator the platform looks up; posts it rebuilds carry no contentData.
		public static final Parcelable.Creator<ContentData$sayCheese> CREATOR = new ContentData$sayCheese(null, 0, null, null, null, 0, null, null, null).sayCheeseCREATOR;

		/**
		 * Instance field, so each post holds its own Creator, which copies that post's contentData
		 * into every post it rebuilds.
		 */
		public final Parcelable.Creator<ContentData$sayCheese> sayCheeseCREATOR = new Parcelable.Creator<ContentData$sayCheese>() {
			
			public ContentData$sayCheese createFromParcel(Parcel source) {
				// The class loader is needed to rebuild the nested comment parcelables, each of
				// which carries its own SubUser.
				Bundle b = source.readBundle(ContentData$sayCheese.class.getClassLoader());
				// A null Bundle yields null.
				if(b != null){
				    ContentData$sayCheese rtn = new ContentData$sayCheese(ContentData$sayCheese.this.contentData,
				    		b.getInt("iId"), 
				    		b.getString("iTitle"), 
				    		b.getString("iImagePath"), 
				    		b.getString("iDate"),
				    		b.getInt("iIsRestoSubmit"),
				    		b.getStringArrayList("iImageList"), 
				    		b.<ContentData$comment>getParcelableArrayList("CheeseDetail"),
				    		b.getString("saycheeseThumb")
				    		
					);
					return rtn;
				}else{
					return null;
				}
			} 

			@Override
			public ContentData$sayCheese[] newArray(int size) {
				return new ContentData$sayCheese[size];
			}
		};

	}
