/*
 * Mutable holder for one notification: its title and text, share message, reference id and URL,
 * sender details and reply flag, with iType selecting the kind listed in the comment before it.
 */
package com.dalsario.binge.api_util;

public class ContentData$notifiUnit {
	public String iTitle;
	public String iNotificationContent;
	public String iShareMsg;
	public int iReferenceId;
	public String iBlackboardName;
	
	public String iDate;
	
	/*
	 * iType:0:blackboard 1:say cheese,2 :claim deal 3: custom
	 */	

	public int iType;
	public int iId;
	public String iReferenceURL;
	
	public int iReply;

	public String iSender;
	public String iSenderURL;
	public int iSenderUID;

	public String iClaimSuccessfulMsgFromNotify;

	final ContentData contentData;

	public ContentData$notifiUnit(ContentData data){
		contentData = data;
	}

}
