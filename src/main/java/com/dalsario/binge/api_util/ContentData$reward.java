/*
 * Holds an item's id, name, image path and iIsRestoSubmit flag.
 */
package com.dalsario.binge.api_util;

public class ContentData$reward{
	public int iId;
	public String iName;
	public String iImagePath;
	public int iIsRestoSubmit;
	final ContentData contentData;

	public ContentData$reward(ContentData data){
		contentData = data;
	}
}
