/*
 * Lays out foods four to a row. getCount turns the food count into rows and applies the row
 * bounds, and getView fills each of a row's four slots from a recycled FoodListViewHolder. Each
 * filled slot carries its food as the button's tag. appendToList does not notify, so callers must
 * do that after changing data.
 */
package com.dalsario.binge.restoMain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$Food;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The food tab of a restaurant page: rows of four food slots. The row count can be capped
 * (maxNumRow) and padded with empty rows (minNumRow); -1 turns either off.
 */
public class RestoFoodListAdapter extends BaseAdapter {

	private static final int ITEMS_PER_ROW = 4;

	private ArrayList<ContentData$Food> foods = new ArrayList<ContentData$Food>();
	private RestoFragment fragment;
	private LayoutInflater inflater;
	private int maxNumRow = -1;
	private int minNumRow = -1;
	int screenWidth;
	View.OnClickListener itemClickListener = new FoodItemClickListener(this);

	public RestoFoodListAdapter(RestoFragment fragment) {
		this.fragment = fragment;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * With replace true the list is cleared first; a null list then leaves it empty, while a null
	 * list without replace changes nothing.
	 */
	public void appendToList(List<ContentData$Food> list, boolean replace) {
		if (replace) {
			foods.clear();
		}
		if (list != null) {
			foods.addAll(list);
		}
	}

	/**
	 * The minimum is applied first, so the maximum wins when both apply.
	 */
	public void setMaxMinNumRow(int max, int min) {
		maxNumRow = max;
		minNumRow = min;
	}

	@Override
	public int getCount() {
		// Rows are the ceiling of size / 4: 9 foods give 2 full rows plus 1, so 3; 0 foods give 0.
		int count = foods.size() / ITEMS_PER_ROW;
		if (foods.size() % ITEMS_PER_ROW > 0) {
			count++;
		}
		// E.g. 3 rows with minNumRow 5 give 5, the last two rows holding only invisible slots.
		if (minNumRow != -1 && count < minNumRow) {
			count = minNumRow;
		}
		// Applied last, so with min 5 and max 4 the result is 4.
		if (maxNumRow != -1 && count > maxNumRow) {
			count = maxNumRow;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Indexes the flat food list, not rows, and gives null past the end; getView does not use
		// it.
		return position < foods.size() ? foods.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.resto_food_list_row, null);
			convertView.setTag(new FoodListViewHolder(this, convertView));
		}
		FoodListViewHolder holder = (FoodListViewHolder) convertView.getTag();
		View[] buttons = { holder.itemButton1, holder.itemButton2, holder.itemButton3, holder.itemButton4 };
		ImageView[] images = { holder.itemImage1, holder.itemImage2, holder.itemImage3, holder.itemImage4 };
		TextView[] names = { holder.itemName1, holder.itemName2, holder.itemName3, holder.itemName4 };
		ImageView[] icons = { holder.itemIcon1, holder.itemIcon2, holder.itemIcon3, holder.itemIcon4 };

		// Slot k of row position shows food 4*position+k; past the end it is INVISIBLE and
		// untagged, so a recycled row keeps no stale food.
		for (int k = 0; k < ITEMS_PER_ROW; k++) {
			// E.g. row 2, slot 1 is index 9.
			int index = ITEMS_PER_ROW * position + k;
			if (index < foods.size()) {
				ContentData$Food food = foods.get(index);
				if (food.iFoodPicThumbURL != null && food.iFoodPicThumbURL.length() > 5) {
					LoadPicUtil.loadByUrl(fragment, food.iFoodPicThumbURL).into(images[k]);
				} else {
					LoadPicUtil.loadByResourceId(fragment).load(R.drawable.rest_default_r1_c1).into(images[k]);
				}
				// Names longer than 12 characters are cut to their first 12.
				if (food.iName != null && food.iName.length() > 12) {
					names[k].setText(food.iName.substring(0, 12));
				} else {
					names[k].setText(food.iName);
				}
				// The icon shows only when iIsMenu is 1.
				icons[k].setVisibility(food.iIsMenu == 1 ? View.VISIBLE : View.GONE);
				buttons[k].setVisibility(View.VISIBLE);
				buttons[k].setTag(food);
			} else {
				// INVISIBLE rather than GONE keeps the empty slot's space, so filled slots stay in
				// their columns.
				buttons[k].setVisibility(View.INVISIBLE);
				buttons[k].setTag(null);
			}
		}
		return convertView;
	}
}
