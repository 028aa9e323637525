/*
 * Handles broadcast results of server calls for the menu screen, chosen by the op extra and
 * ignored when op is missing. Any resto_savemenuitems result hides the progress bar, and a
 * successful one clears the pending modified ids and items, shows a toast and refreshes the form.
 * A successful resto_uploaditempic parses the JSON into menu items, appends them, clears pending
 * image paths and temp files and binds or refreshes the adapter; either outcome restores the photo
 * button and hides the upload view.
 */
package com.dalsario.binge.dealRestoMenu;
import com.dalsario.binge.api_util.RestoResultData$restoMenuitems;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

class RestoMenuReceiver extends BroadcastReceiver {
	final RestoMenu_Main menu;
	
	RestoMenuReceiver(final RestoMenu_Main menu) {
		this.menu = menu;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		
		LogUtils.d(menu.logTag, "Background onReceive");
		// A missing success extra counts as failure.
		boolean isSuccess = intent.getBooleanExtra("success", false);
		String op = intent.getStringExtra("op");
		
		if(op == null) return;

		if (op.equals("resto_savemenuitems")) {
			
			menu.setProgressbarVisibility(false);
			
			if(isSuccess) {
				menu.modifiedIds.clear();
				menu.modifiedItems.clear();
				commonUtil.showToast(menu.getString(R.string.menu_save_success_text));
				menu.refreshEditFields();
			}
		} else if(op.equals("resto_uploaditempic")) {
			if(isSuccess){
				String jsonString = intent.getStringExtra("jsonString");
				RestoResultData$restoMenuitems results = new Gson().fromJson(jsonString,RestoResultData$restoMenuitems.class);
				if(results.iMenuItemList != null){
					menu.addItems(results.iMenuItemList);
				}
				menu.pendingImagePaths.clear();
				menu.deleteTempFiles();
				// The adapter is created here on the first upload if the screen has not built it
				// yet, reusing the screen's item click listener.
				if(menu.menuAdapter == null){
					menu.menuAdapter = new RestoMenuAdapter(menu, menu.menuItems, menu.itemClickListener);
					menu.itemList.setAdapter(menu.menuAdapter);
				} else {
					menu.menuAdapter.setListData(menu.menuItems);
					menu.menuAdapter.notifyDataSetChanged();
				}
			}

			menu.photoButton.setVisibility(View.VISIBLE);
			menu.uploadingView.setVisibility(View.GONE);
			menu.refreshEditFields();
		}
	}
}
