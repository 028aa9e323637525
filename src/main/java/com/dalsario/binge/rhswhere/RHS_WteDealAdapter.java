/*
 * Supplies the rows of a deals list. Each row is a ts_dealfragment_item view whose
 * RHS_WteDealAdapter$ViewHolder is built once at inflation and stored as the view's tag. getView
 * then binds one deal's picture, name, title, distance, address, optional expiry label and two
 * prices to that holder. The caller passes in the deal list and fragment, while the inflater and
 * screen width come from BellaTixApplication at construction.
 */
package com.dalsario.binge.rhswhere;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$restoDeals;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;

import java.util.ArrayList;

public class RHS_WteDealAdapter extends BaseAdapter {

	private ArrayList<ContentData$restoDeals> deals;
	private LayoutInflater inflater=null;
	private Fragment fragment;
	/**
	 * Package-visible so the view holder can size its views; read once from BellaTixApplication's
	 * screen_w in the constructor.
	 */
	int screenWidth;

	public RHS_WteDealAdapter(Fragment f,ArrayList<ContentData$restoDeals> inputdeals){
		inflater = (LayoutInflater)BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		deals = inputdeals;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		fragment = f;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows.
		if(deals==null)return 0;
		return deals.size();
	}

	@Override
	public Object getItem(int position) {
		return deals.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row index, so it names a row only for the current order of deals.
		return position;
	}

	/**
	 * Rounds to two places: 1.236 times 100 is 123.6, Math.round gives 124, and dividing by 100
	 * yields 1.24. A whole value such as 2 prints as 2.0km.
	 */
	private float roundTwoDecimals(float d) {  
		return Math.round(d*100)/(float)100;
	}
	
	@SuppressLint("InflateParams") @Override
	public View getView(int position, View v, ViewGroup parent) {

		final ContentData$restoDeals unit = deals.get(position);

		// Only freshly inflated rows get a holder. A recycled view already carries its holder in
		// its tag, so its sizing is not repeated.
		if(v == null) {
			// no view to re-use, create new view
			v = inflater.inflate(R.layout.ts_dealfragment_item, null);
			// new view needs new holder
			v.setTag(new RHS_WteDealAdapter$ViewHolder(this,v)); // remember view fields in holder
		}
		RHS_WteDealAdapter$ViewHolder holder = (RHS_WteDealAdapter$ViewHolder)v.getTag();

		// re-use existing view, get its holder

		LoadPicUtil.loadByUrl(fragment, unit.iImage).into(holder.image);

		holder.restoName.setText(unit.iRestoName);
		holder.title.setText(unit.iTitle);
		holder.distance.setText(roundTwoDecimals(unit.iDistance)+"km");
		holder.address.setText(unit.iRestoAddress);
		// -1 marks a deal without expiry. Both branches set visibility because a recycled row
		// keeps the state of the deal it showed before.
		if(unit.iExpiredDays!=-1){
			holder.expiryView.setVisibility(View.VISIBLE);
			String rotation_date = Util_ui.getInstance().getRotationdateStr(unit.iExpiredDays);
			holder.expiryText.setText(rotation_date);
		}else{
			holder.expiryView.setVisibility(View.GONE);
		}
		
		// Both prices are prefixed with the same rpl_rhs_list_price string from the fragment's
		// resources, and the raw value is appended after it.
		holder.dealPrice.setText(fragment.getString(R.string.rpl_rhs_list_price)+unit.iDealPrice);
		holder.originalPrice.setText(fragment.getString(R.string.rpl_rhs_list_price)+unit.iPrice);
		
		
		return v;
	}




}
