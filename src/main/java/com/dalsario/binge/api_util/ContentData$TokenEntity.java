package com.dalsario.binge.api_util;

/**
 * Plain holder; iExpiredTime stays a string and is not parsed here.
 */
public class ContentData$TokenEntity{
	public int iId;
	public int iUID;
	public String iUserName;
	public String iCode;
	public int iTokenCount;
	public String iExpiredTime;
	public int iIsInvited;
	final ContentData contentData;

	public ContentData$TokenEntity(ContentData data){
		contentData = data;
	}
}
