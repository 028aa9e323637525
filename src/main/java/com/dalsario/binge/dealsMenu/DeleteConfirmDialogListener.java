/*
 * Confirm-dialog callback for deleting the deal at a fixed row position. The negative choice just
 * dismisses the dialog. The positive choice reports the deletion to the adapter's clickListener
 * and removes the deal from dealList.
 */
package com.dalsario.binge.dealsMenu;

import android.content.DialogInterface;

import com.dalsario.binge.api_util.RestoContentData.roDeal;
import com.dalsario.binge.util.MyDialogInterface;

class DeleteConfirmDialogListener implements MyDialogInterface {
    final DealItemClickListener parent;
    private final int position;

    DeleteConfirmDialogListener(DealItemClickListener dealItemClickListener, int i) {
        this.parent = dealItemClickListener;
        this.position = i;
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        if (parent.holder.adapter.clickListener != null) {
            // The deal id is sent as a decimal string in the extras argument, with null and 0 for
            // the others. It is read before the removal below, which shifts the indices of later
            // deals.
            parent.holder.adapter.clickListener.onItemClick(null, 0, new StringBuilder(String.valueOf(((roDeal) parent.holder.adapter.dealList.get(position)).iId)).toString());
        }
        parent.holder.adapter.dealList.remove(position);
    }
}
