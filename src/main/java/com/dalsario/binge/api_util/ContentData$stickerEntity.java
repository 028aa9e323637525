/*
 * Holds one sticker's id, name and image path, filled after construction.
 */
package com.dalsario.binge.api_util;

public class ContentData$stickerEntity{
	public int iStickerId;
	public String iStickerName;
	public String iStickerImgPath;
	final ContentData contentData;

	public ContentData$stickerEntity(ContentData data){
		contentData = data;
	}
}
