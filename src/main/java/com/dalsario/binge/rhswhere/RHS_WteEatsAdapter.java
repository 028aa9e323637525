/*
 * Binds a list of food items to ts_eatsfragment_item rows. Each row has an
 * RHS_WteEatsAdapter$ViewHolder created at inflation and kept in the view's tag. getView picks a
 * dish picture or a default drawable, then shows either a menu layout (restaurant address,
 * optional special badge) or a user layout (round avatar, user name, review), depending on
 * iIsMenu. It also fills the name, restaurant, favourite count and distance that both layouts
 * share. One row can be highlighted through setSelectedAtPosition; -1, the start value, highlights
 * none.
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
import com.dalsario.binge.api_util.ContentData$wteFoodUnit;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class RHS_WteEatsAdapter extends BaseAdapter {

	private ArrayList<ContentData$wteFoodUnit> units;
	private LayoutInflater inflater=null;
	int screenWidth;
	private Fragment fragment;
	private int selectedPosition = -1;

	public RHS_WteEatsAdapter(Fragment f,ArrayList<ContentData$wteFoodUnit> inputList){
		inflater = (LayoutInflater)BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		units = inputList;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		fragment = f;

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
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
	 * Two-place rounding: 3.14159 times 100 is 314.159, which rounds to 314, giving 3.14.
	 */
	private float roundTwoDecimals(float  d) {
		return Math.round(d*100)/(float)100;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View v, ViewGroup parent) {

		// Only a newly inflated view gets a holder; recycled views reuse the one in their tag.
		if(v == null) {
			// no view to re-use, create new view
			v = inflater.inflate(R.layout.ts_eatsfragment_item, null);
			// new view needs new holder
			v.setTag(new RHS_WteEatsAdapter$ViewHolder(this,v)); // remember view fields in holder
		}
		RHS_WteEatsAdapter$ViewHolder holder = (RHS_WteEatsAdapter$ViewHolder)v.getTag(); // re-use existing view, get its holder


		ContentData$wteFoodUnit unit = units.get(position);

		//start loading pic

		String food_pic = unit.iFoodPic;

		// A URL is used only if its trimmed length is above five characters. Null, blank or short
		// strings such as "n/a" fall back to ts_default_food.
		if(food_pic!=null && food_pic.trim().length()>5){
			LoadPicUtil.loadByUrl(fragment, food_pic).into(holder.foodPic);
		}else{
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.ts_default_food).into(holder.foodPic);
		}

		// Menu items hide the user strip and reuse the description line for the restaurant
		// address. Each branch sets both the strip and the badge visibility, since recycled rows
		// carry the previous item's state.
		if(unit.iIsMenu==1){
			holder.userInfoLayout.setVisibility(View.GONE);
			holder.description.setText(unit.iRestoAddress);

			if(unit.iSpecial==1){
				holder.specialBadge.setVisibility(View.VISIBLE);
			}else{
				holder.specialBadge.setVisibility(View.GONE);
			}

		}else{

			holder.userInfoLayout.setVisibility(View.VISIBLE);			
			holder.specialBadge.setVisibility(View.GONE);
			String userAvatar = unit.iUserAvatarURL;

			// Same five-character rule as the dish picture, but with the round-loading variant and
			// a default profile avatar.
			if(userAvatar!=null && userAvatar.trim().length()>5){
				LoadPicUtil.loadcircularByUrl(fragment, userAvatar).into(holder.avatar);
			}else{
				LoadPicUtil.loadcircularByResourceId(fragment).load(R.drawable.ts_default_profile_avatar).into(holder.avatar);
			}

			// Appending through StringBuilder turns any value into text; a null reference becomes
			// the word null rather than throwing.
			holder.userName.setText(new StringBuilder().append(unit.iUserName).toString());

			holder.description.setText(unit.iReview);
		}
		
		holder.restoName.setText(new StringBuilder().append(unit.iRestoName).toString());
		holder.favCount.setText(new StringBuilder().append(unit.iCountFav).toString());
		holder.name.setText(unit.iName);
		holder.distance.setText(roundTwoDecimals(unit.iDistance)+"km");

		// Both branches are needed: a recycled row that was highlighted keeps its colour unless
		// resource 0 clears the background.
		if(selectedPosition==position)
			holder.selectedBackground.setBackgroundColor(Color.parseColor("#EFE0D5"));
		else
			holder.selectedBackground.setBackgroundResource(0);

		return v;
	}

	/**
	 * Only records the index. Rows already on screen keep their old highlight until getView binds
	 * them again.
	 */
	public void setSelectedAtPosition(int pos){
		selectedPosition = pos;
	}

}
