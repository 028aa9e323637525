/*
 * Tap handler for a photo strip item: the tapped view's tag must hold the image path as a String,
 * which is passed to the adapter's listener for the detail view; nothing happens when no listener
 * is set.
 */
package com.dalsario.binge.camera;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final CameraItemRecyadapter.Holder holder;

    ItemClickListener(CameraItemRecyadapter.Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String url = (String) v.getTag();
        if (holder.adapter.listener != null)
            holder.adapter.listener.itemDetail(url);
    }
}
