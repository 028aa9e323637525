/*
 * Holds a single image path for a restaurant picture.
 */
package com.dalsario.binge.api_util;

public class ContentData$restoPicture{
	public String iImagePath;
	final ContentData contentData;

	public ContentData$restoPicture(ContentData data){
		contentData = data;
	}
}
