/*
 * Dispatches clicks from the comment screen's back button, two tabs and input bar by view id. A
 * tab click swaps the pressed and normal backgrounds, sets showComments and rebuilds the visible
 * list through updateListView.
 */
package com.dalsario.binge.dealMenuFood;

import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class MenuFoodCommentClickListener implements View.OnClickListener {
    final MenuFood_Comment owner;

    MenuFoodCommentClickListener(MenuFood_Comment menu_Food_Comment) {
        owner = menu_Food_Comment;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.menu_back_button:
                owner.toolbar.popContentFragmentFromepx();
                break;
            case R.id.tab_follow:
                commonUtil.setBackgroundBitmap(owner.followTab,
                        R.drawable.common_detail_likes_press);
                commonUtil.setBackgroundBitmap(owner.commentTab,
                        R.drawable.common_detail_comment);
                // showComments must be set before updateListView runs, because that method reads
                // it to choose which list, bars and adapter to show.
                owner.showComments = false;
                owner.updateListView();

                break;
            case R.id.tab_comment:
                commonUtil.setBackgroundBitmap(owner.commentTab,
                        R.drawable.common_detail_com_press);
                commonUtil.setBackgroundBitmap(owner.followTab,
                        R.drawable.common_detail_likes);
                owner.showComments = true;
                owner.updateListView();
                break;
            case R.id.menu_input_view:
            case R.id.menu_send_button:
                // Taps are silently ignored until the first list request succeeds. After that, the
                // editor opens only with a network connection and a logged-in user; otherwise a
                // toast says which check failed. ReplyTextRunnable reaches this same path through
                // performClick.
                if (owner.followLoaded) {
                    boolean isNetWorkAvail = commonUtil.isNetworkAvailable(BellaTixApplication
                            .getInstance().getContext());
                    boolean isLogin = BellaTixApplication.getInstance()
                            .getRootActivity().isUserLogin;
                    if (!isNetWorkAvail)
                        commonUtil.showToast(R.string.string_reply_button_click_listener_2d2);
                    else if (!isLogin)
                        commonUtil.showToast(R.string.string_reply_button_click_listener_2d3);
                    else {
                        owner.emojiPanel.setVisibility(View.VISIBLE);
                        owner.editorPanel.setVisibility(View.VISIBLE);
                        owner.editFragment.getEdittextEmoji();
                    }
                }
                break;
            default:
                break;
        }
    }
}
