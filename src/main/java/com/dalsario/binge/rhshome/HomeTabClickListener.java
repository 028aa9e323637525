package com.dalsario.binge.rhshome;

import android.view.View;

import com.dalsario.binge.R;

class HomeTabClickListener implements View.OnClickListener {
	
	final RHS_HomePage page;
	
	HomeTabClickListener(RHS_HomePage p) {
		page = p;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tabs map to indexes 0 to 2. Tapping the current tab does not refresh.
		case R.id.home_tab_food_image: {
			if (page.currentTabIndex != 0) {
				page.currentTabIndex = 0;
				page.refreshPage();
			}
		}
			break;
			case R.id.home_tab_people_image: {
				if (page.currentTabIndex != 1) {
					page.currentTabIndex = 1;
					page.refreshPage();
				}
			}
			break;
			case R.id.home_tab_sample_image: {
				if (page.currentTabIndex != 2) {
					page.currentTabIndex = 2;
					page.refreshPage();
				}
			}
			break;
			case R.id.home_tab_food_layout_add: {
				DoSomethingFragment doSomethingFragment = DoSomethingFragment.getInstance();
				
				// The add button slides up a fresh do-something panel.
				page.toolbarConfig.getRoot().slideUpNewContentFragment(false, doSomethingFragment);
			}
			break;
		case R.id.homepage_enter_fridge_btn: {
			page.toggleSearch();
		}
			break;	
		case R.id.search_clear: {
			page.searchEditText.setText("");
		}
			break;
		default:
			break;
		}
	}
}
