/*
 * Opens the page that a chat message link points to. On click, unless data is null or DealUtils
 * reports a fast double click, it picks a destination by data.linkType and passes data.linkRef as
 * that page's id. Types 1, 3, 4 and 5 push a named fragment with a Bundle on the root activity.
 * Types 6 and 7 wrap a deals detail page or a menu food page in a new epxfragment and push that as
 * content.
 */
package com.dalsario.binge.message;
import com.dalsario.binge.api_util.ResultData$getmessageUriResult;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.dealsSales.DealsDetailPage;
import com.dalsario.binge.util.DealUtils;

/**
 * 点击跳转
 */
class MessageLinkClickListener implements View.OnClickListener {
    final EPXMessageChatAdapter adapter;
    private ResultData$getmessageUriResult data;

    public MessageLinkClickListener(EPXMessageChatAdapter adapter, ResultData$getmessageUriResult data) {


        this.adapter=adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (data != null && !DealUtils.getInstance().isFastDoubleClick()) {
            RootContainerActivity activity = BellaTixApplication.getInstance().getRootActivity();
            Bundle bundle = new Bundle();

            // linkType 1 also puts count 3 in the bundle. Any type other than 1, 3, 4, 5, 6 or 7
            // matches no branch and opens nothing.
            if (data.linkType == 1) {
                bundle.putInt("fid", data.linkRef);
                bundle.putInt("count", 3);
                activity.pushToRightNewFragmentByName("food_main", bundle);
            } else if (data.linkType == 3) {
                bundle.putInt("saycheeseid", data.linkRef);
                activity.pushToRightNewFragmentByName("saycheese_main", bundle);
            } else if (data.linkType == 4) {
                bundle.putInt("rid", data.linkRef);
                activity.pushToRightNewFragmentByName("resto_main", bundle);
            }else if (data.linkType == 5) {
                // Only the user profile takes its id as a String; the other named pages use
                // putInt.
                bundle.putString("uid", data.linkRef + "");
                activity.pushToRightNewFragmentByName("userprofile", bundle);
            }else if (data.linkType==6) {
                // data.name is passed to DealsDetailPage as its source-page argument.
                String formpage = data.name;
                epxfragment mealCardFragment = new epxfragment();
                mealCardFragment.configureWithContent(DealsDetailPage.getInstance(mealCardFragment, data.linkRef, formpage, -1, null));
                BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(false, mealCardFragment);
            }else if (data.linkType==7) {
                epxfragment baseFragment = new epxfragment();
                MenuFood_main mealCardFragment = MenuFood_main.newInstance(baseFragment, data.linkRef, -1, null,null);
                baseFragment.configureWithContent(mealCardFragment);
                BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(false, baseFragment);
            }
        }
    }
}
