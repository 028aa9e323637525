/*
 * Holds a named sticker group with free and purchased flags and its list of sticker entries.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ContentData$stickerGroup{
	public int iId;
	public int iFree;
	public int iPurchased;
	public String iName;
	public ArrayList<ContentData$stickerEntity> iStickerList;
	final ContentData contentData;

	public ContentData$stickerGroup(ContentData data){
		contentData = data;
	}
}
