/*
 * Handles the photo browser toolbar buttons. Save writes the picture of the view last long-pressed
 * (browser.currentView) to local storage and shows a success or failure toast. It then falls
 * through into the close case, so the toolbar is hidden either way.
 */
package com.dalsario.binge.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.TouchImageView;
import com.dalsario.binge.util.BitmapUtil;
import com.dalsario.commonlibrary.util.ImageProcessUtil;

import java.io.File;

class CommonPhotoBrowserClickListener implements View.OnClickListener {

    final CommonPhotoBrowser browser;

    CommonPhotoBrowserClickListener(CommonPhotoBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击保存图片：将图片保存到本地
            case R.id.b_photobrowse_save:
                // currentView is set by CommonPhotoBrowserLongClickListener, so saving assumes a
                // long press happened first.
                TouchImageView view = (TouchImageView)(browser.currentView);
                Drawable drawable = view.getDrawable();
                // With no drawable, nothing is saved and no toast shows, but control still reaches
                // the close case below.
                if(drawable != null) {
                    Bitmap bitmap = BitmapUtil.getInstance().drawableToBitmap(drawable);
                    File file = ImageProcessUtil.getInstance(). savePicToLocalFile(null, bitmap, BellaTixApplication.getInstance().getContext(), "binge", 100);
                    // Success requires a non-null file that exists on disk, so a returned but
                    // unwritten file counts as a failure.
                    if(file != null && file.exists()) {
                        commonUtil.showToast(browser.getString(R.string.tip_pic_save_success));
                    } else {
                        commonUtil.showToast(browser.getString(R.string.tip_pic_save_failure));
                    }
                }
                // 保存后同样关闭工具栏

            case R.id.close:
                // Reached both by the close button and by fall-through from save.
                browser.toolbarLayout.setVisibility(View.GONE);
                break;
        }
    }
}
