/*
 * Binds a list of gift token items to cart rows, each showing a circular thumbnail, the name with
 * its quantity, and a total price of unit value times quantity. Rows reuse a holder kept in the
 * view's tag. An edit flag decides whether each row's remove button is shown and tagged with its
 * item and position. The list can be replaced or extended through appendToList, while setEdit and
 * setTokenInterface store state for later binding.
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
 * Adapter for Cart Item List
 */
public class CartListAdapter extends BaseAdapter {
	private ArrayList<ContentData$GiftTokenItem> items;
	private LayoutInflater inflater;
	private boolean editMode;
	private Fragment fragment;
	TokenCartEditInterface tokenCartEditListener;
	int screenWidth;

	public CartListAdapter(Fragment fragment, ArrayList<ContentData$GiftTokenItem> items) {
		appendToList(items, true);
		this.fragment = fragment;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Creates the list on first use, so the constructor's call always leaves a non-null list; with
	 * flush true an existing list is emptied before adding, and a null argument adds nothing.
	 */
	public void appendToList(ArrayList<ContentData$GiftTokenItem> newItem, boolean flush) {
		if (this.items == null) {
			this.items = new ArrayList<ContentData$GiftTokenItem>();
		} else {
			if (flush) {
				items.clear();
			}
		}
		if (newItem != null) {
			items.addAll(newItem);
		}
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		} else {
			return items.size();
		}

	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cart_item_row, null);
			convertView.setTag(new CartItemHolder(this, convertView));
		}

		CartItemHolder holder = (CartItemHolder) convertView.getTag();
		ContentData$GiftTokenItem givenItem = items.get(position);

		// Images whose trimmed URL has more than five characters load by URL; null or shorter
		// values fall back to the default drawable.
		if (givenItem.iGiftImage != null && givenItem.iGiftImage.trim().length() > 5) {
			LoadPicUtil.loadcircularByUrl(fragment, givenItem.iGiftImage)
					.into(holder.thumbView);

		} else {
			LoadPicUtil.loadcircularByResourceId(fragment).load(R.drawable.default_view).into(holder.thumbView);
		}

		holder.nameText.setText(new StringBuilder()
				.append(givenItem.iGiftName).append(" *")
				.append(givenItem.iNumber).toString());
		// Total price is unit value times quantity: iGiftIndex 30 and iNumber 2 show 60.
		holder.priceText.setText((givenItem.iGiftIndex * givenItem.iNumber)
				+ "");

		// Both branches set visibility because convertView may be a recycled row bound in the
		// other mode; the tags give a click handler the item and its position.
		if (editMode) {
			holder.removeButton.setVisibility(View.VISIBLE);
			holder.removeButton.setTag(R.id.tag_first, givenItem);
            holder.removeButton.setTag(R.id.tag_last, position);
		} else {
			holder.removeButton.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Only stored; visible rows change when getView binds them again.
	 */
	public void setEdit(boolean editMode) {
		this.editMode = editMode;
	}

	/**
	 * Interface for triggering Edit
	 * 
	 * @param tokenCartEditInterface
	 */
	public void setTokenInterface(
			TokenCartEditInterface tokenCartEditInterface) {
		this.tokenCartEditListener = tokenCartEditInterface;
	}

	public interface TokenCartEditInterface {
		
		public void reduceGiftItemData(ContentData$GiftTokenItem item, int position);
		
	}

}
