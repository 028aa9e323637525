/*
 * Expandable list adapter for search results of one kind, food or restaurants depending on type,
 * with advert banners placed among the result rows. Every group position that is a multiple of
 * adInterval holds an advert while adverts remain; every other position maps to an item index by
 * subtracting the advert slots before it. getGroup, getGroupView, getChildView and
 * getChildrenCount each repeat that arithmetic. Advert groups have no child, and each result group
 * has one child row with the like count and a call button. Data arrives through appendToList and
 * setAdverUnit, and neither of them notifies the list.
 */
package com.dalsario.binge.rhssearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$Food;
import com.dalsario.binge.api_util.ContentData$Resto;
import com.dalsario.binge.api_util.ContentData$adverUnit;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;
import java.util.List;

public class RHSearchListtypeAdapter<T> extends BaseExpandableListAdapter {

	/**
	 * Result models, cast to ContentData$Food or ContentData$Resto according to type when rows are
	 * bound.
	 */
	ArrayList<T> items;
	RHSearchListtypeAdapter$postInterface postInterface;
    /**
     * These constants are compared with type to choose the model class; any other type value
     * leaves rows unbound.
     */
    int FOOD_TYPE = 0;
    int RESTO_TYPE = 1;
    /**
     * Positions 0, 11, 22 and so on hold adverts, which leaves ten results between two adverts.
     */
    private int adInterval = 11;
    /**
     * Despite its name, this holds the item index that getChildView last computed, that is, the
     * group position minus the advert slots before it.
     */
    int childPosition = 0;
    int type;
    
    int screenWidth ;

	 View.OnClickListener itemClickListener = new ItemClickListener(this);
	 
	 private ArrayList<ContentData$adverUnit> adverUnits = new ArrayList<ContentData$adverUnit>();;

	    private LayoutInflater inflater;
	    private Fragment fragment;
	    


	/**
	 * Items are copied into the adapter's own list with a full refresh, so later changes to the
	 * caller's list are not seen here.
	 */
	public RHSearchListtypeAdapter(ArrayList<T> Items,int type,Fragment fragment) {
		this.fragment = fragment;
		this.appendToList(Items, true);
		this.type =type;
	    	screenWidth = BellaTixApplication.getInstance().screen_w;
	    	inflater = (LayoutInflater) BellaTixApplication.getInstance()
					.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	 
	/**
	 * Rounds to two decimals: 3.14159 becomes Math.round(314.159) = 314, and 314 / 100 = 3.14.
	 */
	private float round(float f) {// 四舍五入
		return Math.round(f * 100.0F) / 100.0F;
	}
	
	/**
	 * Numbers above 1 get RESB_detailSubtite2 appended; 1, 0 and negative numbers get
	 * RESB_detailSubtite1.
	 */
	private String formatNumberToDetailNumber(int number){
		String numberStr = number+"";
		if(number > 1){
			numberStr+=fragment.getString(R.string.RESB_detailSubtite2);
		 }else{
			 numberStr+=fragment.getString(R.string.RESB_detailSubtite1);
		 }
		return numberStr;
	}
	
		
	/**
	 * 
	 * @param addList
	 *            总集合内容，或者追加内容
	 * @param isFresh
	 *            是否刷新所有数据
	 */
	public void appendToList(List<T> addList, boolean isFresh) {
		// items has no initializer, so the first call, from the constructor, creates it; a null
		// addList leaves the list cleared or unchanged.
		if (items == null) {
			items = new ArrayList<T>();
		}
		if (isFresh) {
			items.clear();
	
		}
		if(addList!=null){
			items.addAll(addList);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, final ViewGroup parent) {

		 // With adverts present and index = position / 11 below their count, index + 1 slots lie
		 // at or before the position, so 5 maps to 4 and 13 maps to 11; past the last advert, all
		 // adverts are subtracted.
		 if (adverUnits.size() != 0) {
	            int index = groupPosition / adInterval;
	            if(index < adverUnits.size()){
	            	groupPosition =groupPosition- index-1;
	            }else{
	            	groupPosition =groupPosition- adverUnits.size();
	            }
	    }
		 
		 this.childPosition = groupPosition;
		 
		 ChildViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.restoandfood_group_child,
					null);
			holder = new ChildViewHolder(this,convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		if (type == FOOD_TYPE ) {
			ContentData$Food model = (ContentData$Food) items.get(this.childPosition);
			holder.distanceText.setText(formatNumberToDetailNumber(model.iTotalLike));
			// The call button shows only for numbers of five or more characters; it is hidden
			// otherwise, so a reused row does not keep an earlier row's button.
			if(model.iPhone != null && model.iPhone.length() >= 5){
				holder.phoneButton.setVisibility(View.VISIBLE);
			}else{
				holder.phoneButton.setVisibility(View.GONE);
			}
		}else if (type == RESTO_TYPE ) {
			ContentData$Resto model = (ContentData$Resto) items.get(this.childPosition);
			holder.distanceText.setText(formatNumberToDetailNumber(model.iTotalLike));
			if(model.iTelephone != null && model.iTelephone.length() >= 5){
				holder.phoneButton.setVisibility(View.VISIBLE);
			}else{
				holder.phoneButton.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		boolean isAdInterval = false;
		 if (adverUnits.size() != 0) {
	            // Advert positions report no children and cannot expand; with 2 adverts, positions
	            // 0 and 11 have none, while 22 has index 2, not below 2, and so has one.
	            isAdInterval = groupPosition % adInterval == 0;
	            int index = groupPosition / adInterval;
	            if (index < adverUnits.size() && isAdInterval) {
	            	return 0 ;
	            }
	    }
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// 每隔 adInterval 个位置插入一条广告，其余位置对应列表数据
		if (adverUnits.size() != 0) {
			 boolean isAdInterval = false;
            isAdInterval = groupPosition % adInterval == 0;
            int index = groupPosition / adInterval;
            // With 2 adverts: 0 gives advert 0, 5 gives item 4, 11 gives advert 1, 12 gives item
            // 10, and 22 gives item 22 - 2 = 20.
            if (index < adverUnits.size()) {
            	if(isAdInterval){
            		return adverUnits.get(index);
            	}else{
            		return items.get(groupPosition - (index+1));
            	}
            }else{
            	return (items.get(groupPosition - adverUnits.size()));
            }
	   }
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Ads shown = min((items-1)/10 + 1, ads available). 30 items and 3 ads give 2+1=3 ads, so 33
		// rows. 5 items and 1 ad give 6 rows.
		if (items != null && items.size() != 0) {
			if(adverUnits.size() == 0){
				return items.size();
			}else{
				// adInterval - 1 is the number of results between adverts; 11 items give sub = 10
				// / 10 = 1, so with 2 or more adverts there are 2 adverts and 13 rows.
				int sub = (items.size() - 1) / (adInterval - 1);
		        if (sub + 1 >= adverUnits.size()) {
		        	sub = adverUnits.size();
		        }else{
		        	sub = sub + 1;
		        }
		        return sub+ items.size();
			}
	    }
		// No items means no rows, even when adverts are loaded.
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	
	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.restoandfood_group,
					null);
			holder = new GroupViewHolder(this,convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		
		 // An advert row reuses the result layout: it shows only the banner image and returns
		 // early, without mapping to an item.
		 boolean isAdInterval = false;
        int index = 0;
        if (adverUnits.size() != 0) {
	            isAdInterval = groupPosition % adInterval == 0;
	            index = groupPosition / adInterval;
	            if (index < adverUnits.size()) {
	            	if(isAdInterval){
	            		ContentData$adverUnit adverUnit = adverUnits.get(index);
	            		 if(adverUnit.iAdvertImg != null){
				                 LoadPicUtil.loadByUrlNoPlaceHolder(fragment, adverUnit.iAdvertImg)
				                          .placeholder(R.drawable.ad_defaultpic)
				                          .into(holder.bannerImage);
				        }else{
				                 LoadPicUtil.loadByResourceId(fragment).load(R.drawable.ad_defaultpic).into(holder.bannerImage);
				        }
	            		holder.bannerImage.setVisibility(View.VISIBLE);
	        			holder.bannerContainer.setVisibility(View.GONE);
	        			holder.moreContainer.setVisibility(View.GONE);
	        			holder.priceContainer.setVisibility(View.GONE);
	        			return convertView;
	            	}else{
	            		groupPosition =groupPosition- index-1;
	            	}
	            }else{
	            	
	            	groupPosition =groupPosition- adverUnits.size();
	            }
		 }
		 // Every container is made visible again because a recycled view may have last shown an
		 // advert.
		 holder.bannerImage.setVisibility(View.GONE);
		 holder.bannerContainer.setVisibility(View.VISIBLE);
		 holder.moreContainer.setVisibility(View.VISIBLE);
		 holder.priceContainer.setVisibility(View.VISIBLE);
		if (type == FOOD_TYPE ) {
			ContentData$Food model = (ContentData$Food) items.get(groupPosition);
			String url = model.iFoodPicThumbURL;
			// A thumbnail URL of five characters or fewer after trimming counts as missing and
			// gets the default picture; the restaurant branch applies the same rule.
			if (url == null || url.trim().length() <= 5) {
	                    LoadPicUtil.loadByResourceId(fragment).load(R.drawable.food_default60x60).into(holder.logoImage);
			} else {
	                    LoadPicUtil.loadByUrl(fragment, url).into(holder.logoImage);
			}
			holder.titleText.setText(model.iName);
			String address = model.iRName+"("+model.iAddr+")";
			holder.subtitleText.setText(address);
			holder.detailText.setText(round(model.iDistance) + " km");
			// The logo is tagged, under its own id, with the item index after advert slots are
			// removed, not with the list position.
			holder.logoImage
					.setTag(holder.logoImage.getId(), groupPosition);
			holder.badgeText.setVisibility(View.VISIBLE);
			
			
			// Food rows never show the more button and clear its tag, so a recycled view carries
			// no earlier id.
			holder.moreButton.setVisibility(View.GONE);
			holder.moreButton.setTag(null);
			
			if( model.iIsMenu == 1){
				holder.localeIcon.setVisibility(View.VISIBLE);
			}else{
				holder.localeIcon.setVisibility(View.GONE);
			}
			
		} else if(type == RESTO_TYPE){
			ContentData$Resto model = (ContentData$Resto) items.get(groupPosition);
			String url = model.iRestoPicThumbURL;
			if (url == null || url.trim().length() <= 5) {
                    LoadPicUtil.loadByResourceId(fragment).load(R.drawable.restaurant_default60x60).into(holder.logoImage);
			} else {
                    LoadPicUtil.loadByUrl(fragment, url).into(holder.logoImage);
			}
			holder.titleText.setText(model.iName);
			holder.subtitleText.setText(model.iAddr);
			holder.detailText.setText(round(model.iDistance) + " km");
			holder.logoImage.setTag(holder.logoImage.getId(),
					groupPosition);
			if( model.iIsOfficial == 1){
				holder.localeIcon.setVisibility(View.VISIBLE);
			}else{
				holder.localeIcon.setVisibility(View.GONE);
			}
			// Restaurants with deals replace the badge with the more button, which carries iId in
			// its tag; without deals the tag is set back to null.
			if(model.iDealCount >0){
				holder.badgeText.setVisibility(View.GONE);
				holder.moreButton.setVisibility(View.VISIBLE);
				holder.moreButton.setTag(model.iId);
			}else{
				holder.badgeText.setVisibility(View.VISIBLE);
				holder.moreButton.setVisibility(View.GONE);
				holder.moreButton.setTag(null);
			}
			
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * An ad slot has no child row, so a position that falls on one holds no result.
	 */
	public boolean isBlankCell(int groupPosition, int childPosition) {
		return childPosition >= getChildrenCount(groupPosition);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Replaces the contents but keeps the same list object; group positions in every method above
	 * shift as soon as this runs, and a null argument throws in addAll.
	 */
	public void setAdverUnit(ArrayList<ContentData$adverUnit> adverUnits) {
         this.adverUnits.clear();
         this.adverUnits.addAll(adverUnits);
	}
	
	 public void setPostInterface(RHSearchListtypeAdapter$postInterface boardMessageListener) {
		 this.postInterface = boardMessageListener;
	 }

}
