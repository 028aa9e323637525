/*
 * Marks the first of two dialog buttons as chosen. confirmButton gets the selected left background
 * and white text, cancelButton gets the unselected right background and the accent color, and only
 * the top divider shows. SetPageTabTwoClickListener sets the mirror image.
 */
package com.dalsario.binge.deal;

import android.graphics.Color;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class SetPageTabOneClickListener implements View.OnClickListener {
    final Admin_setpage setPage;

    SetPageTabOneClickListener(Admin_setpage setPage) {
        this.setPage = setPage;
    }


    @Override
    public void onClick(View v) {
        commonUtil.setBackgroundBitmap(this.setPage.confirmButton, R.drawable.foodtype_leftbutton_sel);
        commonUtil.setBackgroundBitmap(this.setPage.cancelButton, R.drawable.foodtype_rightbutton_unsel);
        this.setPage.dialogTopDivider.setVisibility(View.VISIBLE);
        this.setPage.dialogBottomDivider.setVisibility(View.GONE);
        this.setPage.confirmButton.setTextColor(Color.WHITE);
        this.setPage.cancelButton.setTextColor(Color.parseColor("#FE433A"));
    }
}
