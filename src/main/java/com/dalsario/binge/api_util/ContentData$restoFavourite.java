/*
 * Favourite entry wrapping one Resto with its own id, date and type code.
 */
package com.dalsario.binge.api_util;

public class ContentData$restoFavourite{
	public int iId;
	public String iDate;
	public int iType;
	public ContentData$Resto iResto;
	final ContentData contentData;

	public ContentData$restoFavourite(ContentData data){
		contentData = data;
	}
}
