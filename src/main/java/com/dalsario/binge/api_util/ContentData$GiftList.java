/*
 * Mutable holder for one gift's id, name, image and index; only contentData is set by the
 * constructor.
 */
package com.dalsario.binge.api_util;

public class ContentData$GiftList{
	public int iGiftId;
	public String iGiftName;
	public String iGiftImage;
	public int iGiftIndex;
	final ContentData contentData;

	public ContentData$GiftList(ContentData data){
		contentData = data;
	}

}
