/*
 * Changes the background of the page's submitButton, whichever view the touch arrived on: pressed
 * during down and move, normal otherwise. A lift also opens the page's alert dialog.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.R;

import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.api_util.commonUtil;

class DealsAddDescripTouchListener implements View.OnTouchListener {
    final DealsAddDescripage descripPage;
    DealsAddDescripTouchListener(DealsAddDescripage descripPage) {
        this.descripPage = descripPage;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_MOVE){
            commonUtil.setBackgroundBitmap(descripPage.submitButton, R.drawable.deals_changepic_pre);
        }else{
            commonUtil.setBackgroundBitmap(descripPage.submitButton, R.drawable.deals_changepic_btn);
            // Only ACTION_UP opens the dialog, so a cancelled gesture just restores the normal
            // background.
            if(event.getAction()==MotionEvent.ACTION_UP){
                descripPage.showAlertDialog();
            }
        }
        return false;
    }
}
