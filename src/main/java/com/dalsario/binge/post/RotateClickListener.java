/*
 * Rotates the fragment's current photo a quarter turn per tap and stores the new angle in its
 * rotations list, which onCreateView reapplies to a recreated view.
 */
package com.dalsario.binge.post;

import android.view.View;

import com.dalsario.binge.thirdpartylibrary.TouchImageView;

class RotateClickListener implements View.OnClickListener {
    private final EPXPostFilterFragment fragment;

    RotateClickListener(EPXPostFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TouchImageView imageView = fragment.touchImageViews.get(fragment.currentIndex);
        int rotation = fragment.rotations.get(fragment.currentIndex);
        int curRotation = rotation;
        // The cycle is 0, 90, 180, 270, then back to 0, and the initial -1 steps to 90 like 0; any
        // other value is left unchanged and reapplied.
        switch (rotation) {
        case -1:
            curRotation = 90;
            break;
        case 0:
            curRotation = 90;
            break;
        case 90:
            curRotation = 180;
            break;
        case 180:
            curRotation = 270;
            break;
        case 270:
            curRotation = 0;
            break;
        default:
        }
        imageView.rotaingImageView(curRotation);
        fragment.rotations.set(fragment.currentIndex, curRotation);
    }
}
