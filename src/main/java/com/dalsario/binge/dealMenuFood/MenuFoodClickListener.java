/*
 * Handles taps on the menu page's icons and buttons by switching on the clicked view's id and
 * reading state kept in the menu fragment. The two comment icons send an analytics event, swap the
 * icon backgrounds and slide up a comment screen for the current menu item. The arrows move the
 * pager, and the restaurant buttons push a restaurant screen. Screens that need loaded data open
 * only once isDataReady is set, so taps before the detail response arrives change only icons and
 * analytics.
 */
package com.dalsario.binge.dealMenuFood;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.restoMain.FindusFragment;
import com.dalsario.binge.restoMain.RestoFragment;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

class MenuFoodClickListener implements View.OnClickListener {

    MenuFoodClickListener(MenuFood_main fragment) {
        this.menuFood = fragment;
    }

    private MenuFood_main menuFood;

    @Override
    public void onClick(View v) {

        // A fresh container is built on every click, though only the two restaurant cases use it.
        epxfragment believefragment = new epxfragment();
        switch (v.getId()) {
            case R.id.star_icon: {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("showlike", "true");
                commonUtil.MobclickAgentSend("menupage_showlikechalk", map);
                commonUtil.setBackgroundBitmap(menuFood.likeIcon, R.drawable.singleline2_like_opaque);
                commonUtil.setBackgroundBitmap(menuFood.favoriteButton, R.drawable.favorite);
                // iAllMenuList and currentPosition are filled by the detail receiver and the page
                // listener; before data arrives the list may be empty, so the lookup is skipped.
                if (menuFood.isDataReady) {
                    MenuFood_Comment commentFragment = MenuFood_Comment.getInstance(menuFood.toolbarConfig, menuFood.iAllMenuList.get(menuFood.currentPosition), false, false);
                    menuFood.toolbarConfig.slideUpNewFragment(commentFragment);
                }


                break;
            }

            case R.id.bookmark_icon: {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("showlike", "false");
                commonUtil.MobclickAgentSend("menupage_showlikechalk", map);
                commonUtil.setBackgroundBitmap(menuFood.likeIcon, R.drawable.singleline_like_opaque);
                commonUtil.setBackgroundBitmap(menuFood.favoriteButton, R.drawable.singleline_favorite_red);
                if (menuFood.isDataReady) {
                    // Passed as the last argument; it is true only when chalkCount is zero, so a
                    // count of 0 gives true and 3 gives false.
                    boolean haschalk = false;
                    if (menuFood.chalkCount == 0) {
                        haschalk = true;
                    }
                    MenuFood_Comment commentFragment = MenuFood_Comment.getInstance(menuFood.toolbarConfig, menuFood.iAllMenuList.get(menuFood.currentPosition), true, haschalk);
                    menuFood.toolbarConfig.slideUpNewFragment(commentFragment);
                }
                break;
            }
            case R.id.menu_previous_button: {
                LogUtils.i(menuFood.logTag, "leftArror CurrentDataIndex=====" + menuFood.currentPosition);
                // currentPosition is kept by the page change listener, whose onPageSelected then
                // stores the new index and shows that item.
                menuFood.viewPager.setCurrentItem((menuFood.currentPosition - 1));
                break;
            }
            case R.id.menu_next_button: {
                LogUtils.i(menuFood.logTag, "rightArror CurrentDataIndex=====" + menuFood.currentPosition);
                menuFood.viewPager.setCurrentItem((menuFood.currentPosition + 1));
                break;
            }
            case R.id.menu_icon: {


                if(menuFood.isDataReady){
                    commonUtil.MobclickAgentSend("menupage_restaurant",null);
                    Bundle bundle=new Bundle();
                    // The restaurant screen reads its id from the "rid" argument, taken from the
                    // restaurant loaded with the menu detail.
                    bundle.putInt("rid",menuFood.iResto.iId);
                    RestoFragment restoFragment=RestoFragment.getInstance(believefragment);
                    restoFragment.setArguments(bundle);
                    believefragment.configureWithContent(restoFragment);
                    menuFood.toolbarConfig.getRoot().pushNewContentFragment(false, believefragment);
                }



                break;
            }
            case R.id.menu_restaurant_button: {
                  if (menuFood.isDataReady) {
                      // Unlike the case above, the restaurant object itself is handed to the
                      // fragment rather than its id.
                      believefragment.configureWithContent(FindusFragment.getInstance(believefragment, menuFood.iResto));
                      menuFood.toolbarConfig.getRoot().pushNewContentFragment(false, believefragment);
                  }
                break;
            }

        }


    }
}
