package com.dalsario.binge.api_util;

/**
 * Plain holder for user_id, channel_id and appid, all kept as strings.
 */
public class ContentData$baiduOnBindParams{
	public String user_id;
	public String channel_id;
	public String appid;
	final ContentData contentData;

	public ContentData$baiduOnBindParams(ContentData data){
		contentData = data;
	}
}
