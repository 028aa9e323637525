/*
 * Routes clicks on the comment screen's buttons by view id. Save pops the fragment. The two tab
 * buttons swap their highlighted backgrounds, set isComment and rebuild the shown list. The write
 * and send buttons open the emoji input box with its overlay only when the network is up and the
 * user is logged in.
 */
package com.dalsario.binge.food;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class FoodUserCommentClickListener implements android.view.View.OnClickListener {
    final Food_user_comment userComment;

    FoodUserCommentClickListener(Food_user_comment food_user_comment) {
        userComment = food_user_comment;
    }

    @Override
    public void onClick(View view) {
        boolean networkAvailable = true;
        switch (view.getId()) {
            case R.id.save_btn:
                userComment.toolbarConfig.popContentFragmentFromepx();
                break;
            case R.id.comment_btn:
                // The comment_btn case sets isComment to false and shows the pressed likes
                // background, and media_btn does the reverse, so both branches must change
                // together to keep the tab state consistent.
                commonUtil.setBackgroundBitmap(userComment.favoriteButton, R.drawable.common_detail_likes_press);
                commonUtil.setBackgroundBitmap(userComment.commentButton, R.drawable.common_detail_comment);
                userComment.isComment = false;
                userComment.showContentList();
                break;
            case R.id.media_btn:
                commonUtil.setBackgroundBitmap(userComment.commentButton, R.drawable.common_detail_com_press);
                commonUtil.setBackgroundBitmap(userComment.favoriteButton, R.drawable.common_detail_likes);
                userComment.isComment = true;
                userComment.showContentList();
                break;
            case R.id.write_chalke:
            case R.id.btn_send:
                networkAvailable = commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext());
                boolean userLoggedIn = BellaTixApplication.getInstance().getRootActivity().isUserLogin;
                // The network check runs first, so a user who is offline and also logged out sees
                // only the network toast.
                if (!networkAvailable) {
                    commonUtil.showToast(R.string.string_reply_button_click_listener_2d2);
                } else if (!userLoggedIn) {
                    commonUtil.showToast(R.string.string_reply_button_click_listener_2d3);
                } else {
                    // The overlay and the edit container are made visible before the edit
                    // fragment's input is requested.
                    userComment.overlayView.setVisibility(View.VISIBLE);
                    userComment.editContainer.setVisibility(View.VISIBLE);
                    userComment.editFragment.getEdittextEmoji();
                }
                break;
            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }
}
