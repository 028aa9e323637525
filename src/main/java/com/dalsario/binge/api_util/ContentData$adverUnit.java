package com.dalsario.binge.api_util;

/**
 * Plain advert holder; primaryKey and iTimestamp are kept as strings.
 */
public class ContentData$adverUnit{
	public String primaryKey;
	public String iTimestamp;
	public int iAdvertId;
	public String iAdvertImg;
	public int iContentType;
	public int iContentRef;
	final ContentData contentData;

	public ContentData$adverUnit(ContentData data){
		contentData = data;
	}
	
}
