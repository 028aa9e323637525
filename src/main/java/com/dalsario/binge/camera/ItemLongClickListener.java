/*
 * Long-press handler that starts a drag of its row through the adapter's listener, which on the
 * camera screen hands it to the item touch helper.
 */
package com.dalsario.binge.camera;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final CameraItemRecyadapter adapter;
    private final CameraItemRecyadapter.Holder holder;

    ItemLongClickListener(CameraItemRecyadapter adapter, CameraItemRecyadapter.Holder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onDragStarted(holder);
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
