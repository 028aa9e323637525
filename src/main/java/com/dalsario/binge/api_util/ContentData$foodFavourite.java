/*
 * Favourite entry wrapping one Food post with its own id, date and type code.
 */
package com.dalsario.binge.api_util;

public class ContentData$foodFavourite{
	public int iId;
	public String iDate;
	public int iType; // 0:Resto, 1:Food, 2:Foodies
	public ContentData$Food iFood;
	final ContentData contentData;

	public ContentData$foodFavourite(ContentData data){
		contentData = data;
	}
}
