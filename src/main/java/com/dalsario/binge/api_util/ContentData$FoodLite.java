/*
 * Plain holder for a food or deal row in a list; the fields after the deal marker are used for
 * deal entries, and contentData is fixed at construction while everything else is assigned
 * afterwards.
 */
package com.dalsario.binge.api_util;

public class ContentData$FoodLite{
	public float iDistance;
	public float iPrice;
	public String iName;
	public String iImage;
	public String iRestoName;
	public String iAddress;
	//0官方提供，1用户自己认领
	public int iSpecial;

	public int iIsRestoSubmit;
	public String iFoodPicThumbURL;// 缩小的图片，用于推荐菜的列表
    public int iId;
	// deal 字段

	public String iTitle;

	public String iDescription;

	public float iDealPrice;

	public String iRestoAddress;

	public long iDealId;

	public int iExpiredDays;

	final ContentData contentData;

	public ContentData$FoodLite(ContentData data){
		contentData = data;
	}

}
