/*
 * Opens the menu chooser as a modal screen to edit an existing deal, passing the deal and its
 * people count as the chooser's argument. It mirrors AddRoDealClickListener: it launches through
 * the page's activity with the same request code 121 and the same conditional slide-in transition.
 */
package com.dalsario.binge.dealsMenu;
import com.dalsario.binge.R;

import android.content.Intent;
import android.os.Build;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.RestoContentData;

class EditRoDealListener implements MenuDealsAdapter$EditRoDealItemInterface {
    final MenuDiscountPage page;


    EditRoDealListener(MenuDiscountPage mypage){
        super();
        page = mypage;
    }

    @Override
    public void editRoDealItem(RestoContentData.roDeal roDeal) {
        Intent i = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
        i.putExtra("contentFragment", "com.dalsario.binge" + ".dealsMenu.MenuChooserPage");
        // Unlike the add path, the deal itself is passed, and its own people count replaces the
        // page default.
        i.putExtra("argument",MenuChooserPage.initArgument(roDeal.iNumberOfPeople,roDeal,false));
        page.getActivity() .startActivityForResult(i, 121);
        if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
            page.getActivity().overridePendingTransition(R.anim.anim_2, R.anim.anim_0);
        }
    }
}
