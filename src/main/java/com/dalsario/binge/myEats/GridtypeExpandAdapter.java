/*
 * Lays out food records, grouped by month key, as an expandable list whose group rows each show up
 * to three months side by side. The constructor collects the non-empty month keys into groupKeys
 * in descending order, and every row position and view tag is an index into that list. A month is
 * picked through setIndextChild, which also records the picked row in selectedGroup. The single
 * child row then shows that month's foods as pages of twelve in a ViewPager, with one indicator
 * dot per page, starting at the page set by setnowposition. indexChild must be set before a child
 * view is built, because getChildView reads it instead of groupPosition.
 */
package com.dalsario.binge.myEats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.MyPagerAdapter;
import com.dalsario.binge.api_util.ContentData$Food;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/******
 * 网格类型的adpater
 * **/
public class GridtypeExpandAdapter extends BaseExpandableListAdapter {

	/**
	 * Maps a month key to that month's foods. Keys are expected to run from 0 to size minus 1,
	 * because the constructor looks each one up by index.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, ArrayList<ContentData$Food>> dataMap; // 记录当前所有的数据集合
	/**
	 * Holds the non-empty month keys, highest first; row positions and view tags are indexes into
	 * this list.
	 */
	private ArrayList<Integer> groupKeys; // grouplist中view数据的集合
	private LayoutInflater inflater;
	View.OnClickListener childClickListener = new GridtypeExpandClickListener(this);
	GridtypeExpandAdapter$expandInterface expandListener; // 展开item点击回调接口
	/**
	 * One pager adapter is shared by every child view, and buildPages hands it the new pages each
	 * time a child view is built.
	 */
	MyPagerAdapter pagerAdapter = new MyPagerAdapter();
	private Context context;
	/**
	 * This is the pager page shown when the child view is built, and the page whose dot is drawn
	 * as focused; it is set through setnowposition.
	 */
	private int currentPosition = 0;
	/**
	 * Index into groupKeys of the month whose foods the child view shows; it stays -1 until
	 * setIndextChild is called.
	 */
	int indexChild = -1;
	/**
	 * Copy of indexChild that getGroupView compares with each slot's index to show or hide that
	 * slot's icon.
	 */
	int lastIndexChild = -1;
	int selectedGroup = -1; // 记录点击展开的group
	private GridTypeAdapter gridAdapter;
	private Fragment fragment;

	/**
	 * Sizes are written for a 320-wide screen and scaled as n * screenWidth / 320.
	 */
	int screenWidth;

	public GridtypeExpandAdapter(HashMap<Integer, ArrayList<ContentData$Food>> dataMap, GridtypeExpandAdapter$expandInterface expandListener, Fragment fragment) {
		this.dataMap = dataMap;
		this.expandListener = expandListener;

		// Walks the keys from size minus 1 down to 0, so groupKeys ends up descending and months
		// with no foods are left out. With keys 0 to 3 where key 2 is empty, groupKeys becomes [3,
		// 1, 0].
		groupKeys = new ArrayList<Integer>();
		if (dataMap.size() != 0) {
			for (int i = dataMap.size() - 1; i >= 0; i--) {
				if (dataMap.get(i).size() != 0) {
					groupKeys.add(i);
				}
			}
		}

		this.fragment = fragment;
		context = BellaTixApplication.getInstance().getContext();
		screenWidth = BellaTixApplication.getInstance().screen_w;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return dataMap.get(groupKeys.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return groupPosition;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "InflateParams", "NewApi" })
	private void buildPages(GridtypePagerHolder holder, ArrayList<ContentData$Food> datas) {
		// Cuts datas into consecutive pages of at most 12 foods in a 4-column grid, so 30 foods
		// give pages [0,12), [12,24) and [24,30). Each page's adapter holds a subList view of
		// datas, and gridAdapter is left pointing at the last page's adapter.
		int beginIndex = 0;
		int endIndex = 0;
		int gridCountPerPage = 12;
		List<View> pages = new ArrayList<View>();
		while (beginIndex < datas.size()) {
			endIndex = beginIndex + gridCountPerPage;
			// The last page is clamped so that subList stays in range.
			if (endIndex > datas.size()) {
				endIndex = datas.size();
			}

			View pageView = inflater.inflate(R.layout.layout_viewpager_page, null);

			GridView gridView = (GridView) pageView.findViewById(R.id.expandgrid);
			gridView.setNumColumns(4);

			List<ContentData$Food> pageDatas = datas.subList(beginIndex, endIndex);
			// Each cell is 60/320 of the screen width, which is 120 on a 640-wide screen.
			gridAdapter = new GridTypeAdapter(pageDatas, 60 * screenWidth / 320, fragment);
			gridView.setAdapter(gridAdapter);

			pages.add(pageView);

			beginIndex = endIndex;
		}

		pagerAdapter.appendToList(pages, true);

	}

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// When the list recycles a child view, the holder kept in the view's tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.childview, null);
			GridtypePagerHolder holder = new GridtypePagerHolder(this, convertView);
			convertView.setTag(holder);
		}

		final GridtypePagerHolder holder = (GridtypePagerHolder) convertView.getTag();
		// The month comes from indexChild as set through setIndextChild, not from groupPosition,
		// so indexChild has to be set first.
		ArrayList<ContentData$Food> datas = dataMap.get(groupKeys.get(indexChild));
		buildPages(holder, datas);

		// Dots left on a recycled view are cleared before one dot per page is drawn.
		holder.indicatorLayout.removeAllViews();
		// 页面指示器列表
		final ArrayList<ImageView> views = new ArrayList<ImageView>();

		 for (int index = 0; index < pagerAdapter.getCount(); index++) {
			 ImageView imageView = new ImageView(context);
			 // Dots are 6/320 of the screen width with 2/320 side margins, so a 640-wide screen
			 // gives 12 by 12 dots spaced 4 apart.
			 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(6 * screenWidth / 320, 6 * screenWidth / 320);
			 int margin = 2 * screenWidth / 320;
			 params.setMargins(margin, -1, margin, -1);
			 imageView.setLayoutParams(params);
			 // 设置圆点默认背景
			 if (index == currentPosition) {
				 imageView.setBackgroundResource(R.drawable.page_indicator_focused);
			 } else {
				 imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
			 }
			 imageView.setTag(index);
			 holder.indicatorLayout.addView(imageView);// 添加进序列
			 views.add(imageView);
		 }

		LogUtils.i("getChildView****", currentPosition + "***********");
		// The adapter is set before setCurrentItem so that the pager has pages to move to.
		holder.pager.setAdapter(pagerAdapter);
		holder.pager.setCurrentItem(currentPosition);
		// Listeners left on a recycled pager are cleared, so only one PageChangeListener, holding
		// this row's dots, reacts to swipes.
		holder.pager.clearOnPageChangeListeners();
		holder.pager.addOnPageChangeListener(new PageChangeListener(this, views));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each expanded row has a single child: the pager holding the picked month's foods.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupKeys.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Three months fit in each row, rounded up: 7 keys give 7/3 = 2, plus 1 for the remainder,
		// so 3 rows.
		int size = 0;
		if (groupKeys == null) {
			size = 0;
		} else {
			size = groupKeys.size() / 3;
			if (groupKeys.size() % 3 > 0) {
				size += 1;
			}
		}

		return size;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listviewgroup, null);
			GridtypeExpandViewHolder holder = new GridtypeExpandViewHolder(this, convertView);
			convertView.setTag(holder);
		}

		GridtypeExpandViewHolder holder = (GridtypeExpandViewHolder) convertView.getTag();

		// Row n shows the groupKeys entries at indexes 3n, 3n+1 and 3n+2, so row 1 starts at index
		// 3.
		int first = groupPosition * 3;
		String nowMonth = Util_ui.getInstance().getMonthCharacter(groupKeys.get(first));
		ContentData$Food nowFood = dataMap.get(groupKeys.get(first)).get(0); // 当前月份的第一个元素
		String picThumbUrl = nowFood.iFoodPicThumbURL;

		// A thumbnail URL that is null, or shorter than six characters after trimming, counts as
		// missing and gets the loading placeholder.
		if (picThumbUrl != null && picThumbUrl.trim().length() > 5) {
			LoadPicUtil.loadByUrl(fragment, picThumbUrl).into(holder.photo1);
		} else {
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.image_loading).into(holder.photo1);
		}

		holder.text1.setText(nowMonth);
		holder.photo1.setBackgroundColor(Color.WHITE);
		holder.rotatedLabel1.setVisibility(View.VISIBLE);
		holder.button1.setVisibility(View.VISIBLE);

		// Tags hold the index into groupKeys, not the key itself, under each view's own id.
		holder.photo1.setTag(R.id.montheat_monthphoto1, first);
		holder.rotatedLabel1.setTag(R.id.myeats_monthfrontline_month1, first);
		holder.button1.setTag(R.id.montheat_monthbutton1, first);

		holder.rotatedLabel1.setText(dataMap.get(groupKeys.get(first)).size() + context.getString(R.string.m_number_eats));
		// While no month has been picked, the icon is hidden in every slot; once one is picked,
		// only the picked slot hides it and the other slots show it.
		if (lastIndexChild == -1 || lastIndexChild == first) {
			holder.icon1.setVisibility(View.GONE);
		} else {
			holder.icon1.setVisibility(View.VISIBLE);
		}

		// The second slot is filled only when the row has a month at first + 1. Otherwise its
		// views are made INVISIBLE, which keeps their space, and their text is cleared so a
		// recycled row shows nothing stale.
		if (first + 1 < groupKeys.size()) {
			String nextMonth = Util_ui.getInstance().getMonthCharacter(groupKeys.get(first + 1));
			ContentData$Food nextFood = dataMap.get(groupKeys.get(first + 1)).get(0); // 当前月份的第一个元素
			String picThumbUrlNext = nextFood.iFoodPicThumbURL;
			if (picThumbUrlNext != null && picThumbUrlNext.trim().length() > 5) {
				LoadPicUtil.loadByUrl(fragment, nextFood.iFoodPicThumbURL).into(holder.photo2);
			} else {
				LoadPicUtil.loadByResourceId(fragment).load(R.drawable.image_loading).into(holder.photo2);
			}

			holder.text2.setText(nextMonth);
			holder.photo2.setBackgroundColor(Color.WHITE);
			holder.photo2.setTag(R.id.montheat_monthphoto2, first + 1);
			holder.rotatedLabel2.setTag(R.id.myeats_monthfrontline_month2, first + 1);
			holder.button2.setTag(R.id.montheat_monthbutton2, first + 1);

			holder.rotatedLabel2.setText(dataMap.get(groupKeys.get(first + 1)).size() + context.getString(R.string.m_number_eats));
			holder.photo2.setVisibility(View.VISIBLE);
			holder.rotatedLabel2.setVisibility(View.VISIBLE);
			holder.button2.setVisibility(View.VISIBLE);

			if (lastIndexChild == -1 || lastIndexChild == first + 1) {
				holder.icon2.setVisibility(View.GONE);
			} else {
				holder.icon2.setVisibility(View.VISIBLE);
			}
		} else {
			holder.photo2.setVisibility(View.INVISIBLE);
			holder.rotatedLabel2.setVisibility(View.INVISIBLE);
			holder.button2.setVisibility(View.INVISIBLE);

			holder.rotatedLabel2.setText(null);
			holder.text2.setText(null);

			holder.icon2.setVisibility(View.GONE);
		}

		// The third slot is filled the same way for index first + 2, so the last row of 7 keys
		// (first = 6) leaves both extra slots empty.
		if (first + 2 < groupKeys.size()) {
			String nextMonth = Util_ui.getInstance().getMonthCharacter(groupKeys.get(first + 2));
			ContentData$Food nextFood = dataMap.get(groupKeys.get(first + 2)).get(0); // 当前月份的第一个元素
			String picThumbUrlNext = nextFood.iFoodPicThumbURL;
			if (picThumbUrlNext != null && picThumbUrlNext.trim().length() > 5) {
				LoadPicUtil.loadByUrl(fragment, picThumbUrlNext).into(holder.photo3);
			} else {
				LoadPicUtil.loadByResourceId(fragment).load(R.drawable.image_loading).into(holder.photo3);
			}

			holder.text3.setText(nextMonth);
			holder.photo3.setBackgroundColor(Color.WHITE);
			holder.photo3.setTag(R.id.montheat_monthphoto3, first + 2);
			holder.rotatedLabel3.setTag(R.id.myeats_monthfrontline_month3, first + 2);
			holder.button3.setTag(R.id.montheat_monthbutton3, first + 2);

			holder.rotatedLabel3.setText(dataMap.get(groupKeys.get(first + 2)).size() + context.getString(R.string.m_number_eats));
			holder.photo3.setVisibility(View.VISIBLE);
			holder.rotatedLabel3.setVisibility(View.VISIBLE);
			holder.button3.setVisibility(View.VISIBLE);

			if (lastIndexChild == -1 || lastIndexChild == first + 2) {
				holder.icon3.setVisibility(View.GONE);
			} else {
				holder.icon3.setVisibility(View.VISIBLE);
			}
		} else {
			holder.photo3.setVisibility(View.INVISIBLE);
			holder.rotatedLabel3.setVisibility(View.INVISIBLE);
			holder.button3.setVisibility(View.INVISIBLE);

			holder.rotatedLabel3.setText(null);
			holder.text3.setText(null);

			holder.icon3.setVisibility(View.GONE);
		}
		

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public int getIndextChild() {
		return indexChild;
	}

	public void setIndextChild(int index) {
		indexChild = index;
		this.lastIndexChild = indexChild;
		// The loop stops at the first i for which the index is below 3i, so selectedGroup is index
		// / 3; for example, 7 stops at i = 3 and gives row 2, and -1 gives row 0.
		for (int i = 1; i > 0; i++) {
			if (indexChild < i * 3) {
				selectedGroup = i - 1;
				break;
			}
		}
	}

	public void setnowposition(int position) {
		// This only stores the page for the next getChildView; the adapter is not notified here.
		currentPosition = position;
	}
}
