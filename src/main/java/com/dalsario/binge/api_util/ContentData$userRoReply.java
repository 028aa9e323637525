/*
 * Serializable record tying a reply id to a restaurant and deal: restaurant name, picture,
 * address, phone and coordinates, deal name and prices, date, reference and included-items text,
 * party size, and a list of RestoContentData.dealMenuItem entries.
 */
package com.dalsario.binge.api_util;

import java.io.Serializable;
import java.util.ArrayList;

public class ContentData$userRoReply implements Serializable{
	 private static final long serialVersionUID = 1L;

		public int iRid;
		public String iRName;
		public String iRestoPicture;
		public int iReplyId;
		public int iDealId;
		public String iDealName;
		public float iDealPrice;
		public float iOriPrice;
		public float iLat;
		public float iLon;
		public float iDistance;
		public String iRAddress;
		public String iRTelePhone;
		public String iDatetime;
		public String iReference;
		public String iIncludedItems;
		public int iNumberOfPeople;
		public ArrayList<RestoContentData.dealMenuItem> iMenuItemsList;
		final ContentData contentData;

		public ContentData$userRoReply(ContentData data){
			contentData = data;
		}
}
