/*
 * Routes clicks on the settings page. The three select views pick background 0, 1 or 2, the
 * end-time row opens the time picker, and the QR row shows the QR code. The restaurant-type and
 * user-terms rows open fragments in ModalActivityContainer, named by class. The type page is
 * started for a result, so its result reaches the settings page under request code 321; the terms
 * page returns nothing. Both modal launches use a custom enter animation only on API 11 or later,
 * and only when RootContainerActivity.removeActivityAnimation is false.
 */
package com.dalsario.binge.deal;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;

class SetPageClickListener implements View.OnClickListener {
    final Admin_setpage setPage;

    SetPageClickListener (Admin_setpage setPage){
        this.setPage = setPage;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select0:
                this.setPage.selectBackground(0);
                break;

            case R.id.select1:
                this.setPage.selectBackground(1);
                break;

            case R.id.select2:
                this.setPage.selectBackground(2);
                break;

            case R.id.ll_select_end:
                this.setPage.showTimePicker();
                break;

            case R.id.btn_admin_set_restotype:
                Intent foodTypeIntent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                // The fragment is named by a class-name string, which a rename or move of
                // RestoTypePage would not update.
                foodTypeIntent.putExtra("contentFragment", "com.dalsario.binge.deal.RestoTypePage");
                // The current restoType is passed through the page's own argument builder.
                foodTypeIntent.putExtra("argument", RestoTypePage.initArgumentBundle(this.setPage.restoType));
                this.setPage.startActivityForResult(foodTypeIntent, 321);
                if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
                    this.setPage.getActivity().overridePendingTransition(R.anim.push_up_in,
                            R.anim.normal);
                }
                break;
            case R.id.ll_view_qr:
                this.setPage.showMyQr();
                break;
            case R.id.ll_userterm:
                Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                intent.putExtra("contentFragment", "com.dalsario.binge.set.UserAgreenFragment");
                // Started without a result, so nothing returns to the settings page from the terms
                // screen.
                this.setPage.startActivity(intent);
                if (Build.VERSION.SDK_INT >= 11 && !RootContainerActivity.removeActivityAnimation) {
                    this.setPage.getActivity().overridePendingTransition(R.anim.push_down_in,
                            R.anim.normal);
                }
                break;

        }
    }
}
