/*
 * Adapter for items other users liked. Each row shows a content thumbnail and the liker's circular
 * avatar; in delete mode it also shows a divider, and a badge when the item is selected. Selection
 * state is not kept here but in Myfavourite_main's static delete list, keyed by each item's
 * activityId, which toggleSelection edits and bindItem reads.
 */
package com.dalsario.binge.myfavourite;
import com.dalsario.binge.api_util.ContentData$stuffLikedList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.List;

/**
 * T is generic, but bindItem casts every item to ContentData$stuffLikedList, so the list must hold
 * only that type.
 */
public class OtherLikeGridAdapter<T> extends BaseAdapter {

	private List<T> items;
	// LayoutInflater
	private LayoutInflater inflater;
	// screen width
	int screenWidth;
	boolean delMode;
	private Fragment fragment;

	public OtherLikeGridAdapter(List<T> list, Fragment fragment) {
		items = list;
		this.fragment = fragment;
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = BellaTixApplication.getInstance().screen_w;
	}

	/**
	 * Blank or whitespace-only URLs fall back to bundled placeholder images. iLikeUser is read
	 * without a check, so each item needs one.
	 */
	private void bindItem(int position, OtherLikeViewHolder holder) {
		ContentData$stuffLikedList item = (ContentData$stuffLikedList) items.get(position);
		// Content image
		if (item.iPicThumbURL != null && item.iPicThumbURL.trim().length() > 0) {
			LoadPicUtil.loadByUrl(fragment, item.iPicThumbURL).into(holder.contentImage);
		} else {
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.empty).into(holder.contentImage);
		}
		// User Icon
		if (item.iLikeUser.iUserAvatar != null && item.iLikeUser.iUserAvatar.trim().length() > 0) {
			LoadPicUtil.loadcircularByUrl(fragment, item.iLikeUser.iUserAvatar).into(holder.userAvatar);
		} else {
			LoadPicUtil.loadcircularByResourceId(fragment).load(R.drawable.defaulticon_user).into(holder.userAvatar);
		}
		// is choose?
		if (delMode && (Myfavourite_main.getDelList().contains(item.activityId + ""))) {
			holder.badgeImage.setVisibility(View.VISIBLE);
		} else {
			holder.badgeImage.setVisibility(View.GONE);
		}
		// Set data holder
		holder.userAvatar.setTag(holder.userAvatar.getId(), item);
		holder.contentImage.setTag(holder.contentImage.getId(), item);
		holder.divider.setTag(holder.divider.getId(), item);

	}

	/**
	 * Adds or removes the item's activityId in the shared list and shows or hides the check image
	 * inside res. The view passed in must carry the item tag set in bindItem.
	 */
	void toggleSelection(View res, View view) {
		ContentData$stuffLikedList model = (ContentData$stuffLikedList) view.getTag(view.getId());
		if (Myfavourite_main.getDelList().contains(model.activityId + "")) {
			// has choosen, cancel
			res.findViewById(R.id.check_image).setVisibility(View.GONE);
			Myfavourite_main.getDelList().remove(model.activityId + "");
		} else {
			res.findViewById(R.id.check_image).setVisibility(View.VISIBLE);
			Myfavourite_main.getDelList().add(model.activityId + "");
		}

	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return (items == null) ? 0 : items.size();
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
		// The holder is built once per inflated row and kept in the row's tag; recycled rows are
		// bound again on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.otherlike_item, null);
			convertView.setTag(new OtherLikeViewHolder(this, convertView));
		}

		final OtherLikeViewHolder holder = (OtherLikeViewHolder) convertView.getTag();
		bindItem(position, holder);
		if (delMode) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * getView reads this flag, so the adapter must be refreshed before the new mode shows.
	 */
	public void setDelModel(boolean flag) {
		this.delMode = flag;
	}
}
