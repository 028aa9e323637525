/*
 * Turns the crop fragment's image view into a bitmap, writes a resized copy to a file, stores that
 * path in the fragment's sourceKey and routes it by the fragment's fromWhere value. The three
 * routes are a local broadcast, a new deals-description screen, or a result passed back through
 * the host container. A failed step stops the chain without any message.
 */
package com.dalsario.binge.camera;
import com.dalsario.binge.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.widget.PhotoChooseDialog;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ImageProcessUtil;

import java.io.File;

/**
 * Saves the cropped image and hands its path on, depending on where the
 * crop was started from.
 */
class CropConfirmListener implements View.OnClickListener {

    final EPXCropImageRectFragment fragment;

    CropConfirmListener(EPXCropImageRectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An image flagged invalid is never saved, so the click does nothing.
        if (fragment.imageInvalid)
            return;

        // The earlier temporary file is removed first, even if the steps below then fail.
        fragment.deleteTempFile();

        Intent showIntent = new Intent();

        // The do/while(false) block lets each failed step break straight to the end, skipping
        // every later step and delivering nothing.
        do {
            Bitmap bitmap = ImageProcessUtil.getInstance().getViewBitmap(
                    fragment.imageView);

            if (bitmap == null) {
                break;
            }

            // ImageProcessUtil writes the bitmap to a resized file; a null result ends the chain.
            File imageFile = ImageProcessUtil.getInstance()
                    .getResizedBitmapByBitmap(
                            BellaTixApplication.getInstance()
                                    .getApplicationContext(), bitmap, "crop");

            if (imageFile == null) {
                break;
            }

            fragment.sourceKey = imageFile.getAbsolutePath();

            if (fragment.sourceKey == null) {
                break;
            }

            // The bitmap is recycled only after the file exists, because the routing below uses
            // the path rather than the pixels.
            bitmap.recycle();

            // The match ignores case. Receivers of the resto action get the path under "setpic",
            // and then this activity closes.
            if (fragment.fromWhere.equalsIgnoreCase("post_restopic")) {
                Intent intent = new Intent(
                        "com.dalsario.binge.intentserviceResto.postrestopic");
                intent.putExtra("setpic", fragment.sourceKey);
                LocalBroadcastManager.getInstance(
                        BellaTixApplication.getInstance().getContext())
                        .sendBroadcast(intent);
                fragment.getActivity().finish();

                // Overriding the transition right after finish sets the closing animation. This
                // only happens from Honeycomb on and while removeActivityAnimation is false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (!RootContainerActivity.removeActivityAnimation)
                        fragment.getActivity().overridePendingTransition(
                                R.anim.anim_0,
                                R.anim.anim_3);
                }

            } else if (fragment.fromWhere
                    .equalsIgnoreCase(PhotoChooseDialog.DEALS_SALES_IMV_KEY)) {

                // Opens DealsAddDescripage inside a new ModalActivityContainer with the path as
                // "setpic" in the "argument" bundle, then closes this activity.
                Intent addDeals = new Intent(BellaTixApplication.getInstance()
                        .getContext(), ModalActivityContainer.class);

                addDeals.putExtra("contentFragment",
                        "com.dalsario.binge.dealsSales.DealsAddDescripage");
                Bundle b = new Bundle();

                b.putString("setpic", fragment.sourceKey);
                addDeals.putExtra("argument", b);
                fragment.startActivity(addDeals);
                fragment.getActivity().finish();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (!RootContainerActivity.removeActivityAnimation)
                        fragment.getActivity().overridePendingTransition(
                                R.anim.anim_0,
                                R.anim.anim_3);
                }

            } else {

                // Any other origin hands the path back as a result through the host container.
                LogUtils.i(fragment.TAG, "______passResultBack____");

                showIntent.putExtra("setpic", fragment.sourceKey);
                ((ModalActivityContainer) fragment.getActivity())
                        .passResultBack(showIntent);

            }
        } while (false);
    }

}
