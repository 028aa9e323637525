/*
 * Click handler for EPXPostFilterFragment's submit button that turns the edited images into files
 * and moves on to the posting form. It sends an analytics event for the source screen, then
 * snapshots each TouchImageView, rotates the snapshot by the stored angle and saves it at quality
 * 80. The resulting paths, together with the filter fragment's own arguments, go to a new
 * post_food_main or post_cheese_main, which is pushed onto the ModalActivityContainer.
 */
package com.dalsario.binge.post;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.TouchImageView;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.dalsario.commonlibrary.util.ImageProcessUtil;

import java.io.File;

class SubmitClickListener implements View.OnClickListener {
    final EPXPostFilterFragment fragment;

    SubmitClickListener(EPXPostFilterFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v)
    {
        if(fragment.fromWhere.equalsIgnoreCase("post_cheese"))
        {
            commonUtil.MobclickAgentSend("postcheese_gotodetail",null);
        }
        else if(fragment.fromWhere.equalsIgnoreCase("post_food"))
        {
            commonUtil.MobclickAgentSend("postfood_gotodetail",null);
        }

        // pendingPaths is rebuilt from empty on each click, so repeated taps do not pile up
        // duplicate paths.
        fragment.pendingPaths.clear();
        for(int i = 0; i < fragment.selectedPaths.size(); i++)
        {
            fragment.touchImageViews.get(i).setDrawingCacheEnabled(true);
            // When a view yields no drawing cache, the slot keeps its original selected path, so
            // that image goes on without the on-screen edits.
            if(fragment.touchImageViews.get(i).getDrawingCache(true) == null)
            {
                fragment.pendingPaths.add(fragment.selectedPaths.get(i));
            }
            else
            {
                // createBitmap copies the cache, so the cache can be switched off and the copy
                // still used afterwards.
                Bitmap bitmap = Bitmap.createBitmap(fragment.touchImageViews.get(i).getDrawingCache(true));
                fragment.touchImageViews.get(i).setDrawingCacheEnabled(false);
                Bitmap resultBitmap = bitmap;

                int angle = fragment.rotations.get(i);
                LogUtils.i(fragment.TAG, "__getRightButton__angle_" + i + "===" + angle);
                // An angle of -1 or 0 leaves the snapshot as it is. Any other angle rotates it
                // through a Matrix, so a 90 turns a 300x200 snapshot into a 200x300 bitmap.
                if(angle == -1 || angle == 0)
                {
                }
                else {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(fragment.rotations.get(i));
                    resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                }

                // Each slot saves under its own name, postfoodex0, postfoodex1 and so on, so slots
                // don't overwrite each other. Both bitmaps are recycled once the save returns, and
                // a null file drops that slot from pendingPaths.
                File file = ImageProcessUtil.getInstance().takePictureSave(resultBitmap, BellaTixApplication.getInstance().getContext(),
                        "postfoodex"+i, 80);
                bitmap.recycle();
                resultBitmap.recycle();
                if(file != null)
                    fragment.pendingPaths.add(file.getAbsolutePath());
            }
        }
        Bundle bundle = new Bundle();
        Fragment fragment2 = null;
        if(fragment.fromWhere.equalsIgnoreCase("post_food"))
        {
            bundle.putStringArrayList("postfood", fragment.pendingPaths);
            fragment2 = new post_food_main();
        }
        else if(fragment.fromWhere.equalsIgnoreCase("post_cheese"))
        {
            bundle.putStringArrayList("postcheese", fragment.pendingPaths);
            fragment2 = new post_cheese_main();
        }

        // The filter fragment's arguments are merged in after the path list, so any key they share
        // with "postfood" or "postcheese" replaces the list.
        bundle.putAll(fragment.arguments);
        fragment2.setArguments(bundle);
        ModalActivityContainer modalActivityContainer= (ModalActivityContainer)fragment.getActivity();
        modalActivityContainer.pushNewContentFragment(fragment2);
    }
}
