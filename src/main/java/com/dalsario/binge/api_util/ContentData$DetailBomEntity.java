package com.dalsario.binge.api_util;

import java.util.ArrayList;

/**
 * One titled section of a detail page; iType decides what the items in iList stand for.
 */
public class ContentData$DetailBomEntity{
	 public String iTitle;
		/**
		 * iList starts null until a caller fills it.
		 */
		public int iType;//0：foodie note 1:nearby restaurant 2: nearby deal. 3: share 
		public ArrayList<ContentData$FoodLite> iList;//可能是restaurant 
	final ContentData contentData;

	public ContentData$DetailBomEntity(ContentData data){
		contentData = data;
	}
}
