/*
 * Binds a list of restaurants to ts_restofragment_item rows. Each row holds an
 * RHS_WteRestoAdapter$ViewHolder created at inflation and stored in the view's tag. getView loads
 * the restaurant picture or a default and shows the official and deal badges only when their flags
 * equal 1. It fills the name, favourite count, address and rounded distance, and highlights the
 * row matching selectedPosition. setSelectedAtPosition only stores the index; rows on screen show
 * it once they are bound again.
 */
package com.dalsario.binge.rhswhere;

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
import com.dalsario.binge.api_util.ContentData$wteRestoUnit;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class RHS_WteRestoAdapter extends BaseAdapter {

	private ArrayList<ContentData$wteRestoUnit> units;
	private LayoutInflater inflater=null;
	int screenWidth;
	private Fragment fragment;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedAtPosition is called.
	 */
	private int selectedPosition = -1;

	public RHS_WteRestoAdapter(Fragment f,ArrayList<ContentData$wteRestoUnit> inputList){
		inflater = (LayoutInflater)BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		units = inputList;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		fragment = f;
	}

	@Override
	public int getCount() {
		// A null list is shown as zero rows.
		if(units==null)return 0;
		return units.size();
	}

	@Override
	public Object getItem(int position) {
		return units.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rounding is by Math.round, so halves go up: 0.749 times 100 is 74.9, which rounds to 75,
	 * giving 0.75.
	 */
	private float roundTwoDecimals(float d) {
		return Math.round(d*100)/(float)100;
	}
	@SuppressLint("InflateParams") @Override
	public View getView(int position, View v, ViewGroup parent) {

		if(v == null) {
			// no view to re-use, create new view
			v = inflater.inflate(R.layout.ts_restofragment_item, null);
			// new view needs new holder
			v.setTag(new RHS_WteRestoAdapter$ViewHolder(this,v)); // remember view fields in holder
		}
		RHS_WteRestoAdapter$ViewHolder holder = (RHS_WteRestoAdapter$ViewHolder)v.getTag(); // re-use existing view, get its holder
		ContentData$wteRestoUnit unit = units.get(position);

		String resto_pic = unit.iRestoImage;
		// A picture URL counts only when its trimmed length exceeds five characters; otherwise
		// common_acquiesce_resto is loaded.
		if(resto_pic!=null && resto_pic.trim().length()>5){
			LoadPicUtil.loadByUrl(fragment, resto_pic).into(holder.restoImage);	
		}else{
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_resto).into(holder.restoImage);
		}
		
		// Any value other than 1 hides the official badge and removes its space.
		if(unit.iIsOfficial==1){
			holder.officialBadge.setVisibility(View.VISIBLE);
		}else{
			holder.officialBadge.setVisibility(View.GONE);
		}
		
		// INVISIBLE, unlike the official badge's GONE, keeps the deal badge's space in the layout
		// when it is hidden.
		if(unit.iHaveDeal==1){
			holder.dealBadge.setVisibility(View.VISIBLE);
		}else{
			holder.dealBadge.setVisibility(View.INVISIBLE);
		}
		
		holder.name.setText(new StringBuilder().append(unit.iName).toString());
		holder.favCount.setText(new StringBuilder().append(unit.iCountFav).toString());
		holder.address.setText(unit.iAddress);
		holder.distance.setText(roundTwoDecimals(unit.iDistance)+"km");

		// Both branches are needed because a recycled row keeps the highlight of the item it
		// showed before.
		if(selectedPosition==position)
			holder.selectedBackground.setBackgroundColor(Color.parseColor("#EFE0D5"));
		else
			holder.selectedBackground.setBackgroundResource(0);

		return v;
	}

	public void setSelectedAtPosition(int pos){
		selectedPosition = pos;
	}
}
