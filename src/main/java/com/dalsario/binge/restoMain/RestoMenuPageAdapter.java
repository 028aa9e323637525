/*
 * Adapts restaurant menu categories to a sectioned list: each category is a section whose header
 * shows its name, and each row shows up to four menu items side by side. appendToList fills the
 * adapter's own list, getCountForSection turns a category's item count into a row count, and
 * getItemView fills a row's four slots from consecutive items. setMinNumRow switches to a single
 * section padded to a minimum number of rows, and setShowHeader hides the headers; both are read
 * when the list next asks for counts and views.
 */
package com.dalsario.binge.restoMain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.RestoContentData.menuDetailItem;
import com.dalsario.binge.api_util.RestoContentData.roCategoryMenu;
import com.dalsario.binge.thirdpartylibrary.SectionedBaseAdapter;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;
import java.util.List;

public class RestoMenuPageAdapter extends SectionedBaseAdapter {

	private ArrayList<RestoContentData.roCategoryMenu> categories;
	private Fragment fragment;
	private LayoutInflater inflater;
	/**
	 * Items per row; getItemView fills exactly four hard-coded slots, so this must stay 4.
	 */
	private int columns = 4;
	/**
	 * -1 means no minimum; any other value also forces getSectionCount to 1.
	 */
	private int minNumRow = -1;
	private boolean showHeader = true;
	View.OnClickListener itemClickListener= new RestoMenuItemClickListener(this);
	
	int screenWidth;
	

	public RestoMenuPageAdapter(Fragment fragment, ArrayList<RestoContentData.roCategoryMenu> categories) {
		this.fragment = fragment;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		appendToList(categories, true);

		inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Creates the backing list on first use; replace clears it first, and a null argument adds
	 * nothing, so appendToList(null, true) empties the adapter. Items are copied into the
	 * adapter's own list, so later changes to the caller's list are not seen.
	 */
	public void appendToList(List<RestoContentData.roCategoryMenu> categories,
			boolean replace) {
		if (this.categories == null) {
			this.categories = new ArrayList<RestoContentData.roCategoryMenu>();
		}
		if (replace) {
			this.categories.clear();
		}
		if (categories != null) {
			this.categories.addAll(categories);
		}
	}

	@Override
	public int getCountForSection(int section) {
		int result = 0;
		// Ceiling division of the category's item count by columns: 10 items give 10/4 = 2, plus 1
		// for the remainder, so 3 rows; an empty category gives 0.
		if (categories != null && categories.size() > 0) {
			result = categories.get(section).iMenuList.size() / columns;
			if (categories.get(section).iMenuList.size() % columns > 0) {
				result = result + 1;
			}
		}
		// Padding rows beyond the real ones are rendered by getItemView with all four slots
		// invisible.
		if (minNumRow != -1 && result < minNumRow) {
			result = minNumRow;
		}
		return result;
	}

	@Override
	public Object getItem(int section, int position) {
		// Returns the whole category, whatever the position.
		return (categories == null) ? null : categories.get(section);
	}

	@Override
	public long getItemId(int section, int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		View view = convertView;

		// Gather all views of the row here
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_resto_menu_item_row, null);
			view.setTag(new RestoMenuHolder(this,view));
		}
		RestoMenuHolder holder = (RestoMenuHolder) view.getTag();
		// Starts empty so a section past the end of categories, possible in minNumRow mode, yields
		// a row of four hidden slots.
		ArrayList<menuDetailItem> menuArray = new ArrayList<menuDetailItem>();
		menuDetailItem menuItem;

		if (section < categories.size()) {
			menuArray = categories.get(section).iMenuList;
		}

		// Slot k of row p shows item columns*p+k: with 10 items, row 2 fills slots one and two
		// with items 8 and 9 and hides slots three and four. Hidden slots use INVISIBLE so the
		// visible ones keep their column positions, and their tag is cleared so a recycled row
		// does not keep the item it showed before.
		if (columns * position < menuArray.size()) {
			menuItem = menuArray.get(columns * position);
			String imageUrl = menuItem.iImageURL;
			// A null URL, or one of five characters or fewer, falls back to the bundled default
			// image.
			if (imageUrl != null && imageUrl.length() > 5) {
				 LoadPicUtil.loadByUrl(fragment, menuItem.iImageURL).into(
			  holder.itemOneIcon);
			} else {
				LoadPicUtil
						.loadByResourceId(fragment)
						.load(R.drawable.rest_default_r1_c1)
						.into(holder.itemOneIcon);
			}
			 // Names longer than 12 characters are cut to their first 12; a null name is passed
			 // through as is.
			 if (menuItem.iItemName != null && menuItem.iItemName.length() > 12)
			 {
			 holder.itemOneLabel.setText(menuItem.iItemName.substring(0, 12));
			 } else {
			 holder.itemOneLabel.setText(menuItem.iItemName);
			 }
			// The badge shows only when iSpecial is exactly 1.
			if (menuItem.iSpecial == 1) {
				holder.itemOneBadge.setVisibility(View.VISIBLE);
			} else {
				holder.itemOneBadge.setVisibility(View.GONE);
			}
			holder.itemOne.setVisibility(View.VISIBLE);

			holder.itemOne.setTag(menuItem);
		} else {
			holder.itemOne.setVisibility(View.INVISIBLE);
			holder.itemOne.setTag(null);
		}

		// Slots two to four repeat the first slot's steps with offsets 1, 2 and 3.
		if ((columns * position + 1) < menuArray.size()) {
			menuItem = menuArray.get(columns * position + 1);
			String imageUrl = menuItem.iImageURL;
			if (imageUrl != null && imageUrl.length() > 5) {
				 LoadPicUtil.loadByUrl(fragment, menuItem.iImageURL).into(
			  holder.itemTwoIcon);
			} else {
				LoadPicUtil
						.loadByResourceId(fragment)
						.load(R.drawable.rest_default_r1_c1)
						.into(holder.itemTwoIcon);
			}
			 if (menuItem.iItemName != null && menuItem.iItemName.length() > 12)
			 {
			 holder.itemTwoLabel.setText(menuItem.iItemName.substring(0, 12));
			 } else {
			 holder.itemTwoLabel.setText(menuItem.iItemName);
			 }
			if (menuItem.iSpecial == 1) {
				holder.itemTwoBadge.setVisibility(View.VISIBLE);
			} else {
				holder.itemTwoBadge.setVisibility(View.GONE);
			}
			holder.itemTwo.setVisibility(View.VISIBLE);
			holder.itemTwo.setTag(menuItem);
		} else {
			holder.itemTwo.setVisibility(View.INVISIBLE);
			holder.itemTwo.setTag(null);
		}

		if ((columns * position + 2) < menuArray.size()) {
			menuItem = menuArray.get(columns * position + 2);
			String imageUrl = menuItem.iImageURL;
			if (imageUrl != null && imageUrl.length() > 5) {
				 LoadPicUtil.loadByUrl(fragment, menuItem.iImageURL).into(
			      holder.itemThreeIcon);
			} else {
				LoadPicUtil
						.loadByResourceId(fragment)
						.load(R.drawable.rest_default_r1_c1)
						.into(holder.itemThreeIcon);
			}
			 if (menuItem.iItemName != null && menuItem.iItemName.length() > 12)
			 {
			 holder.itemThreeLabel.setText(menuItem.iItemName.substring(0, 12));
			 } else {
			 holder.itemThreeLabel.setText(menuItem.iItemName);
			 }
			if (menuItem.iSpecial == 1) {
				holder.itemThreeBadge.setVisibility(View.VISIBLE);
			} else {
				holder.itemThreeBadge.setVisibility(View.GONE);
			}
			holder.itemThree.setVisibility(View.VISIBLE);
			holder.itemThree.setTag(menuItem);
		} else {
			holder.itemThree.setVisibility(View.INVISIBLE);
			holder.itemThree.setTag(null);
		}

		
		if ((columns * position + 3) < menuArray.size()) {
			menuItem = menuArray.get(columns * position + 3);
			String imageUrl = menuItem.iImageURL;
			if (imageUrl != null && imageUrl.length() > 5) {
				 LoadPicUtil.loadByUrl(fragment, menuItem.iImageURL).into(
				 holder.itemFourIcon);
			} else {
				LoadPicUtil
						.loadByResourceId(fragment)
						.load(R.drawable.rest_default_r1_c1)
						.into(holder.itemFourIcon);
			}
			 if (menuItem.iItemName != null && menuItem.iItemName.length() > 12)
			 {
			 holder.itemFourLabel.setText(menuItem.iItemName.substring(0, 12));
			 } else {
			 holder.itemFourLabel.setText(menuItem.iItemName);
			 }
			if (menuItem.iSpecial == 1) {
				holder.itemFourBadge.setVisibility(View.VISIBLE);
			} else {
				holder.itemFourBadge.setVisibility(View.GONE);
			}
			holder.itemFour.setVisibility(View.VISIBLE);
			holder.itemFour.setTag(menuItem);
		} else {
			holder.itemFour.setVisibility(View.INVISIBLE);
			holder.itemFour.setTag(null);
		}
     
		return view;
	}

	@Override
	public int getSectionCount() {
		// In minNumRow mode only section 0, the first category, is shown, however many categories
		// there are.
		int result = (categories == null) ? 0 : categories.size();
		if (minNumRow != -1) {
			result = 1;
		}
		return result;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		View view = convertView;

		// Gather all views of the row here
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_resto_menu_header, null);
			view.setTag(new RestoMenuHeaderHolder(this,view));
		}
		RestoMenuHeaderHolder holder = (RestoMenuHeaderHolder) view.getTag();
		// The text is set only for a section that exists in categories, so a header for a section
		// past the end, possible in minNumRow mode with no categories, keeps whatever text it had.
		holder.header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
		roCategoryMenu menese;

		if (categories != null && section < categories.size()) {
			menese = categories.get(section);
			holder.header.setText(menese.iCategoryName);
		}

		return view;
	}

	public void setMinNumRow(int minNum) {
		minNumRow = minNum;
	}

	/**
	 * Guests see the menu preview without category headers.
	 */
	public void setShowHeader(boolean show) {
		showHeader = show;
	}

}
