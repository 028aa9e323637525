/*
 * Opens the menu chooser as a modal screen to create a new deal when the add button is tapped. It
 * first logs an analytics event with the page's default people count. It then starts the chooser
 * for a result through the page's activity, so that activity receives the outcome under request
 * code 121.
 */
package com.dalsario.binge.dealsMenu;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;

import java.util.HashMap;

class AddRoDealClickListener implements View.OnClickListener {
    final MenuDiscountPage page;

    AddRoDealClickListener(MenuDiscountPage mypage){
        super();
        page = mypage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_add:{
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("peopleCount", page.defaultPeopleCount + "");
                // The count is turned into a string because the analytics parameter map holds only
                // strings.
                commonUtil.MobclickAgentSend("resto_allROPage_addRO", params);
                Intent i = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                i.putExtra("contentFragment", "com.dalsario.binge" + ".dealsMenu.MenuChooserPage");
                // Passing null instead of an existing deal is what separates this add path from
                // EditRoDealListener, which passes the deal being edited.
                i.putExtra("argument", MenuChooserPage.initArgument(page.defaultPeopleCount,null,false));
                // EditRoDealListener uses the same request code 121, so the result handler sees
                // adds and edits under one code.
                page.getActivity().startActivityForResult(i, 121);

                // The slide-in transition is skipped below API 11 and whenever
                // RootContainerActivity.removeActivityAnimation is set. It has to come after
                // startActivityForResult to apply to that launch.
                if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
                    page.getActivity().overridePendingTransition(R.anim.anim_2, R.anim.anim_0);
                }
            }
            break;
            default:
                break;
        }
    }
}
