/*
 * Serializable record of a registered user: id, name, avatar URL, mobile number, and follow and
 * block flags held as ints.
 */
package com.dalsario.binge.api_util;

import java.io.Serializable;

public class ContentData$registUserInfo implements Serializable{
	 private static final long serialVersionUID = 1L;

	public int iUid;
	public String iUserName;
	public String iUserAvatarURL;
	public String iRegisteredMobile;
	public int isFollowed;
	public int isBlockMe;
	public int isBlock;
	final ContentData contentData;

	public ContentData$registUserInfo(ContentData data){
		contentData = data;
	}

}
