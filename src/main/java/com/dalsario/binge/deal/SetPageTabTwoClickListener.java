/*
 * Mirror of SetPageTabOneClickListener. It marks cancelButton as chosen, with the selected right
 * background and white text, and gives confirmButton the unselected left background and the accent
 * color. Only the bottom divider shows, so the two listeners keep just one side highlighted.
 */
package com.dalsario.binge.deal;

import android.graphics.Color;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class SetPageTabTwoClickListener implements View.OnClickListener {

    final Admin_setpage setPage;

    SetPageTabTwoClickListener(Admin_setpage setPage) {
        this.setPage = setPage;
    }

    @Override
    public void onClick(View v) {
        commonUtil.setBackgroundBitmap(this.setPage.confirmButton, R.drawable.foodtype_leftbutton_unsel);
        commonUtil.setBackgroundBitmap(this.setPage.cancelButton, R.drawable.foodtype_rightbutton_sel);
        this.setPage.dialogTopDivider.setVisibility(View.GONE);
        this.setPage.dialogBottomDivider.setVisibility(View.VISIBLE);
        this.setPage.confirmButton.setTextColor(Color.parseColor("#FE433A"));
        this.setPage.cancelButton.setTextColor(Color.WHITE);
    }
}
