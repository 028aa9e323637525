/*
 * Handles result broadcasts for the profile fragment's API calls, dispatching on the "op" extra.
 * Every result first hides the fragment's progress bar. A successful getuserpublic passes the JSON
 * to the fragment. A successful follow or unfollow sends a local follower-changed broadcast once
 * the profile has loaded. Blacklist changes show a toast, and adding to the blacklist also deletes
 * the local conversation with that user. On failure, profile loading shows an error dialog and, if
 * nothing has loaded yet, the reload view. Other calls show a toast for error code -8, and a
 * failed follow resets the follow buttons.
 */
package com.dalsario.binge.userProfile;
import com.dalsario.binge.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.MessagingDatabaseHelper;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class UserProfileReceiver extends BroadcastReceiver {

    final EPXUserProfileFragment fragment;

    UserProfileReceiver(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.setProgressbarVisibility(false);
        // A missing "success" extra counts as failure. The "op" extra must be present, because
        // equals is called on it directly in both branches.
        boolean retSuccess = intent.getBooleanExtra("success", false);
        String aPIName = intent.getStringExtra("op");
        String jsonString = intent.getStringExtra("jsonString");
        if (retSuccess) {
            if(aPIName.equals("getuserpublic")){
                fragment.didFinishLoading(jsonString);

            } else if (aPIName.equals("followuser")) {
                // The follower-changed broadcast is sent only after the profile has finished
                // loading.
                if (fragment.profileLoaded) {
                    LogUtils.i(fragment.TAG, "___followuser____"+ fragment.userId);

                    // Follow and unfollow send the same action with changeFollower true, so a
                    // receiver cannot tell from this intent which one happened.
                    Intent i = new Intent("com.dalsario.binge.intentserviceFollower_changed");
                    i.putExtra("changeFollower", true);
                    LocalBroadcastManager.getInstance(
                            BellaTixApplication.getInstance().getContext()).sendBroadcast(i);
                }
            } else if (aPIName.equals("unfollowuser")) {
                if (fragment.profileLoaded) {
                    LogUtils.i(fragment.TAG, "___uid___unfollowuser_"+ fragment.userId);

                    Intent i = new Intent("com.dalsario.binge.intentserviceFollower_changed");
                    i.putExtra("changeFollower", true);
                    LocalBroadcastManager.getInstance(
                            BellaTixApplication.getInstance().getContext()).sendBroadcast(i);
                }
            } else if (aPIName.equals("removeblacklist")) {
                LogUtils.i(fragment.TAG, "___uid___removeblacklist_"+ fragment.userId);
                commonUtil.showToast(fragment.getString(R.string.string_user_profile_receiver_269));
            } else if (aPIName.equals("addtoblacklist")) {
                LogUtils.i(fragment.TAG, "___uid___addtoblacklist_"+ fragment.userId);
                // The database helper is fetched on first use and cached on the fragment.
                if(fragment.messagingDb == null){
                    fragment.messagingDb = MessagingDatabaseHelper.getInstance();
                }
                // The user id is converted with Integer.valueOf before the conversation is
                // deleted.
                fragment.messagingDb.deleteConversation(Integer.valueOf(fragment.userId));
                commonUtil.showToast(fragment.getString(R.string.string_user_profile_receiver_268));
            }
        } else {
            // Defaults to 0 when the extra is absent, so only an explicit -8 shows the
            // network-error toast.
            int errorCode = intent.getIntExtra("genericErrorCode", 0);
            String errorJsonMsg = intent.getStringExtra("errorJsonMsg");
            if(aPIName.equals("getuserpublic")){
                ErrorUtil.showErrorDialog(errorCode, errorJsonMsg);
                // The reload view appears only when the profile never loaded; a failed refresh of
                // a profile already shown leaves it hidden.
                if (!fragment.profileLoaded) {
                    fragment.reloadView.setVisibility(View.VISIBLE);
                }
            } else {
                // -8: network error
                if (errorCode == -8) {
                    commonUtil.showToast(fragment.getString(R.string.string_user_profile_receiver_264));
                }
                // After a failed follow the buttons return to the not-following state and
                // followStatus goes back to 0; a failed unfollow changes neither.
                if (aPIName.equals("followuser")) {
                    if (fragment.profileLoaded) {
                        fragment.followButton.setVisibility(View.VISIBLE);
                        fragment.unfollowButton.setVisibility(View.INVISIBLE);
                        fragment.followStatus = 0;

                    }
                }
            }
        }
    }
}
