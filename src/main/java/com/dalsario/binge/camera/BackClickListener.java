/*
 * Click handler that casts the crop fragment's host activity to ModalActivityContainer and tells
 * it to pop the current content fragment.
 */
package com.dalsario.binge.camera;

import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;

class BackClickListener implements View.OnClickListener {
    final EPXCropImageRectFragment fragment;

    BackClickListener(EPXCropImageRectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ModalActivityContainer) fragment.getActivity()).popContentFragment();

    }
}
