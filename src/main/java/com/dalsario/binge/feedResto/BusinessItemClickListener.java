/*
 * Handles clicks for the buttons and rows of the received-items list, with one listener shared
 * across all of them. The adapter must store each view's position as an Integer tag. The listener
 * picks the action by view id and forwards it to the adapter's current `clickInterface`.
 */
package com.dalsario.binge.feedResto;

import android.view.View;

import com.dalsario.binge.R;

class BusinessItemClickListener implements View.OnClickListener {
    final BusinessRecyadapter adapter;

    BusinessItemClickListener(BusinessRecyadapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // If the tag is missing, unboxing throws a NullPointerException, and a tag of another type
        // throws a ClassCastException.
        int position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.replybutton:
                // While no click interface is set, clicks are ignored, and ids not listed below
                // fall through without effect.
                if (adapter.clickInterface != null) {
                    adapter.clickInterface.send(position);
                }
                break;
            case R.id.cancelbutton:
                if (adapter.clickInterface != null) {
                    adapter.clickInterface.cancel(position);
                }
                break;
            case R.id.editbutton:
                if (adapter.clickInterface != null) {
                    adapter.clickInterface.edit(position);
                }
                break;
            case R.id.send_edit_reply:
                if (adapter.clickInterface != null) {
                    adapter.clickInterface.reply(position);
                }
                break;
            case R.id.restoreceived_item_root:
                if(adapter.clickInterface != null){
                    adapter.clickInterface.itemDetail(position);
                }
                break;
        }
    }

}
