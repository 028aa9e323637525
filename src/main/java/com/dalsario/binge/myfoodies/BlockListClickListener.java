/*
 * Routes taps on a block-list row to the adapter's blockedListener. The undo button asks to
 * unblock the user, and the row container opens that user's page. Both views share this one
 * listener, and the row's user is read from the tapped view's tag.
 */
package com.dalsario.binge.myfoodies;
import com.dalsario.binge.api_util.ContentData$SubUser;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;

class BlockListClickListener implements View.OnClickListener {
    final MyBlockListAdpter adapter;

    BlockListClickListener(MyBlockListAdpter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Views without a tag carry no user, so their taps are ignored. A tag that is not a
        // ContentData$SubUser makes the cast throw.
        if (v.getTag() != null) {
            ContentData$SubUser ad = (ContentData$SubUser) v.getTag();
            switch (v.getId()) {
                case R.id.undo_button:
                    // When blockedListener is unset, the tap does nothing.
                    if (adapter.blockedListener != null) {
                        adapter.blockedListener.undoBlocked(ad);
                    }
                    break;
                case R.id.container:
                    if (adapter.blockedListener != null) {
                        adapter.blockedListener.toUserPage(ad);
                    }
                    break;

            }
        }
    }
}
