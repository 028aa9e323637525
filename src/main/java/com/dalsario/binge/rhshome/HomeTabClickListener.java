/*
 * Handles taps on the home page's three tabs, the settings button, the search action button and
 * the search clear icon, updating page state or opening screens.
 */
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
		case R.id.rhshomepage_tab1_tv: {
			// Re-tapping the tab that is already selected does nothing, so refreshPage runs only
			// when currentTabIndex really changes.
			if (page.currentTabIndex != 0) {
				page.currentTabIndex = 0;
				page.refreshPage();
			}
		}
			break;
			case R.id.rhshomepage_tab2_tv: {
				if (page.currentTabIndex != 1) {
					page.currentTabIndex = 1;
					page.refreshPage();
				}
			}
			break;
			case R.id.rhshomepage_tab3_tv: {
				if (page.currentTabIndex != 2) {
					page.currentTabIndex = 2;
					page.refreshPage();
				}
			}
			break;
			case R.id.rhshomepage_tab_settings: {
				DoSomethingFragment doSomethingFragment = DoSomethingFragment.getInstance();
				
				// The settings button slides the DoSomethingFragment up over the current content.
				page.toolbarConfig.getRoot().slideUpNewContentFragment(false, doSomethingFragment);
			}
			break;
		case R.id.rhshomepage_action_button: {
			page.toggleSearch();
		}
			break;	
		case R.id.rhshomepage_search_clear_imageview: {
			// Clears only the query text; toggleSearch is not called.
			page.searchEditText.setText("");
		}
			break;
		default:
			break;
		}
	}
}
