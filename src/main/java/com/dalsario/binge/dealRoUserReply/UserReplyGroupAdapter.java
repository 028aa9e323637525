/*
 * Binds reply entities to RecyclerView rows for a fragment. Each row shows a deal picture, the
 * names, the price and computed original price, a distance rounded to two decimals, a people count
 * and a nested child adapter for the reply's menu items. The constructor copies the caller's list
 * into its own list, so later changes to the caller's list are not seen until a new adapter is
 * built. Rows keep the bound entity as the tag of their price, decrease and more views.
 */
package com.dalsario.binge.dealRoUserReply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$userRoReply;
import com.dalsario.binge.dealRestoMenu.RecycleItemClickInterface;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class UserReplyGroupAdapter extends
		RecyclerView.Adapter<UserReplyGroupHolder> {
	private ArrayList<ContentData$userRoReply> replies;
	private LayoutInflater inflater;
	View.OnClickListener clickListener = new UserReplyGroupClickListener(this);
	int screenWidth;
	RecycleItemClickInterface<ContentData$userRoReply> itemClickListener;
	private Fragment fragment;

	public UserReplyGroupAdapter(ArrayList<ContentData$userRoReply> replies,
			RecycleItemClickInterface<ContentData$userRoReply> itemClickListener,
			Fragment fragment) {

		this.fragment = fragment;
		this.screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemClickListener = itemClickListener;
		setReplies(replies);
	}

	/**
	 * Reuses the internal list when it exists and treats a null input as empty, so after
	 * construction the adapter never holds a null list.
	 */
	private void setReplies(ArrayList<ContentData$userRoReply> replies) {
		if (this.replies == null) {
			this.replies = new ArrayList<ContentData$userRoReply>();
		} else {
			this.replies.clear();
		}
		if (replies != null) {
			this.replies.addAll(replies);
		}
	}

	@Override
	public int getItemCount() {
		if (replies == null)
			return 0;
		else
			return replies.size();

	}

	@Override
	public void onBindViewHolder(UserReplyGroupHolder h, int position) {
		ContentData$userRoReply entity = replies.get(position);
		// Only picture values longer than five characters are loaded as URLs; null or shorter
		// values fall back to the bundled placeholder drawable.
		if (entity.iRestoPicture != null && entity.iRestoPicture.length() > 5) {
			LoadPicUtil.loadByUrl(fragment, entity.iRestoPicture).into(
					h.photoView);
		} else {
			LoadPicUtil.loadByResourceId(fragment)
					.load(R.drawable.tempfood_small).into(h.photoView);
		}
		h.titleView.setText(entity.iDealName);
		h.subtitleView.setText(entity.iRName);
		h.priceView.setText(entity.iDealPrice + "");
		h.originalPriceView.setText(entity.iOriPrice + "");

		// Rounds to two decimals, for example 1.2345 * 100 = 123.45, rounded to 123, then 1.23,
		// shown as "1.23km".
		float distance = (float) (Math.round(entity.iDistance * 100)) / 100;
		h.timeView.setText(distance + "km");
		h.tagView.setText(entity.iNumberOfPeople + "");
		// A new child adapter is built on every bind, so a recycled row always shows the menu
		// items of the reply it is now bound to.
		UserReplyChildAdapter adapter = new UserReplyChildAdapter(
				entity.iMenuItemsList, this.fragment);
		h.photoListView.setAdapter(adapter);
		h.priceContainer.setTag(entity);
		h.decreaseButton.setTag(entity);
		h.moreView.setTag(entity);

	}

	@SuppressLint("InflateParams")
	@Override
	public UserReplyGroupHolder onCreateViewHolder(ViewGroup vg, int index) {
		// The layout is inflated without a parent, so the root's XML layout parameters are not
		// applied; the lint warning for this is suppressed above.
		View v = inflater.inflate(R.layout.listview_cell_guest_list, null);
		UserReplyGroupHolder holder = new UserReplyGroupHolder(this, v);
		return holder;
	}
}
