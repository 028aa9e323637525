/*
 * List adapter for the user's purchased deals, with one row per order. It reuses rows through a
 * UserPurchaseViewHolder stored in the view tag, and fills each row from its order's name, price,
 * image, type and status. appendTopListData either replaces the held list or adds to it.
 */
package com.dalsario.binge.dealPurchaseUser;
import com.dalsario.binge.api_util.ContentData$userPurchasedOder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class UserPurchaseAdpter extends BaseAdapter {

	private ArrayList<ContentData$userPurchasedOder> items;
	private Fragment fragment;

	/**
	 * Comes from the application context, so rows are inflated without a parent.
	 */
	private LayoutInflater inflater = (LayoutInflater) BellaTixApplication
			.getInstance().getContext()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	int screenWidth = BellaTixApplication.getInstance().screen_w;

	/**
	 * Filling through appendTopListData means a null list gives an empty adapter, not a null
	 * field.
	 */
	public UserPurchaseAdpter(
			ArrayList<ContentData$userPurchasedOder> items, Fragment fragment) {
		this.appendTopListData(items, true);
		this.fragment = fragment;
	}
	
    /**
     * Values longer than 10 characters are converted to local "yyyy-MM-dd" and get the expired
     * prefix. Null or shorter values are returned as they are, without the prefix.
     */
    private String formatExpiredDate(String time){
        
        if(time!=null && time.trim().length()>10){
        	String output="yyyy-MM-dd";
    		time = DealUtils.getInstance()
    				.UTCtimetoLocalByFormat(time, null, output);
        	time = fragment.getString(R.string.user_purchase_expired)+time;
        }
        
        return time;
        
    }

	/**
	 * With override true, the held list is cleared before adding. With false, new items are
	 * appended: 3 held plus 2 passed gives 5, while override gives 2. A null argument adds
	 * nothing.
	 */
	public void appendTopListData(ArrayList<ContentData$userPurchasedOder> items,
			boolean override) {
		if (this.items == null) {
			this.items = new ArrayList<ContentData$userPurchasedOder>();
		} else if (override) {
			this.items.clear();
		}

		if (items != null) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		UserPurchaseViewHolder holder = null;
		// A recycled row reuses the holder cached in its tag, so inflation and lookups only happen
		// for new rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.purchasedeal_user_item,
					null);
			holder = new UserPurchaseViewHolder(UserPurchaseAdpter.this,
					convertView);
			convertView.setTag(holder);
		} else {
			holder = (UserPurchaseViewHolder) convertView.getTag();
		}

		ContentData$userPurchasedOder deal = items
				.get(position);

		holder.dateText.setText(deal.iRName);

		holder.codeText.setText(deal.iDealName);
		holder.expiryText.setText(formatExpiredDate(deal.iExpiredTime));
		holder.countText.setText(fragment.getString(R.string.money_symbol)
				+ deal.iDealAmount);
		holder.originalPriceText.setText(fragment
				.getString(R.string.money_symbol) + deal.iPrice);

		if (deal.iDealImage != null && deal.iDealImage.trim().length() > 5) {
			LoadPicUtil.loadcircularByUrl(fragment, deal.iDealImage).into(
					holder.thumbnail);
		} else {
			// Without an image URL, only types 1 and 2 get a placeholder drawable.
			if (deal.iType == 1) {
				LoadPicUtil.loadByResourceId(fragment)
						.load(R.drawable.default_violate)
						.into(holder.thumbnail);
			} else if (deal.iType == 2) {
				LoadPicUtil.loadByResourceId(fragment).load(R.drawable.default_pic)
						.into(holder.thumbnail);
			}
		}

		// Type 1 rows show the purple bar, the arrow and the people count. Type 2 rows use the
		// green tiled bar and hide the arrow.
		if (deal.iType == 1) {
			commonUtil.setBackgroundBitmap(holder.topImage,
					R.drawable.waitingforgroup_bar_purple);
			holder.codeText.setTextColor(-7646406);
			holder.arrowView.setVisibility(View.VISIBLE);
			holder.titleText.setText(""+deal.iNumberOfPeople);
		} else if (deal.iType == 2) {
			commonUtil.setBackgroundBitmapRepeat(holder.topImage,
					R.drawable.status_purchased_restaurantdeal_green);
			holder.codeText.setTextColor(-39672);
			holder.arrowView.setVisibility(View.GONE);
			holder.titleText.setText("");
		}
				
		// Status 0 splits on iExpiredStatus into expired or valid. Statuses 1 to 3 have fixed
		// labels, and 2 and 3 share a colour.
		if (deal.iStatus == 0) {
			if(deal.iExpiredStatus == 1){
				holder.statusText.setText(R.string.purchase_expired);
				holder.statusText.setTextColor(Color
						.parseColor("#FE433A"));
			}else{
				holder.statusText.setText(R.string.purchase_valid);
				holder.statusText.setTextColor(Color
						.parseColor("#53A701"));
			}
		} else if (deal.iStatus == 1) {
			holder.statusText.setText(R.string.purchase_onlywalkinused);
			holder.statusText.setTextColor(Color.parseColor("#E16421"));
		} else if (deal.iStatus == 2) {
			holder.statusText.setText(R.string.purchase_cancelled);
			holder.statusText.setTextColor(Color.parseColor("#013F79"));
		} else if (deal.iStatus == 3) {
			holder.statusText.setText(R.string.purchase_used);
			holder.statusText.setTextColor(Color.parseColor("#013F79"));
		}

		return convertView;
	}

}
