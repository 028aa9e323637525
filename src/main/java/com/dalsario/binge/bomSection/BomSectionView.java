package com.dalsario.binge.bomSection;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.api_util.ContentData$DetailBomEntity;
import com.dalsario.binge.cheese.Saycheese_detail_main;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.SpecialGridView;
import com.dalsario.binge.widget.SpecialListView;

/**
 * The bottom strips of the food, dish, say-cheese and deal pages: up to two titled lists of
 * ContentData$FoodLite items. A list of type 0 (other items of the same kind as the page) is shown
 * as a photo grid; any other type as rows of image, name, address and distance, whose taps are
 * routed by firstType / secondType (3 deal, 5 restaurant).
 */
public class BomSectionView extends LinearLayout {

	int firstType = -1, secondType = -1;
	toolbarConfigInterface config;
	private int screenWidth;

	public BomSectionView(Context context) {
		super(context);
		init();
	}

	public BomSectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		screenWidth = BellaTixApplication.getInstance().screen_w;
	}

	/**
	 * Builds the two strips. A null or empty list adds nothing for that strip.
	 */
	public void ConfigureBomSection(toolbarConfigInterface toolbar, Fragment fragment,
			ContentData$DetailBomEntity firstList, ContentData$DetailBomEntity secondList) {
		config = toolbar;
		removeAllViews();
		if (firstList != null) {
			firstType = firstList.iType;
			addSection(fragment, firstList, new BomSectionItemClickListener(this));
		}
		if (secondList != null) {
			secondType = secondList.iType;
			addSection(fragment, secondList, new BomSectionAltItemClickListener(this));
		}
	}

	private void addSection(Fragment fragment, ContentData$DetailBomEntity entity,
			android.widget.AdapterView.OnItemClickListener rowListener) {
		if (entity.iList == null || entity.iList.size() == 0) {
			return;
		}
		TextView title = new TextView(getContext());
		title.setText(entity.iTitle);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util_ui.getInstance().getTextSizeWithPix(45, screenWidth));
		int padding = 10 * screenWidth / 320;
		title.setPadding(padding, padding, padding, padding / 2);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (entity.iType == 0) {
			// The tiles open the same kind of page as the one hosting this view.
			int viewMode = 1;
			if (fragment instanceof Saycheese_detail_main) {
				viewMode = 2;
			} else if (fragment instanceof MenuFood_main) {
				viewMode = 4;
			}
			SpecialGridView grid = new SpecialGridView(getContext());
			grid.setNumColumns(3);
			grid.setStretchMode(SpecialGridView.STRETCH_COLUMN_WIDTH);
			grid.setAdapter(new GlassOthersAdapter(fragment, entity.iList, viewMode));
			addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		} else {
			SpecialListView list = new SpecialListView(getContext());
			list.setAdapter(new WoodRestoAdpter(fragment, entity.iList));
			list.setOnItemClickListener(rowListener);
			addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		View spacer = new View(getContext());
		addView(spacer, new LayoutParams(LayoutParams.MATCH_PARENT, padding));
	}
}
