package com.dalsario.binge.api_util;

/**
 * Restaurant list entry; iHaveDeal and iIsOfficial are int flags, and the iSmart codes are listed
 * below.
 */
public class ContentData$wteRestoUnit {
	
	
	public int iId;
	public String iName;
	public String iAddress;
	public int iCountFav;
	public float iDistance;
	public int iHaveDeal;
	public String iRestoImage;
	public int iIsOfficial;
	/*
	 * 0: has explained why wte, 1: does not know why wte
	 */
	public int iSmart;
	final ContentData contentData;

	public ContentData$wteRestoUnit(ContentData data){
		contentData = data;
	}

}
