/*
 * Serializable holder for one gift entry with its description, image, count and the iIsGet flag;
 * every field other than contentData is filled after construction.
 */
package com.dalsario.binge.api_util;

import java.io.Serializable;

public class ContentData$GiftTokenItem implements Serializable{
	 private static final long serialVersionUID = 1L;

 	public int iIsGet;
	public int iGiftId;
	public int iGiftIndex;
	public String iGiftName;
	public String iGiftDesc;
	public String iGiftImage;
	public int iNumber;
	final ContentData contentData;

	public ContentData$GiftTokenItem(ContentData data){
		contentData = data;
	}
}
