/*
 * Keeps a row of page-indicator images in step with a ViewPager. When a page is selected, the
 * indicator whose Integer tag equals the new position gets the selected-dot drawable and the rest
 * get the normal one. The position is also reported through the adapter's expandListener.
 */
package com.dalsario.binge.myEats;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.dalsario.binge.R;

import java.util.ArrayList;

class PageChangeListener implements OnPageChangeListener{
	final GridtypeExpandAdapter adapter;
	private final ArrayList pageIndicators;
	PageChangeListener(GridtypeExpandAdapter adapter,ArrayList indicator){
		this.adapter = adapter;
		pageIndicators = indicator;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		for (int i=0; i < pageIndicators.size(); i++){
			// Every entry must be an ImageView tagged with an Integer page index; a missing tag
			// fails when it is unboxed.
			int tagCheck = (Integer)((ImageView)pageIndicators.get(i)).getTag();
			if (tagCheck == position) {
				((ImageView)pageIndicators.get(i)).setBackgroundResource(R.drawable.food_detailpagertab_dot_seleted);
			}
			else{
				((ImageView)pageIndicators.get(i)).setBackgroundResource(R.drawable.food_detailpagertab_dot_normal);
			}
			adapter.expandListener.viewpagerposition(position);
		}
	}
}
