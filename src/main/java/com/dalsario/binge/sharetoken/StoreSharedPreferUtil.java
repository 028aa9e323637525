/*
 * Persists small pieces of app state in Android SharedPreferences, each group in its own private
 * file named by one of the public key constants. Methods look up the file through the
 * BellaTixApplication singleton every time, so this class caches nothing, and each write builds an
 * Editor and ends with commit(), which saves synchronously. The history and shopping-cart lists
 * are each stored as a single Gson JSON string that is read, changed in memory and written back
 * whole. Logout calls logOutClearAllPrefer, which wipes the history, gift-info and shopping-cart
 * files.
 */
package com.dalsario.binge.sharetoken;
import com.dalsario.binge.api_util.ContentData$adverUnit;
import com.dalsario.binge.api_util.ContentData$GiftTokenItem;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.amap.api.services.core.PoiItem;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ChinaCityParser;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Holds only static members and no instance state; any method can be called from anywhere once the
 * application singleton exists.
 */
public class StoreSharedPreferUtil {
	
	private static String TAG=StoreSharedPreferUtil.class.getSimpleName();
	
	
	public static String MyEatsKey="eats";
	public static String MyFoodiesKey="eaters";
	public static String MySaycheeseKey="cheeselist";
	public static String MyFoodprintKey="foodprint";
	
	/**
	 * Each of these constants is used as a file name for getSharedPreferences, so methods that
	 * share one constant share one file, and a clear() on that file drops every key the other
	 * methods wrote there.
	 */
	public static String postfoodInfoPreferKey="postfoodPrefer";
	public static String postCheeseInfoPreferKey="postCheesePrefer";
	public static String registerPreferKey="registerTextPrefer";
	public static String initalizedsPreferKey="initailizedPrefer";
	public static String TermsPreferKey="termslistPrefer";
	
	public static String PostRoPreferKey ="postRoSettingPrefer";
	
	public static String GiftVersionPreferKey ="GiftImgVersion";
	
	public static String GiftWechatPreferKey ="GiftwechatSharePrefer";
	
	public static String PostRoGuideKey ="PostRoPrefer";
	public static String CancelPostRoKey ="CancelPostRoPrefer";
	
	public static String RestoRoPreferKey ="RestoRoPrefer";
	
	public static String UpdateVersionPreferKey ="UpdateVersionPrefer";
	
	public static String CopyStrPreferKey ="CopyStrPrefer";
	
	public static String GiftInfoPreferKey ="GiftInfoPrefer";
	
	public static String CityRegionPreferKey ="cityPosition";
	
	public static String ShoppingCartPreferKey ="ShoppingCartPrefer";
	
	public static String AdverPreferKey ="AdverListPrefer";
	
	public static String rhsHomeLocationPreferKey ="rhsHomeLocationPrefer";
	
	public static String HistoryPreferKey ="HistoryListPrefer";
	
	/**
	 * Integer codes for kinds of history record, published for callers; the value 5 is not in this
	 * set.
	 */
	public static int  History_FoodType=0;	
	public static int  History_RestoType=1;
	public static int  History_CheeseType=2;
	public static int  History_UserType=3;
	public static int  History_DealType=4;
	public static int  History_MenuType=6;
	
	/**
	 * For the right-hand-side case, a stored "needGetLocation" of true (also the default when
	 * nothing was ever stored) returns the def_city resource instead of the saved city. Otherwise
	 * it returns the saved city, or default_city when none was saved. For example, isRHS=true with
	 * no saved state gives def_city, while isRHS=false with no saved state gives default_city.
	 */
	public static String getCity(boolean isRHS){
		SharedPreferences cityRegionPreferKey=BellaTixApplication.getInstance().getContext().getSharedPreferences(CityRegionPreferKey, Activity.MODE_PRIVATE);
		if (isRHS == true) {
			boolean needGetLocation=cityRegionPreferKey.getBoolean("needGetLocation", true);
			if (needGetLocation) {
				return BellaTixApplication.getInstance().getContext().getString(R.string.def_city);
			}else {
				return  cityRegionPreferKey.getString("city", BellaTixApplication.getInstance().getContext().getString(R.string.default_city));
			}
		}else {
			return  cityRegionPreferKey.getString("city", BellaTixApplication.getInstance().getContext().getString(R.string.default_city));
		}
	}
	
	/**
	 * Writes the city and the location flag in one commit. These keys are the ones getCity,
	 * getRegion and getNeedGetLocation read back.
	 */
	public static void storeCityPosition(ChinaCityParser.Region region,String city,boolean needGetLocation){
		SharedPreferences cityRegionPreferKey=BellaTixApplication.getInstance().getContext().getSharedPreferences(CityRegionPreferKey, Activity.MODE_PRIVATE);
		Editor editor=cityRegionPreferKey.edit();
		// With a null region the three region_* keys are left as they were, so an earlier region
		// stays paired with the new city.
		if (region != null) {
			editor.putString("region_x", region.x);
			editor.putString("region_ln", region.ln);
			editor.putString("region_lt", region.lt);
		}
		editor.putString("city", city);
		editor.putBoolean("needGetLocation", needGetLocation);
		editor.commit();
	}
	
	/**
	 * Builds a fresh Region from the stored coordinates, falling back field by field to the first
	 * region the parser returns for default_city.
	 */
	public static ChinaCityParser.Region getRegion(ChinaCityParser parser){
		ArrayList<ChinaCityParser.Region> regions = parser.getRegionForCity(BellaTixApplication.getInstance().getContext().getString(R.string.default_city));
		// This needs getRegionForCity to return at least one entry for the default city, because
		// get(0) on an empty list throws.
		ChinaCityParser.Region defRegion=regions.get(0);
		
		ChinaCityParser.Region region=new ChinaCityParser.Region();
		SharedPreferences cityRegionPreferKey=BellaTixApplication.getInstance().getContext().getSharedPreferences(CityRegionPreferKey, Activity.MODE_PRIVATE);
		// Each field falls back on its own, so a partly written file can mix stored and default
		// values.
		region.x=cityRegionPreferKey.getString("region_x", defRegion.x);
		region.ln=cityRegionPreferKey.getString("region_ln", defRegion.ln);
		region.lt=cityRegionPreferKey.getString("region_lt", defRegion.lt);
		
		return region;
	}
	
	public static boolean getNeedGetLocation() {
		SharedPreferences cityRegionPreferKey=BellaTixApplication.getInstance().getContext().getSharedPreferences(CityRegionPreferKey, Activity.MODE_PRIVATE);
		// Defaults to true, so a fresh install asks for a location fix until storeNeedGetLocation
		// or storeCityPosition stores false.
		boolean needGetLocation=cityRegionPreferKey.getBoolean("needGetLocation", true);//需要获取定位
		
		return needGetLocation;
	}
	public static void storeNeedGetLocation(boolean needGetLocation){
		SharedPreferences cityRegionPreferKey=BellaTixApplication.getInstance().getContext().getSharedPreferences(CityRegionPreferKey, Activity.MODE_PRIVATE);
		Editor editor=cityRegionPreferKey.edit();
		// Only the flag changes; the city and region keys in the same file are untouched.
		editor.putBoolean("needGetLocation", needGetLocation);
		editor.commit();
	}
	
	public static void storepostCheesePrefer(String haveWriteSaypost){
		Editor postCheesePrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(postCheeseInfoPreferKey, Activity.MODE_PRIVATE).edit();
		// Saves a draft text under one key in its own file so that it survives the screen being
		// closed.
		postCheesePrefer.putString("haveWriteSaypost", haveWriteSaypost);
		postCheesePrefer.commit();
	}
	public static String getPostCheesePrefer(){
		SharedPreferences postCheesePrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(postCheeseInfoPreferKey, Activity.MODE_PRIVATE);
		// Returns "" when no draft was saved or after clearpostCheesePrefer.
		String haveWriteSaypost=postCheesePrefer.getString("haveWriteSaypost","");
		return  haveWriteSaypost;
	}
	public static void clearpostCheesePrefer(){
		Editor postCheesePrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(postCheeseInfoPreferKey, Activity.MODE_PRIVATE).edit();
		postCheesePrefer.remove("haveWriteSaypost");
		postCheesePrefer.commit();
	}
	
	/**
	 * Saves the whole post-food draft: the typed texts, the search state (key, result JSON, page,
	 * restaurant type) and the new-restaurant fields, all in one commit.
	 */
	public static void storePostFoodInfoPrefer(String HaveWriteFoodName ,String HaveWriteReview ,
			String SearRestoEntity,String SearRestoList,String SearKey,int CurrentSearPage,int CurrentRestoType,
			String WriteName,String WriteAddr,String WriteCity,ChinaCityParser.Region mRegion){
		
		Editor postfoodInfoPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(postfoodInfoPreferKey, Activity.MODE_PRIVATE).edit();
		
		postfoodInfoPrefer.putString("haveWriteFoodName", HaveWriteFoodName);
		postfoodInfoPrefer.putString("haveWriteReview", HaveWriteReview);
		
		postfoodInfoPrefer.putString("searKey", SearKey);
		postfoodInfoPrefer.putString("searRestoEntity", SearRestoEntity);
		postfoodInfoPrefer.putString("searRestoList", SearRestoList);
		postfoodInfoPrefer.putInt("currentSearPage", CurrentSearPage);
		postfoodInfoPrefer.putInt("currentRestoType", CurrentRestoType);
		
		postfoodInfoPrefer.putString("writeName", WriteName);
		postfoodInfoPrefer.putString("writeAddr", WriteAddr);
		postfoodInfoPrefer.putString("writeCity", WriteCity);
		// A null region leaves any region_* values from an earlier save in place; only
		// clearPostFoodInfoPrefe removes them.
		if (mRegion != null) {
			postfoodInfoPrefer.putString("region_x", mRegion.x);
			postfoodInfoPrefer.putString("region_ln", mRegion.ln);
			postfoodInfoPrefer.putString("region_lt", mRegion.lt);
		}
		postfoodInfoPrefer.commit();
	}
	
	/**
	 * Returns the raw file, so readers must use the exact key names written by
	 * storePostFoodInfoPrefer.
	 */
	public static SharedPreferences getPostFoodInfoPrefer(){
		SharedPreferences postfoodInfoPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(postfoodInfoPreferKey, Activity.MODE_PRIVATE);
		return  postfoodInfoPrefer;
	}
	
	public static void clearPostFoodInfoPrefe(){
		SharedPreferences postfoodInfoPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(postfoodInfoPreferKey, Activity.MODE_PRIVATE);
		Editor editor=postfoodInfoPrefer.edit();
		// clear() empties this whole file, region keys included.
		editor.clear();
		editor.commit();
	}
	
	public static void storeRegisterPrefer(String haveWriteUserName,String haveWritePwd,String haveWriteEmail,
			String haveWriteOtherCode){
		LogUtils.i(TAG, "storeRegisterPrefer=====");
		// Stores the partly filled registration form so it can be restored later.
		Editor postfoodInfoPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(registerPreferKey, Activity.MODE_PRIVATE).edit();	
		postfoodInfoPrefer.putString("haveWriteUserName", haveWriteUserName);
		postfoodInfoPrefer.putString("haveWritePwd", haveWritePwd);
		postfoodInfoPrefer.putString("haveWriteEmail", haveWriteEmail);
		postfoodInfoPrefer.putString("haveWriteOtherCode", haveWriteOtherCode);
		postfoodInfoPrefer.commit();
	}
	
	public static void clearRegisterPrefe(){
		LogUtils.i(TAG, "clearRegisterPrefe=====");
		Editor registerPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(registerPreferKey, Activity.MODE_PRIVATE).edit();
		// Also removes avarPath, since storeRegisterAvarPrefer writes into the same file.
		registerPrefer.clear();
		registerPrefer.commit();
	}	
	
	public static void storeRegisterAvarPrefer(String avarPath){
		LogUtils.i(TAG, "storeRegisterPrefer=====");
		Editor postfoodInfoPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(registerPreferKey, Activity.MODE_PRIVATE).edit();	
		// Shares the registration file, so clearRegisterPrefe wipes this path along with the form
		// fields.
		postfoodInfoPrefer.putString("avarPath", avarPath);
		postfoodInfoPrefer.commit();
	}
	
	public static void storeInitalizedPrefer(boolean haveInitalized){
		LogUtils.i(TAG, "storeRegisterPrefer=====");
		Editor postfoodInfoPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(initalizedsPreferKey, Activity.MODE_PRIVATE).edit();	
		// Saves a single flag in its own file; getInitalizedPrefer reads it back.
		postfoodInfoPrefer.putBoolean("haveInitalized", haveInitalized);
		postfoodInfoPrefer.commit();
	}
	
	public static boolean getInitalizedPrefer(){
		SharedPreferences IncreatePrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(initalizedsPreferKey, Activity.MODE_PRIVATE);
		// Returns false until storeInitalizedPrefer(true) has been called.
		boolean needincreate=IncreatePrefer.getBoolean("haveInitalized", false);
		return  needincreate;
	}
	
	/**
	 * Keeps at most five search terms under the keys "0" to "4", in list order; any entries past
	 * the fifth are dropped.
	 */
	public static void storeTermsListPrefer(ArrayList<String>termslist){
		SharedPreferences pfs=BellaTixApplication.getInstance().getContext().getSharedPreferences(TermsPreferKey, Activity.MODE_PRIVATE);
		Editor terms=pfs.edit();
		// Slots without a term are removed so that a shorter list does not leave older terms
		// behind. For example, a 3-term list sets "0", "1" and "2" and removes "3" and "4".
		for (int i = 0 ; i < 5; i++) {
			if (i < termslist.size()) {
				terms.putString(i+"", termslist.get(i));
			}else {
				terms.remove(i+"");
			}
		}
		terms.commit();
	}
	
	/**
	 * Rebuilds the list in slot order and returns an empty list, never null, when nothing is
	 * stored.
	 */
	public static ArrayList<String> getTermsListPrefer(){
		ArrayList<String>termslist=new ArrayList<String>();
		SharedPreferences pfs=BellaTixApplication.getInstance().getContext().getSharedPreferences(TermsPreferKey, Activity.MODE_PRIVATE);
		for (int i = 0 ; i < 5; i++) {
			String term = pfs.getString(i+"", "");
			// Missing slots read as "" and are skipped, and so is a stored empty term.
			if(term.length() > 0){
				termslist.add(term);
			}
		}
		return termslist;
	}
	
	public static void clearTermsListPrefer(){
		LogUtils.i(TAG, "clearTermsListPrefer=====");
		Editor pfs=BellaTixApplication.getInstance().getContext().getSharedPreferences(TermsPreferKey, Activity.MODE_PRIVATE).edit();
		// Removes the same five slot keys that storeTermsListPrefer writes.
		for (int i = 0 ; i < 5; i++) {
			pfs.remove(i+"");
		}
		pfs.commit();
	}
	
	//保存临时POI搜索结果
	public static void storePostRoTemptPoiItemsPrefer(String poiItemTitle, ArrayList<PoiItem> poiItems, int currentPage){
		Editor postRoPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(PostRoPreferKey, Activity.MODE_PRIVATE).edit();
		// A null or empty result list writes nothing, so a page saved earlier stays in the file.
		if (poiItems == null || poiItems.size() == 0) {
			return;
		}
		Gson gson = new Gson();
		postRoPrefer.putString("poiItemTitle", poiItemTitle);
		// The PoiItem list is saved as Gson JSON next to its title and page number so that the
		// search page can be restored.
		postRoPrefer.putString("poiItems", gson.toJson(poiItems));
		postRoPrefer.putInt("currentPage", currentPage);
		postRoPrefer.commit();
	}
	//清除临时POI搜索结果
	public static void clearPostRoTemptPoiItemsPrefer(){
		Editor postRoPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(PostRoPreferKey, Activity.MODE_PRIVATE).edit();
		// Removes only the three search keys; numberOfPeople in the same file is kept.
		postRoPrefer.remove("poiItemTitle");
		postRoPrefer.remove("poiItems");
		postRoPrefer.remove("currentPage");
		postRoPrefer.commit();
	}
	
	/**
	 * 	存储人数
	 * @param peopleNum
	 */
	public static void storePostRoPeopleNumPrefer(int peopleNum){
		LogUtils.i(TAG, "storePostRoPreferKey=====");
		Editor postRoPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(PostRoPreferKey, Activity.MODE_PRIVATE).edit();
		// Written into the same post-restaurant file as the cached search results.
		postRoPrefer.putInt("numberOfPeople", peopleNum);
		postRoPrefer.commit();
	}
	
	/**存储代币总数和礼品总数(负数记为0)*/
	public static void storeGiftAllTokenNum(int tokenNum,int giftNum){
		// Clamps both counts so neither is ever stored as negative. For example, tokenNum=-3 is
		// stored as 0 and giftNum=5 as 5. This file is the shopping-cart file, so logout's clear
		// removes these counts too.
		Editor giftTokenCartPrefer=BellaTixApplication.getInstance().getSharedPreferences(ShoppingCartPreferKey, Activity.MODE_PRIVATE).edit();
		giftTokenCartPrefer.putInt("iAllTokenNum", tokenNum > 0 ? tokenNum : 0);
		giftTokenCartPrefer.putInt("iAllGiftNum", giftNum >= 0 ? giftNum : 0);
		giftTokenCartPrefer.commit();
	}
	
	public static void storeGiftImgVersionPrefer(int vers){
		Editor giftVersionPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(GiftVersionPreferKey, Activity.MODE_PRIVATE).edit();	
		// Stores the gift image version on its own in a separate file.
		giftVersionPrefer.putInt("iImageVersion", vers);
		giftVersionPrefer.commit();
	}
	
	public static int getGiftImgVersionPrefer(){
		SharedPreferences giftVersionPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(GiftVersionPreferKey, Activity.MODE_PRIVATE);	
		// Returns -1 when no version was ever stored, which marks the "never downloaded" state.
		int Version=giftVersionPrefer.getInt("iImageVersion",-1);	
		return Version;
	}
	
	public static void storeGiftWechatPrefer(boolean isShareGift,String voucherCodeId,int winGiftId){
		// Records a pending gift share: whether it is a share, the voucher code and the won gift
		// id, all in one commit.
		Editor giftWechatPrefer=BellaTixApplication.getInstance().getSharedPreferences(GiftWechatPreferKey, Activity.MODE_PRIVATE).edit();	
		giftWechatPrefer.putBoolean("iIsShareGift", isShareGift);
		giftWechatPrefer.putString("iVoucherCodeId", voucherCodeId);
		giftWechatPrefer.putInt("iWinGiftid", winGiftId);
		giftWechatPrefer.commit();
	}
	
	public static SharedPreferences getGiftWechatPrefe(){
		// Returns the raw file; readers use the keys iIsShareGift, iVoucherCodeId and iWinGiftid.
		SharedPreferences giftWechatPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(GiftWechatPreferKey, Activity.MODE_PRIVATE);
		return giftWechatPrefer;
	}
	
	public static void clearGiftWechatPrefe(){
		Editor giftWechatPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(GiftWechatPreferKey, Activity.MODE_PRIVATE).edit();
		giftWechatPrefer.clear();
		giftWechatPrefer.commit();
	}
	
	public static void storeBooleanHaveEnter(String guide){
		// Each guide name is its own boolean key in the "guidanceScord" file, and storing it only
		// ever sets true.
		Editor GuideScord=BellaTixApplication.getInstance().getContext().getSharedPreferences("guidanceScord", Activity.MODE_PRIVATE).edit();
		GuideScord.putBoolean(guide, true);
		GuideScord.commit();
	}
	
	public static boolean getBooleanHaveEnter(String guide){
		SharedPreferences GuideScord=BellaTixApplication.getInstance().getContext().getSharedPreferences("guidanceScord", Activity.MODE_PRIVATE);
		// Returns false for any guide that has not been marked as entered.
		return GuideScord.getBoolean(guide, false);
	}
	
	public static void storeRestoRoIsShowExpired(boolean IsShow){
		Editor GuideScord=BellaTixApplication.getInstance().getContext().getSharedPreferences(RestoRoPreferKey, Activity.MODE_PRIVATE).edit();
		// Saves the expired-item visibility toggle for the restaurant screen.
		GuideScord.putBoolean("showExpired", IsShow);
		GuideScord.commit();
	}
	
	public static boolean getRestoRoIsShowExpired(){
		// Defaults to true, so expired items show until the user turns them off.
		return 	BellaTixApplication.getInstance().getContext().getSharedPreferences(RestoRoPreferKey, Activity.MODE_PRIVATE).getBoolean("showExpired", true);
	}
	
	public static void storeUpdateVersionDate(long real_time){

		Editor GuideScord=BellaTixApplication.getInstance().getContext().getSharedPreferences(UpdateVersionPreferKey, Activity.MODE_PRIVATE).edit();
		// -1 means "do not change": commit still runs but stores nothing new.
		if(real_time != -1){
			GuideScord.putLong("showRealTime", real_time);
		}
		GuideScord.commit();
	}
	
	public static long getUpdateVersionDate(){
		// Returns 0 when no time was ever stored.
		return 	BellaTixApplication.getInstance().getContext().getSharedPreferences(UpdateVersionPreferKey, 
				Activity.MODE_PRIVATE).getLong("showRealTime", 0);
	}
	
	public static void storeCopyStrPrefer(String COPYSTR){
		Editor CopyPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(CopyStrPreferKey, Activity.MODE_PRIVATE).edit();
		// Keeps one copied string per file under "copyStr".
		CopyPrefer.putString("copyStr", COPYSTR);
		CopyPrefer.commit();
	}
	
	public static String getCopyStrPrefer(){
		// Returns "" when nothing has been stored or after clearCopyStrPrefer.
		return 	BellaTixApplication.getInstance().getContext().getSharedPreferences(CopyStrPreferKey, Activity.MODE_PRIVATE).getString("copyStr", "");
	}
	
	public static void clearCopyStrPrefer(){
		Editor CopyPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(CopyStrPreferKey, Activity.MODE_PRIVATE).edit();
		CopyPrefer.clear().commit();
	}
	
	public static void storeCurrentListType(String KEY,boolean isListType){
		// KEY names a whole preferences file, so each caller-chosen key gets its own file holding
		// a single "isListType" flag.
		Editor ListTypePrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(KEY, Activity.MODE_PRIVATE).edit();
		ListTypePrefer.putBoolean("isListType", isListType);
		ListTypePrefer.commit();
	}
	
	public static boolean getCurrentIsListType(String KEY,boolean isListType){
		// The isListType argument is only the default, used when that file has no stored flag yet.
		return 	BellaTixApplication.getInstance().getContext().getSharedPreferences(KEY, Activity.MODE_PRIVATE).getBoolean("isListType", isListType);
	}
	
	//********************礼品信息,logout时清除*****************************************
	/**	存储礼品信息(不需要接受信息时)*/
	public static void storGiftInfoLhsPrefer(String iShareMsg,String iClaimSuccessfulMsgFromNotify){
		// This variant forces iNeedAcceptInfo to 0 and writes only the two message keys. Keys
		// written by storGiftInfoPrefer stay until clearGiftInfoPrefer runs.
		Editor GiftInfoPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(GiftInfoPreferKey, Activity.MODE_PRIVATE).edit();
		GiftInfoPrefer.putInt("iNeedAcceptInfo",0);
		GiftInfoPrefer.putString("iShareMsg", iShareMsg);
		GiftInfoPrefer.putString("iClaimSuccessfulMsgFromNotify", iClaimSuccessfulMsgFromNotify);
		GiftInfoPrefer.commit();
	}
	
	/**	存储礼品信息(接受信息时)*/	
	public static void storGiftInfoPrefer(int iNeedAcceptInfo,String iManShareMsg,String iWomanShareMsg,String iSuccessfullPrompt,String iSuccessfullAlertMsg){
		Editor GiftInfoPrefer=BellaTixApplication.getInstance().getContext().getSharedPreferences(GiftInfoPreferKey, Activity.MODE_PRIVATE).edit();
		// Writes the accept-info flag and the four message texts in one commit; the two keys from
		// storGiftInfoLhsPrefer are left as they are.
		GiftInfoPrefer.putInt("iNeedAcceptInfo", iNeedAcceptInfo);
		GiftInfoPrefer.putString("iManShareMsg", iManShareMsg);
		GiftInfoPrefer.putString("iWomanShareMsg", iWomanShareMsg);
		GiftInfoPrefer.putString("iSuccessfullPrompt", iSuccessfullPrompt);
		GiftInfoPrefer.putString("iSuccessfullAlertMsg", iSuccessfullAlertMsg);
		GiftInfoPrefer.commit();
	}
	
	/**	提取礼品信息*/	
	public static SharedPreferences getGiftInfoPrefer(){
		// Readers must look up iNeedAcceptInfo first to know which set of message keys holds data.
		return 	BellaTixApplication.getInstance().getContext().getSharedPreferences(GiftInfoPreferKey, Activity.MODE_PRIVATE);
	}
	
	/**	logout时清除礼品信息*/	
	public static void clearGiftInfoPrefer(){
		Editor GiftInfoPrefer=BellaTixApplication.getInstance().getSharedPreferences(GiftInfoPreferKey, Activity.MODE_PRIVATE).edit();
		// Empties the whole gift-info file; logOutClearAllPrefer calls this.
		GiftInfoPrefer.clear();
		GiftInfoPrefer.commit();
	}
	//********************礼品信息,logout时清除*****************************************
	
	//********************历史信息列表*****************************************
	/**存储历史记录,已存在的记录移到最前,最多保留100条*/
	public static void storeHistoryListData(HistoryUnit historyUnit){
		// Nothing is recorded for a null entry or while the root activity reports a restaurant
		// login.
		if (historyUnit == null || BellaTixApplication.getInstance().getRootActivity().isRestoLogin) {
			return;
		}
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(HistoryPreferKey, Activity.MODE_PRIVATE);
		// The whole history is one JSON array string; "" means no history has been saved yet.
		String history=pfs.getString("historyListJsonstr", "");
		if (!history.isEmpty()) {
			Gson g=new Gson();
			// The TypeToken subclass gives Gson the generic list type, so the elements come back
			// as HistoryUnit objects.
			ArrayList<HistoryUnit> historyList = g.fromJson(history, new HistoryUnitListTypeTokenA().getType());
			
			int FindIndex=-1;
			for (int i = 0; i < historyList.size(); i++) {
				// Records match by primeryKey without regard to case, and only the first match is
				// used.
				if (historyList.get(i).primeryKey.equalsIgnoreCase(historyUnit.primeryKey)) {
					FindIndex = i;
					break;
				}
			}
			if(FindIndex != -1)
			{
				// A matched record moves to the front, replaced by the new unit. With a
				// single-entry list nothing is rewritten, so the stored entry is left as it was.
				if (historyList.size() > 1) {
					historyList.remove(FindIndex);
					historyList.add(0, historyUnit);
					
					saveHistoryList(historyList);//更新记录
				}
			}
			else
			{
				// Up to 100 records are kept, newest first.
				int historyListCount=100;
				
				if (historyList.size() >= historyListCount) {
					// At the cap, a second parsed copy drops its last (oldest) entry before the
					// new one goes in front, so the count stays the same. For example, 100 entries
					// stay at 100 with the former 100th gone.
					ArrayList<HistoryUnit> tempHistoryList = g.fromJson(history, new HistoryUnitListTypeTokenB().getType());
					tempHistoryList.remove(historyList.size()-1);
					tempHistoryList.add(0, historyUnit);
					
					saveHistoryList(tempHistoryList);//更新记录
					
				}else {
					
						historyList.add(0, historyUnit);
						
						saveHistoryList(historyList);//更新记录
				}
			}
		}else {
			// The first record ever creates a one-element list.
			ArrayList<HistoryUnit> historyList=new ArrayList<HistoryUnit>();
			historyList.add(historyUnit);
			saveHistoryList(historyList);//更新记录
		}
	}

	/**提取历史记录*/
	public static ArrayList<HistoryUnit> getHistoryListData(){
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(HistoryPreferKey, Activity.MODE_PRIVATE);
		// Returns null rather than an empty list when no history is stored, so callers must check
		// for null.
		String history=pfs.getString("historyListJsonstr", "");
		if (!history.isEmpty()) {
			Gson g=new Gson();
			ArrayList<HistoryUnit> historyList = g.fromJson(history, new HistoryUnitListTypeTokenC().getType());
			return historyList;
		}else {
			return null;
		}
	}
	/**
	 * 以JSON形式保存历史记录列表
	 * @param historyList
	 */
	private static void saveHistoryList(ArrayList<HistoryUnit> historyList){
		
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(HistoryPreferKey, Activity.MODE_PRIVATE);
		
		Gson g=new Gson();
		// Replaces the whole stored array with the serialized list; the store and delete paths
		// both rely on this overwrite.
		String historyJsonstr=g.toJson(historyList);
		Editor e=pfs.edit();
		e.putString("historyListJsonstr", historyJsonstr);
		e.commit();
	}
	
	/**删除指定主键的历史记录*/
	public static void delSomeHistoryRecordPrefer(ArrayList<String>DelIdList){
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(HistoryPreferKey, Activity.MODE_PRIVATE);
		String history=pfs.getString("historyListJsonstr", "");
		if (!history.isEmpty()) {
			Gson g=new Gson();
			ArrayList<HistoryUnit> historyList = g.fromJson(history, new HistoryUnitListTypeTokenD().getType());
			Editor e=pfs.edit();
			// For each id, only the first record matching it (ignoring case) is removed. For
			// example, ids ["a","a"] remove two records keyed "a", if two exist.
			for (int i = 0; i < DelIdList.size(); i++) {
				for (int j = 0; j < historyList.size(); j++) {
					if (historyList.get(j).primeryKey.equalsIgnoreCase(DelIdList.get(i))) {
						historyList.remove(j);
						break;
					}
				}
			}
			// The list is rewritten even when no id matched.
			String historyJsonstr=g.toJson(historyList);
			e.putString("historyListJsonstr", historyJsonstr);
			e.commit();
		}
	}
	
	/**清除历史记录*/
	public static void clearHistoryRecordPrefer(){
		// Empties the history file; logOutClearAllPrefer calls this.
		Editor HistoryRecordPrefer=BellaTixApplication.getInstance().getSharedPreferences(HistoryPreferKey, Activity.MODE_PRIVATE).edit();
		HistoryRecordPrefer.clear();
		HistoryRecordPrefer.commit();
	}
	//********************历史信息列表*****************************************
	
	//********************购物车列表*****************************************
	/**存储购物车礼品,相同礼品移到最前*/
	public static void storeShoppingCartListData(ContentData$GiftTokenItem giftTokenItem){
		// A null item is ignored, and nothing is written.
		if (giftTokenItem == null) {
			return;
		}
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(ShoppingCartPreferKey, Activity.MODE_PRIVATE);
		// The cart is one JSON array string inside the shopping-cart file, which also holds the
		// token counts and consumer details.
		String products=pfs.getString("shoppingCartListJsonstr", "");
		if (!products.isEmpty()) {
			Gson g=new Gson();
			ArrayList<ContentData$GiftTokenItem> giftTokenItemList = g.fromJson(products, new GiftTokenItemListTypeTokenA().getType());
			
			int FindIndex=-1;
			for (int i = 0; i < giftTokenItemList.size(); i++) {
				// Items match on iGiftId alone, so a new item replaces an older one with the same
				// gift id, whatever its other fields.
				if (giftTokenItemList.get(i).iGiftId == giftTokenItem.iGiftId) {
					FindIndex = i;
					break;
				}
			}
			if(FindIndex != -1)
			{
				giftTokenItemList.remove(FindIndex);
			}
			
			// The newest item always goes to the front, and the cart has no size limit, unlike
			// history.
			giftTokenItemList.add(0, giftTokenItem);
			storeJsonArrayShoppingCart(giftTokenItemList);//更新记录
		}else {
			ArrayList<ContentData$GiftTokenItem> giftTokenItemList=new ArrayList<ContentData$GiftTokenItem>();
			giftTokenItemList.add(giftTokenItem);
			storeJsonArrayShoppingCart(giftTokenItemList);//更新记录
		}
	}
	/**提取购物车列表*/
	public static ArrayList<ContentData$GiftTokenItem> getShoppingCartDataList(){
		SharedPreferences giftTokenCartPrefer=BellaTixApplication.getInstance().getSharedPreferences(ShoppingCartPreferKey, Activity.MODE_PRIVATE);
		// Like history, this returns null when the cart was never stored or has been cleared.
		String shoppingCartStr=giftTokenCartPrefer.getString("shoppingCartListJsonstr", "");
		if (!shoppingCartStr.isEmpty()) {
			Gson g=new Gson();
			ArrayList<ContentData$GiftTokenItem> shoppingCartarrlist = g.fromJson(shoppingCartStr, new GiftTokenItemListTypeTokenB().getType());
			return shoppingCartarrlist;
		}else {
			return null;
		}
		
	}
	public static void storeJsonArrayShoppingCart(ArrayList<ContentData$GiftTokenItem> shoppingCartArr){
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(ShoppingCartPreferKey, Activity.MODE_PRIVATE);
		Gson g=new Gson();
		// Serializes and overwrites the whole cart string; the other keys in the same file are
		// left alone.
		String shoppingCartJsonstr=g.toJson(shoppingCartArr);
		Editor e=pfs.edit();
		e.putString("shoppingCartListJsonstr", shoppingCartJsonstr);
		e.commit();
	}
	
	/**
	 * The consumer's contact details share the cart file, so the logout clear removes them too.
	 */
	public static void storeTokenConsumeUserInfo(String userName,String userPhone,String userEmail,String userAddr){
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(ShoppingCartPreferKey, Activity.MODE_PRIVATE);
		Editor e=pfs.edit();
		e.putString("userName", userName);
		e.putString("userPhone", userPhone);
		e.putString("userEmail", userEmail);
		e.putString("userAddr", userAddr);
		e.commit();
	}
	//********************购物车列表*****************************************
	
	//********************同logout一起统一调用更新*****************************************
	/**	提取购物车信息*/
	public static SharedPreferences getShoppingCartPrefer(){
		// Returns the raw cart file, which holds the cart JSON, token and gift counts, and contact
		// details.
		return 	BellaTixApplication.getInstance().getSharedPreferences(ShoppingCartPreferKey, Activity.MODE_PRIVATE);
	}
	
	/**	logout时清除购物车信息*/	
	public static void clearShoppingCartListPrefer(){
		Editor editor=BellaTixApplication.getInstance().getSharedPreferences(ShoppingCartPreferKey, Activity.MODE_PRIVATE).edit();
		// clear() removes every key in the cart file: the list, iAllTokenNum/iAllGiftNum and the
		// user details.
		editor.clear();
		editor.commit();
	}
	//********************同logout一起统一调用更新*****************************************

	//********************广告列表*****************************************
	public static SharedPreferences getAdverUpdatePrefer(){
		// Readers check needUpdateAdver and parse updateAdverStr from this file.
		return 	BellaTixApplication.getInstance().getSharedPreferences(AdverPreferKey, Activity.MODE_PRIVATE);
	}
	
	public static void storeAdverListData(ArrayList<ContentData$adverUnit> adverlist){
		// A null or empty list stores nothing and leaves needUpdateAdver as it was.
		if (adverlist == null || adverlist.size() == 0) {
			return;
		}
		// Builds a JSON-style array of one-entry objects mapping each ad id to its timestamp, both
		// written as strings. For example, ids 7 and 9 with timestamps 100 and 200 give
		// [{"7":"100"},{"9":"200"}].
		String savestr="[";
		for (int i = 0; i < adverlist.size(); i++) {
			String oneAdverInfo="{\""+adverlist.get(i).iAdvertId+"\":\""+adverlist.get(i).iTimestamp+"\"}";
			savestr=savestr+oneAdverInfo;
			if (i < adverlist.size() - 1) {
				savestr=savestr+",";
			}
		}
		savestr=savestr+"]";
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(AdverPreferKey, Activity.MODE_PRIVATE);
		Editor e=pfs.edit();
		e.putString("updateAdverStr", savestr);
		// Raises the update flag in the same commit as the string, so readers never see the flag
		// without its data.
		e.putBoolean("needUpdateAdver", true);
		e.commit();
	}
	
	public static void clearAdverUpdateData() {
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(AdverPreferKey, Activity.MODE_PRIVATE);
		Editor e=pfs.edit();
		// Removes both the ad string and the update flag.
		e.clear();
		e.commit();
	}
	//********************广告列表*****************************************
	
	//********************首页定位城市*****************************************
	public static void storeRhsHomeLocation(String rhsHomeLocation){
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(rhsHomeLocationPreferKey, Activity.MODE_PRIVATE);
		Editor e=pfs.edit();
		// Saves the home-page city chosen on the right-hand side.
		e.putString("rhsHomeCity", rhsHomeLocation);
		e.commit();
	}
	
	public static String getRhsHomeLocation(){
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(rhsHomeLocationPreferKey, Activity.MODE_PRIVATE);
		// Falls back to the default_city resource when no city has been stored.
		return pfs.getString("rhsHomeCity", BellaTixApplication.getInstance().getContext().getString(R.string.default_city));
		
	}
	
	public static void storeRhsHomeShowEvent(boolean showevent){
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(rhsHomeLocationPreferKey, Activity.MODE_PRIVATE);
		Editor e=pfs.edit();
		// Shares the home-location file with the city key.
		e.putBoolean("rhsHome_showevent", showevent);
		e.commit();
	}
	
	public static boolean getRhsHomeShowEvent(){
		SharedPreferences pfs=BellaTixApplication.getInstance().getSharedPreferences(rhsHomeLocationPreferKey, Activity.MODE_PRIVATE);
		// Defaults to false until storeRhsHomeShowEvent stores a value.
		return pfs.getBoolean("rhsHome_showevent", false);
		
	}
	//********************首页定位城市*****************************************
	
	//********************logout清除所有信息*****************************************
	public static void logOutClearAllPrefer(){
		// Logout wipes three files, history, gift info and the shopping cart (which also holds the
		// token counts and contact details); the other files in this class are kept.
		clearHistoryRecordPrefer();
		clearGiftInfoPrefer();
		clearShoppingCartListPrefer();
	}
	//********************logout清除所有信息*****************************************
	
}
