/*
 * Lays out gift token items three to a row, so the adapter's positions are rows, not items. Each
 * getView fills the left, middle and right cells from the items at row times three plus zero, one
 * and two. Cells past the end of the list are hidden, and each visible cell's layout is tagged
 * with its item. The list is replaced or extended via appendToList, and the selection listener is
 * stored alongside.
 */
package com.dalsario.binge.rhstokengift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$GiftTokenItem;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

/**
 * Adapter showing gift items in rows of three.
 */
public class GiftListAdapter extends BaseAdapter {

	private ArrayList<ContentData$GiftTokenItem> items;
	private LayoutInflater inflater;
	private Fragment fragment;
	int screenWidth;
	/**
	 * Cells per row; getCount and getView both rely on it.
	 */
	private final int columns = 3;
	tokenGiftSelectedInterface selectedListener;

	public GiftListAdapter(Fragment fragment,
			ArrayList<ContentData$GiftTokenItem> giftItems,
			tokenGiftSelectedInterface selectedListener) {
		appendToList(giftItems, true);
		this.fragment = fragment;
		this.selectedListener = selectedListener;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Creates the list on first call; flush empties an existing list first, and a null argument
	 * adds nothing.
	 */
	public void appendToList(ArrayList<ContentData$GiftTokenItem> newItems, boolean flush) {
		if (this.items == null) {
			this.items = new ArrayList<ContentData$GiftTokenItem>();
		} else {
			if (flush) {
				items.clear();
			}
		}
		if (newItems != null) {
			items.addAll(newItems);
		}
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		} else {
			// Rows are the item count divided by three, rounded up: 7 items give 2 full rows plus
			// 1 for the remainder, so 3.
			int count = items.size() / columns;
			if (items.size() % columns > 0) {
				count += 1;
			}
			return count;
		}
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null because a row covers up to three items; each cell's item is in its layout
		// tag instead.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gift_token_row, null);
			convertView.setTag(new GiftListViewHolder(this, convertView));
		}

		GiftListViewHolder holder = (GiftListViewHolder) convertView.getTag();

		// Each cell sets visibility in both branches so a recycled row keeps no stale cell; for
		// row 2 of 7 items only index 6 exists, so the middle and right cells are hidden.
		if (position * columns < items.size()) {
			int index = position * columns;
			ContentData$GiftTokenItem item = items.get(index);

			// Null images or those with a trimmed length of five or less use the default drawable.
			if (item.iGiftImage == null
					|| item.iGiftImage.trim().length() <= 5) {
				LoadPicUtil.loadByResourceId(fragment).load(R.drawable.default_view).into(holder.leftThumb);
			} else {
				LoadPicUtil.loadByUrlNoPlaceHolder(fragment,
						item.iGiftImage).into(holder.leftThumb);
			}
			holder.leftSubtitle.setText(item.iGiftName);
			holder.leftName.setText(item.iGiftIndex + "");
			// The tag carries the item so a click on the cell can find what it shows.
			holder.leftLayout.setTag(item);
			holder.leftLayout.setVisibility(View.VISIBLE);

		} else {
			holder.leftLayout.setVisibility(View.GONE);
		}

		if (position * columns + 1 < items.size()) {
			int index = position * columns + 1;
			ContentData$GiftTokenItem item = items.get(index);

			if (item.iGiftImage == null
					|| item.iGiftImage.trim().length() <= 5) {
				LoadPicUtil.loadByResourceId(fragment).load(R.drawable.default_view).into(holder.middleThumb);
			} else {
				LoadPicUtil.loadByUrlNoPlaceHolder(fragment,
						item.iGiftImage).into(holder.middleThumb);
			}
			holder.middleSubtitle.setText(item.iGiftName);
			holder.middleName.setText(item.iGiftIndex + "");
			holder.middleLayout.setTag(item);
			holder.middleLayout.setVisibility(View.VISIBLE);

		} else {
			holder.middleLayout.setVisibility(View.GONE);
		}

		if (position * columns + 2 < items.size()) {
			int index = position * columns + 2;
			ContentData$GiftTokenItem item = items.get(index);
			if (item.iGiftImage == null
					|| item.iGiftImage.trim().length() <= 5) {
				LoadPicUtil.loadByResourceId(fragment).load(R.drawable.default_view).into(holder.rightThumb);
			} else {
				LoadPicUtil.loadByUrlNoPlaceHolder(fragment,
						item.iGiftImage).into(holder.rightThumb);
			}
			holder.rightSubtitle.setText(item.iGiftName);
			holder.rightName.setText(item.iGiftIndex + "");
			holder.rightLayout.setTag(item);
			holder.rightLayout.setVisibility(View.VISIBLE);

		} else {
			holder.rightLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	public interface tokenGiftSelectedInterface {
		
		public void itemSeleced(ContentData$GiftTokenItem item);
		
	}

}
