/*
 * Handles clicks on the comment/like panel. The option control pops back out of the panel. The
 * comment and like controls set isCommentMode, swap the active icons and call showContentMode. The
 * edit-text controls open the comment editor only when the network is up and a user is logged in;
 * otherwise they show a toast.
 */
package com.dalsario.binge.cheese;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class DetailTabClickListener implements View.OnClickListener {
    final Saycheese_detail_comlike owner;

    DetailTabClickListener(Saycheese_detail_comlike aSaycheese_detail_comlike) {
        this.owner = aSaycheese_detail_comlike;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.saycheese_option:

                this.owner.toolbarConfig.popContentFragmentFromepx();
                break;
            case R.id.saycheese_comment_count_number:
            case R.id.saycheese_command_comment:

                commonUtil.setBackgroundBitmap(this.owner.commentButton, R.drawable.icon_comments_active);
                commonUtil.setBackgroundBitmap(this.owner.likeButton, R.drawable.icon_lovers);
                // The icons and the mode flag change together, so the highlighted button always
                // matches isCommentMode.
                this.owner.isCommentMode = true;
                this.owner.showContentMode();
                commonUtil.MobclickAgentSend("cheesepage_showcomment", null);
                break;
            case R.id.saycheese_like_count_number:
            case R.id.saycheese_command_like:

                commonUtil.setBackgroundBitmap(this.owner.commentButton, R.drawable.icon_comments);
                commonUtil.setBackgroundBitmap(this.owner.likeButton, R.drawable.icon_lover_active);
                this.owner.isCommentMode = false;
                this.owner.showContentMode();
                commonUtil.MobclickAgentSend("cheesepage_showlike", null);
                break;

            case R.id.edittext_view:
            case R.id.edittext:
                // This flag is the negation of isNetworkAvailable, so it is true when there is no
                // network. The offline check runs before the login check.
                boolean tempNetworkAvailable = !commonUtil.isNetworkAvailable(BellaTixApplication.getInstance().getContext());
                boolean tempLogined = BellaTixApplication.getInstance().getRootActivity().isUserLogin;

                if (tempNetworkAvailable) {
                    commonUtil.showToast(R.string.noti_noNetworkNOpost);
                } else if (!tempLogined) {
                    commonUtil.showToast(R.string.noti_notLoginNopost);
                } else {
                    // The overlay and edit container are shown together here and hidden together
                    // by CommentPostListener.backButtonPressed.
                    this.owner.overlayView.setVisibility(View.VISIBLE);
                    this.owner.editContainer.setVisibility(View.VISIBLE);
                    this.owner.editFragment.getEdittextEmoji();
                    break;
                }
                break;

            default:
                break;

        }
    }


}
