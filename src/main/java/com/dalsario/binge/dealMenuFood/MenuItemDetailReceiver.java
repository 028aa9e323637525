/*
 * Receives broadcast results of network operations and applies only those whose op is
 * "newgetmenuitemdetail" to the menu fragment. On success it parses the JSON into a result, copies
 * the images, lists, restaurant and menu items into the fragment's shared fields, then redraws. On
 * failure it shows an error dialog and shows the reload view if nothing has loaded yet.
 */
package com.dalsario.binge.dealMenuFood;
import com.dalsario.binge.api_util.ResultData$getmenuitemdetailResult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.google.gson.Gson;

import java.util.HashMap;

class MenuItemDetailReceiver extends BroadcastReceiver {

    MenuItemDetailReceiver(MenuFood_main fragment) {
        this.menuFood = fragment;
    }

    private MenuFood_main menuFood;

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean success = intent.getBooleanExtra("success", false);
        String jsonString = intent.getStringExtra("jsonString");
        String op = intent.getStringExtra("op");
       
        // Other operations arrive through the same broadcast, so anything else, or a missing op,
        // is dropped.
        if ((op == null) || (!(op.equals("newgetmenuitemdetail")))) {
            return;
        }
        if (success) {
            menuFood.isDataReady = true;
            ResultData$getmenuitemdetailResult result = new Gson().fromJson(jsonString, ResultData$getmenuitemdetailResult.class);
            // ignore responses for a menu other than the one currently shown
            if(result.iMenuId==menuFood.menuId){
                menuFood.setProgressbarVisibility(false);
                // Both lists are cleared before refilling, so a repeated response replaces the
                // items rather than duplicating them; a null picture list leaves the images empty.
                menuFood.imageUrlList.clear();
                if (result.iFoodPicList != null) {
                    menuFood.imageUrlList.addAll(result.iFoodPicList);
                }
                menuFood.iFirstList=result.iFirstList;
                menuFood.iSecondList=result.iSecondList;
                menuFood.iResto=result.iResto;
                menuFood.iAllMenuList.clear();
                menuFood.iAllMenuList.addAll(result.iMenuItemDetail);

                // Called only after every field above is set, since the redraw reads them.
                menuFood.showRestoContent();

                if(menuFood.hasAdver){
                    HashMap<String,String> map=new HashMap<String, String>();
                    map.put("type","menu");
                    map.put("advertId",menuFood.adverId+"");
                    commonUtil.MobclickAgentSend("clickOnAdvert",map);
                }
            }
        } else {
            int genericErrorCode = intent.getIntExtra("genericErrorCode", 0);
            String errorMsg = intent.getStringExtra("errorJsonMsg");
             ErrorUtil.showErrorDialog(genericErrorCode, errorMsg);
             menuFood.setProgressbarVisibility(false);
            // A later failed refresh keeps the earlier content visible instead of covering it with
            // the reload view.
            if (!menuFood.isDataReady) {
                menuFood.reloadView.setVisibility(View.VISIBLE);
            }

        }


    }
}
