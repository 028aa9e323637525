/*
 * Confirmation handler for unblocking one user on MyBlockpage_main. On confirm, it starts
 * BackgroundWebIntentService with the "removeblacklist" api and the user's id, then removes the
 * user from page.blockList without waiting for a reply.
 */
package com.dalsario.binge.myfoodies;
import com.dalsario.binge.api_util.ContentData$SubUser;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.MyDialogInterface;

class RemoveBlockDialogListener implements MyDialogInterface {
    final MyBlockpage_main page;
    private final ContentData$SubUser user;

    RemoveBlockDialogListener(MyBlockpage_main page, ContentData$SubUser user) {
        this.page = page;
        this.user = user;
    }

    @Override
    public void positiveIntent(DialogInterface dialog) {
        Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
        intent.putExtra("uid", user.iUid + "");
        intent.putExtra("api", "removeblacklist");
        BellaTixApplication.getInstance().getContext().startService(intent);
        // The adapter is notified only after the list changes, and the empty view appears once the
        // last entry is gone.
        page.blockList.remove(user);
        page.adapter.notifyDataSetChanged();
        if (page.blockList.size() == 0) {
            page.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancelling leaves both the list and the server untouched.
     */
    @Override
    public void negativeIntent(DialogInterface dialog) {

    }
}
