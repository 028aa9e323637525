/*
 * Binds the deals history list to rows built through DealsHistoryRowHolder. In edit mode it shows
 * a selection area with a check box for each row. The chosen deal ids are kept in selectedIds, and
 * historyInterface hears when every row becomes selected or the select-all state is lost. getView
 * tags each tappable part of a row with that row's item, so the one shared clickListener can tell
 * which deal was touched.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.api_util.RestoContentData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData.dealsResto;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class DealsHistoryAdapter extends BaseAdapter {

	private ArrayList<RestoContentData.dealsResto> dealsList;
	private LayoutInflater inflater;
	private Fragment fragment;
	public DealsHistoryAdapter$DealsHistoryInterface historyInterface;
	boolean editMode;
	private boolean selectAll;
	private ArrayList<Long> selectedIds;
	int screenWidth;
	View.OnClickListener clickListener = new DealsHistoryItemClickListener(this);
	
	public DealsHistoryAdapter(ArrayList<RestoContentData.dealsResto> dealsList, Fragment fragment) {
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Runs before fragment is assigned, which works because appendTopListData only touches
		// dealsList.
		this.appendTopListData(dealsList, true);
		this.fragment = fragment;
		screenWidth = BellaTixApplication.getInstance().screen_w;
	}

	@Override
	public int getCount() {

		return (dealsList == null) ? 0 : dealsList.size();
	}

	/**
	 * An id is added only once. When the count reaches the list size, select-all is set and
	 * reported. For example, with three rows, the third distinct id triggers setSelectAll(true).
	 * Without historyInterface nothing is reported and selectAll stays unchanged.
	 */
	final void selectId(long id){
		if (selectedIds == null) {
			selectedIds = new ArrayList<Long>();
		}
		if (!selectedIds.contains(id)) {
			selectedIds.add(id);
			if (historyInterface!=null 
					&& selectedIds.size()>=dealsList.size()) {
				selectAll = true;
				historyInterface.setSelectAll(true);
			}
		}
	}
	
	final void deselectId(long id){
		if (selectedIds!=null) {
			// Long.valueOf makes this call remove(Object) and remove the id itself. With a plain
			// long it would be taken as remove(int index).
			selectedIds.remove(Long.valueOf(id));
			// Select-all is cleared and reported only if it was on, so a single deselect after
			// selecting everything sends one false.
			if (selectAll && historyInterface!=null) {
				selectAll = false;
				historyInterface.setSelectAll(false);
			}
		}
	}
	
	/**
	 * Returns the live selection list, created empty on first use, so changes made by the caller
	 * change the adapter's selection too.
	 */
	public ArrayList<Long> getDelIdArrayList() {
		if (selectedIds == null) {
			selectedIds = new ArrayList<Long>();
		}
		return selectedIds;
	}

	/**
	 * When isToRefresh is true the old rows are cleared first. A null appendData adds nothing, so
	 * a refresh with null leaves the list empty.
	 */
	public void appendTopListData(ArrayList<RestoContentData.dealsResto> appendData, boolean isToRefresh)
	{
		if (dealsList == null) {
			dealsList = new ArrayList<RestoContentData.dealsResto>();
		} else if (isToRefresh) {
			dealsList.clear();
		}
		if (appendData != null) {
			dealsList.addAll(appendData);
		}
	}

	@Override
	public Object getItem(int arg0) {
		return dealsList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Uses the position as the id, so the id of a row changes when rows are added or removed
		// above it.
		return arg0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View row, ViewGroup arg2) {
		DealsHistoryRowHolder holder;
		if (row == null) {
			row = inflater.inflate(R.layout.deals_history_row_, null);
			holder = new DealsHistoryRowHolder(this, row);
			row.setTag(holder);
		} else {
			holder = (DealsHistoryRowHolder) row.getTag();
		}

		if (editMode) {
			holder.selectArea.setVisibility(View.VISIBLE);
		}else {
			holder.selectArea.setVisibility(View.GONE);
		}
		RestoContentData.dealsResto dResto = dealsList.get(position);
		// The check box state comes from selectedIds on every bind, because recycled rows would
		// otherwise keep the previous row's check.
		if (selectedIds!=null 
				&& selectedIds.contains(dResto.iId)) {
			holder.selectCheckBox.setChecked(true);
		}else {
			holder.selectCheckBox.setChecked(false);
		}
		holder.titleText.setText(dResto.iTitle);

		holder.originalPriceText.setText(fragment.getString(R.string.symbol_RMB)
				+ dResto.iPrice);

		holder.priceText.setText(fragment.getString(R.string.symbol_RMB)
				+ dResto.iDealPrice);

		holder.dateText.setText(fragment.getString(R.string.Deals_history_data1)
				+ dResto.iCountPurchasedDeal);

		holder.statusText.setText(fragment.getString(R.string.Deals_history_data2)
				+ dResto.iDealPurTotalMoney);

		// A thumbnail URL of five characters or fewer after trimming counts as missing and the
		// default drawable is shown.
		if (dResto.iDealThumImage != null && dResto.iDealThumImage.trim().length() > 5) {
			LoadPicUtil.loadcircularByUrl(fragment, dResto.iDealThumImage).into(holder.thumbImage);
		}else {
			LoadPicUtil.loadByResourceId(fragment)
			.load(R.drawable.ic_layout_dealshistory).into(holder.thumbImage);
		}

		// Each clickable part carries the row's item as its tag, so the shared listener can read
		// the item from whichever view was tapped.
		holder.thumbFrame.setTag(dResto);
		holder.contentFrame.setTag(dResto);
		holder.reSaleButton.setTag(dResto);
		holder.selectCheckBox.setTag(dResto);
		holder.checkArea.setTag(dResto);
		return row;
	}

	public void setDealsHistoryInterface(DealsHistoryAdapter$DealsHistoryInterface iInterface) {
		this.historyInterface = iInterface;
	}
	
	public void setEditMode(boolean _editMode) {
		editMode = _editMode;
	}
	
	/**
	 * Selecting all rebuilds the selection from every row's iId, and deselecting clears it. Unlike
	 * selectId and deselectId, this does not call historyInterface. None of these setters calls
	 * notifyDataSetChanged, so the list redraws only when the caller asks.
	 */
	public void setIsSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
		if(!selectAll && selectedIds!=null){
			selectedIds.clear();
		}else if (selectAll) {
			if (selectedIds == null) {
				selectedIds = new ArrayList<Long>();
			}else {
				selectedIds.clear();
			}
			if (dealsList !=  null) {
				for (int i = 0; i < dealsList.size(); i++) {
					selectedIds.add(dealsList.get(i).iId);
				}
			}
		}
	}
	
}
