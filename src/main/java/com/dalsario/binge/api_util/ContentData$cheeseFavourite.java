package com.dalsario.binge.api_util;

/**
 * Favourite entry whose payload is typed sayCheese regardless of iType.
 */
public class ContentData$cheeseFavourite{
	public int iId;
	public String iDate;
	public int iType; // 0:Resto, 1:Food, 2:Foodies
	public ContentData$sayCheese iData;
	final ContentData contentData;

	public ContentData$cheeseFavourite(ContentData data){
		contentData = data;
	}
}
