package com.dalsario.binge.api_util;

/**
 * foodies list
 * 
 * 
 * @usage favorite foodies 
 *
 */

public class ContentData$foodiesFavourite{
	
	/*
	 * @id:  the relationship id for follow/unfollow (NOT user id)
	 * 
	 * @user: simple description of the user
	 * 
	 */

	public int iId;
	/**
	 * Holds the followed user's summary; their own uid is iUser.iUid.
	 */
	public ContentData$SubUser iUser;
	public String iDate;
	final ContentData contentData;

	public ContentData$foodiesFavourite(ContentData data){
		contentData = data;
	}
}
