/*
 * Holds one activity entry of a user, with thumbnail, message, date and a type kept as a String.
 */
package com.dalsario.binge.api_util;

public class ContentData$userActivity{
	
	public int iUid;
	public String iRefThumbnail;
	public String iRefMessage;
	public String iDate;
	public String iType;//type 6 checkin,type7 foodreviewmessage
	final ContentData contentData;

	public ContentData$userActivity(ContentData data){
		contentData = data;
	}
	
}
