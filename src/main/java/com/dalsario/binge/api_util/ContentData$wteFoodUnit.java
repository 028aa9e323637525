/*
 * Holds one food review entry for display: review id as a long, picture, reviewer name and avatar,
 * review text, food and restaurant names, restaurant address, rating, flags and distance.
 */
package com.dalsario.binge.api_util;

public class ContentData$wteFoodUnit {
	
//	food review id
	public long iId;
	public String iDate;
	/*
	 * iRating:0:neutral, 1:neg, 2:pos
	 */
	public String iFoodPic;
	public String iUserName;
	public String iReview;
	public String iUserAvatarURL;
    public String iName;
	public String iRestoAddress;
	public String iRestoName;
	public int iIsRestoSubmit;
	public int iRating;
	public int iIsMenu;
	public int iSpecial;//items from our partners
	public int iCountFav;
	public float iDistance;
	final ContentData contentData;

	public ContentData$wteFoodUnit(ContentData data){
		contentData = data;
	}

}
