/*
 * Handles the block/unblock button on a profile. Logged-out users get only a toast. Otherwise the
 * fragment's blockStatus picks which confirmation dialog to show, and the API name to call is
 * stored in fragment.pendingText. BlacklistDialogListener reads that name if the user confirms.
 */
package com.dalsario.binge.userProfile;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class BlacklistClickListener implements View.OnClickListener {
    final EPXUserProfileFragment fragment;

    BlacklistClickListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!BellaTixApplication.getInstance().getRootActivity().isUserLogin) {
            commonUtil.showToast(R.string.dont_cheat);
        } else {
            String title = null;
            String contentText = null;

            // blockStatus 1 means the user is already blocked, so the dialog offers removal and
            // has no title (title stays null).
            if (fragment.blockStatus == 1) {
                contentText = fragment.getString(R.string.dialog_delete_blockuser_content);
                fragment.pendingText = "removeblacklist";
            }else {
                title = fragment.getString(R.string.dialog_blockuser_title);
                contentText = fragment.getString(R.string.dialog_blockuser_content);
                // Any value other than 1 is treated as not blocked, so the dialog offers blocking.
                fragment.pendingText = "addtoblacklist";
            }

            Util_ui.getInstance().showAlertDialogByStyle(fragment.getActivity(), title, contentText,
                    fragment.getString(R.string.word_confirm), fragment.getString(R.string.word_cancel),
                    true, false, new BlacklistDialogListener(this));
        }
    }
}
