/*
 * Plain data holders for notifications, deals, menu categories and items, order records and
 * restaurant requests, with public fields set directly by callers. The only logic is the
 * descending id order of restaurantReceivedRo and two Gson helpers that turn a list of
 * dealMenuItem into JSON text and back. Those two helpers share no state; each builds its own Gson
 * instance.
 */
package com.dalsario.binge.api_util;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Holds data types. The non-static inner classes need an outer instance to construct, for example
 * new RestoContentData().new menuDetailItem(). PostDeals and roDeal are static and need none.
 * The outer instance is serialized with a deep-copied inner one, so it is Serializable too.
 */
public class RestoContentData implements Serializable {
	/**
	 * Unlike most of its siblings it does not implement Serializable, so Java serialization of it
	 * throws NotSerializableException.
	 */
	public class notiEntity {
		public long iNotificationId;
		public int iType;
		public int iId;
		public String date;
		public String iUserName;
		public int iReply;
		public String iUserAvatarURL;
		public String iBlackboardName;
		public String iMessage;
	}


	public class dealsResto implements Serializable {

		private static final long serialVersionUID = 1L;
		public long iId;
		public String iTitle;
		public String iImage;
		public String iDealThumImage;
		public String iUseStartTime;
		public String iUseEndTime;
		public float iPrice;
		public float iDealPrice;
		public String iDealTerms;
		public long iCountClaim;
		public int iCountPurchasedDeal;
		public float iDealPurTotalMoney;
		public int iDealExpiredDays;
	}

	/**
	 * Also not Serializable, so it cannot travel through Java serialization like the other
	 * records.
	 */
	public class restoPurchasedOder {
		public String iDealName;
		public String iVoucherCode;
		public String iImage;
		public int iExpiredStatus;
		public String iDealPayTime;
		public float iDealAmount;
		public int iVoucherType;
		public int iStatus;
	}

	public class menuCategory implements Serializable {

		private static final long serialVersionUID = 1L;
		public int iId;
		public String iName;
		public int iIsDeal;
		public long iItemcount;
		public long iCountComplete;
	}

	public class menuDetailItem implements Serializable {

		private static final long serialVersionUID = 1L;
		public int iId;
		public int iCategoryId;
		public String iItemName;
		public String iDescription;
		public float iPrice;
		public String iImageURL;
		public int iIsFavourite;
		public int iIsDeal;
		public int iIsLike;
		public int iChalkCount;
		public int iFavCount;
		public int iSpicy;
		public int iSpecial;
		public boolean isFinish;
		/**
		 * Starts at one, so a newly built item counts as a single unit until changed.
		 */
		public int iCount = 1;
	}

	public class newDealMenuItem implements Serializable {
		private static final long serialVersionUID = 1L;
		public long iId;
		public int iQty;

	}


	public class dealMenuItem implements Serializable {
		private static final long serialVersionUID = 1L;
		public int iId;
		public int iQty;
		public String iItemName;
		public String iImageURL;
		public float iPrice;


	}

	public class roCategoryMenu implements Serializable {
		private static final long serialVersionUID = 1L;
		public int iCategoryId;
		public String iCategoryName;
		public ArrayList<menuDetailItem> iMenuList;
	}

	/**
	 * Implements raw Comparable, so compareTo casts its argument; passing any other type throws
	 * ClassCastException.
	 */
	public class restaurantReceivedRo implements Serializable, Comparable {

		private static final long serialVersionUID = 1L;
		public int iUid;
		public int iId;
		public String iUName;
		public String iUAvatarURL;
		public int iNumberOfPeople;
		public int iDealId;
		public String iDealName;
		public float iDealPrice;
		public float iPrice;
		public long iLeftTime;
		public int iManual;
		public int iRoStatus;
		public int iCounterOfferId;
		public int iRoId;

		// orders by descending id
		@Override
		public int compareTo(Object other) {
			int other_id = ((restaurantReceivedRo) other).iId;
			// Subtracting this id from the other gives descending order: ids 5 and 9 compare as 9
			// - 5 = 4, so 5 sorts after 9.
			return other_id - iId;
		}
	}

	/**
	 * Static, so it can be built without an outer instance; the empty constructor lets code create
	 * it first and fill fields afterwards.
	 */
	public static class PostDeals implements Serializable {
		private static final long serialVersionUID = 1L;
		public long dealId;
		public String dealName;
		public int people;
		public String items;
		public float dealPrice;

		public PostDeals() {

		}

		public PostDeals(long dealId, String dealName,
						 int people, String items, float dealPrice)
		{
			this.dealId = dealId;
			this.dealName = dealName;
			this.people = people;
			this.items = items;
			this.dealPrice = dealPrice;
		}
	}

	public static class roDeal implements Serializable {
		private static final long serialVersionUID = 1L;
		public long iId;
		public String iDealName;
		public int iNumberOfPeople;
		public String iIncludedItems;
		public float iDealPrice;
		public String iDatetime;
		public String iAvailability;

		public roDeal() {

		}

		public roDeal(long id, String dealName,
					  int numberofpeople, String includedItems, float dealPrice, String datetime, String availability) {
			iId = id;
			iDealName = dealName;
			iNumberOfPeople = numberofpeople;
			iIncludedItems = includedItems;
			iDealPrice = dealPrice;
			iDatetime = datetime;
			iAvailability = availability;
		}
	}

	/**
	 * Writes the public fields of each dealMenuItem as a JSON array; the static serialVersionUID
	 * is not written.
	 */
	public static String convertMenuItemsToJSON(ArrayList<dealMenuItem> list)
	{
		Gson gson = new Gson();
		return gson.toJson(list);
	}


	/**
	 * The Type from DealMenuItemListToken tells Gson the element type, so the result holds
	 * dealMenuItem objects; a null json string gives null rather than an empty list.
	 */
	public static ArrayList<dealMenuItem> getMenuItemsFromJSON(String json)
	{
		Gson gson = new Gson();
		DealMenuItemListToken token = new DealMenuItemListToken();
		Type listType = token.getType();
		ArrayList<dealMenuItem> ret = gson.fromJson(json, listType);
		return ret;
	}

}
