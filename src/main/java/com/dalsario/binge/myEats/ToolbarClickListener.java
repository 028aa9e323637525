/*
 * Routes clicks from several toolbar and header views in MyEats_main by view id. The right button
 * toggles between list and grid modes. Other views open the year picker, run or clear a search, or
 * dismiss the first-entry hint. The search mode and view type held in MyEats_main decide which
 * actions are allowed and how the header is redrawn.
 */
package com.dalsario.binge.myEats;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.Util_ui;

import java.util.HashMap;

class ToolbarClickListener implements View.OnClickListener {

	final MyEats_main eatsMain;

	ToolbarClickListener(MyEats_main eats_main){
		eatsMain = eats_main;
	}


	@Override
	public void onClick(View v) {
		Intent intent;
		InputMethodManager imm;
		String mode;
		switch (v.getId()) {
		case R.id.toolbar_right_button:
			// Switching modes is ignored while a search is active, so the search results are not
			// replaced.
			if (!eatsMain.inSearchMode) {
				HashMap<String, String> map = new HashMap<String, String>();
				if (eatsMain.TYPE_VIEW == eatsMain.TYPE_LIST) {
					commonUtil.setBackgroundBitmap(v,R.drawable.bg_nav_mylist_btn_grid);
					eatsMain.TYPE_VIEW = eatsMain.TYPE_GRID;
					mode = "List";
					map.put("mode", mode);
				} else if(eatsMain.TYPE_VIEW == eatsMain.TYPE_GRID) {
					eatsMain.TYPE_VIEW = eatsMain.TYPE_LIST;
					mode = "Grid";
					map.put("mode", mode);
					commonUtil.setBackgroundBitmap(v,R.drawable.bg_nav_mylist_btn_list);
				}
				// Sends the "myeatpage_switchmode" event through commonUtil with the chosen "mode"
				// entry.
				commonUtil.MobclickAgentSend("myeatpage_switchmode",
						map);
				// Persists true for list mode and false for grid mode under MyEatsKey, then
				// redraws with the new layout.
				StoreSharedPreferUtil.storeCurrentListType(StoreSharedPreferUtil.MyEatsKey, eatsMain.TYPE_VIEW == eatsMain.TYPE_LIST? true: false);
				eatsMain.refreshListView();
			}
			break;
		case R.id.zjl_myeats_backtoyear:
			if (!eatsMain.inSearchMode) {
				commonUtil.MobclickAgentSend("myeatpage_switchyear", null);
				intent = new Intent(BellaTixApplication.getInstance().getContext(),ModalActivityContainer.class);
				intent.putExtra("contentFragment", "com.dalsario.binge.myEats.MyEats_Year_main");
				// The request is started from the parent fragment with code 999, so the year
				// picker's result arrives in that fragment's onActivityResult.
				eatsMain.getParentFragment().startActivityForResult(intent, 999);
				if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
					eatsMain.getActivity().overridePendingTransition(R.anim.zjl_lib_push_up_in, R.anim.zjl_lib_hold);
				}
			}

			break;
		case R.id.search_start_btn:
			// Performs the same search as the keyboard action in SearchEditorActionListener, using
			// the field's current text.
			eatsMain.searchText = eatsMain.searchEdit.getText().toString();
			eatsMain.serchEditStr();
			break;
		case R.id.search_clear_btn:
			// Clearing leaves search mode entirely: the results and query are dropped, the
			// keyboard is hidden, and the year text and main list come back.
			if (eatsMain.searchResults != null)
				eatsMain.searchResults.clear();
			eatsMain.searchText = null;
			commonUtil.MobclickAgentSend("myeatpage_searchcancel", null);
			imm = (InputMethodManager) BellaTixApplication.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(eatsMain.searchEdit.getWindowToken(),0);
			eatsMain.inSearchMode = false;
			eatsMain.searchCloseButton.setVisibility(View.GONE);
			eatsMain.yearText.setVisibility(View.VISIBLE);
			// List mode also shows the month header and uses a 68-unit-high background; grid mode
			// uses a different image at 96.
			if(eatsMain.TYPE_VIEW==eatsMain.TYPE_LIST){
				eatsMain.monthText.setVisibility(View.VISIBLE);
				commonUtil.setBackgroundBitmap(eatsMain.backgroundImage,R.drawable.bg_nav);
				Util_ui.getInstance().adapterView(eatsMain.backgroundImage, eatsMain.screen_w, -1,68);
			}else{
				commonUtil.setBackgroundBitmap(eatsMain.backgroundImage,R.drawable.bg_nav_1);
				Util_ui.getInstance().adapterView(eatsMain.backgroundImage, eatsMain.screen_w, -1,96);
			}
			eatsMain.expandList.setVisibility(View.VISIBLE);
			eatsMain.searchList.setVisibility(View.GONE);
			// The field is emptied last, after searchText has already been set to null.
			eatsMain.searchEdit.setText("");
			break;
		case R.id.zjl_myeats_headiamge:
			// Hides the hint overlay. If the food data has not arrived yet, a progress bar is
			// shown over the expandable list.
			eatsMain.isFirstEnter = true;
			eatsMain.hintImage.setVisibility(View.GONE);
			if (!eatsMain.dataLoaded) {
				eatsMain.addprogressbar(eatsMain.rootView, R.id.zjl_myeats_expand_list);
			}
			break;
		}

	}

}
