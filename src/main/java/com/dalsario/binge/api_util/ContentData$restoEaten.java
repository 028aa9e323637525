/*
 * Groups what was eaten at one restaurant: its identity and location, the food items as rewards,
 * the users who favourited it, two display flags and a first and last position pair.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ContentData$restoEaten{
	public String restoURL;
	public int restoId;
	public String restoname;
	public String lastEatenDate;
	public boolean isFoodShow;
	public boolean isLikeUserShow;
	public float iLat;
	public float iLon;
	public String resto_address;
	public int firstPosition;
	public int lastPosition;
	public ArrayList<ContentData$reward> foodeatenhere;
	public ArrayList<ContentData$SubUser> iFavouriteList;
	public int favouriteCount;
	final ContentData contentData;

	public ContentData$restoEaten(ContentData data){
		contentData = data;
	}

}
