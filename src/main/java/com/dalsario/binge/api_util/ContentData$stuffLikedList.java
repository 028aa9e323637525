/*
 * Holds one like: its id, thumbnail, date, liked-item type and id, and the user who gave it.
 */
package com.dalsario.binge.api_util;

public class ContentData$stuffLikedList{
	public int likeId;
	public String iPicThumbURL;
	public String iDate;
	public int type;//1 food 2 sayCheese 3 wantToEat
	public int activityId;
	public ContentData$SubUser iLikeUser;
	final ContentData contentData;

	public ContentData$stuffLikedList(ContentData data){
		contentData = data;
	}
}
