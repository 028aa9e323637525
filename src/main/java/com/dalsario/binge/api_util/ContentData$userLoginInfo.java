/*
 * Holds a user's profile and privacy settings: avatar and background URLs, sex, name, status,
 * location, birthday, policy text and int flags.
 */
package com.dalsario.binge.api_util;

public class ContentData$userLoginInfo{
	public String iUserBackgroundURL;
	public String userProfileURL;
	public int sex;
	public String userName;
	public int iIsSearch;
	public String status;
	public String location;
	public String birthday;
	
	public String policy;
	public int iallowshowage;
	public int iallowsaveimg;
	final ContentData contentData;

	public ContentData$userLoginInfo(ContentData data){
		contentData = data;
	}


}
