/*
 * Runs the block or unblock request when the blacklist dialog is confirmed, then updates the
 * profile's local state to match.
 */
package com.dalsario.binge.userProfile;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.util.MyDialogInterface;

class BlacklistDialogListener implements MyDialogInterface {
    final BlacklistClickListener owner;

    BlacklistDialogListener(BlacklistClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void negativeIntent(DialogInterface dialog) {
        //NOOP
    }

    /**
     * pendingText must already hold the API name set by BlacklistClickListener. The service is
     * only started here, and the local status flips without waiting for a server reply.
     */
    @Override
    public void positiveIntent(DialogInterface dialog) {
        final Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
        intent.putExtra("uid", owner.fragment.userProfile.iUid + "");
        intent.putExtra("api", owner.fragment.pendingText);
        BellaTixApplication.getInstance().getContext().startService(intent);

        // Unblocking sets blockStatus to 0. Blocking sets it to 1 and also clears followStatus, so
        // the block replaces any follow.
        if (owner.fragment.blockStatus == 1) {
            owner.fragment.blockStatus = 0;
        }else {
            owner.fragment.blockStatus = 1;
            owner.fragment.followStatus = 0;
        }

        owner.fragment.updateBlockButton();
    }
}
