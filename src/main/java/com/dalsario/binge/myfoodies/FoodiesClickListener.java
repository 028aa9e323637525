/*
 * One click listener for the Myfoodies_main page, dispatching on view id. It runs and clears the
 * search, switches between the following (currentPage 0) and follower (1) tabs, and opens the QR,
 * contact and friend-search screens. It also moves page.bottomBar and the toolbar buttons between
 * a hidden and a shown state. Its branches read and change shared page fields such as
 * isSearchMode, searchText and currentPage.
 */
package com.dalsario.binge.myfoodies;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.contactList.FoodiesContact;
import com.dalsario.binge.util.Util_ui;

class FoodiesClickListener implements View.OnClickListener {
    final Myfoodies_main page;

    FoodiesClickListener(Myfoodies_main page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchButton:
                page.searchText = page.searchEdit.getText().toString();
                page.serchEditStr();
                break;
            // clearButton and clearView share this branch, which hides the keyboard and leaves
            // search mode.
            case R.id.clearButton://修改清空按钮点击
            case R.id.clearView:
                commonUtil.hideOrShowKeyBoard(page.getContext(), false, page.searchEdit);
                page.isSearchMode = false;
                page.clearButton.setVisibility(View.GONE);
                page.searchEdit.setText("");
                // The list is redrawn while searchText still holds the old text, and only then is
                // searchText set to null.
                page.updateListView();
                page.searchText = null;
                break;
            case R.id.followingTab:// 我的关注
                commonUtil.setBackgroundBitmap(page.followingTab, R.drawable.myfoodies_following_tab_sel);
                commonUtil.setBackgroundBitmap(page.followerTab, R.drawable.myfoodies_follower_tab_nosel);
                // Re-tapping the active tab only resets the backgrounds; the list is refreshed
                // only when currentPage actually changes.
                if (page.currentPage != 0) {
                    page.currentPage = 0;
                    // In search mode the filter is reapplied to the chosen list; otherwise the
                    // full list is redrawn.
                    if (page.isSearchMode == true) {
                        page.filterUsers(0);
                    } else {
                        page.updateListView();
                    }
                }
                break;
            case R.id.followerTab:// 我的粉丝
                commonUtil.setBackgroundBitmap(page.followingTab, R.drawable.myfoodies_following_tab_nosel);
                commonUtil.setBackgroundBitmap(page.followerTab, R.drawable.myfoodies_follower_tab_sel);
                if (page.currentPage != 1) {
                    page.currentPage = 1;
                    if (page.isSearchMode == true) {
                        page.filterUsers(1);
                    } else {
                        page.updateListView();
                    }
                }
                break;
            // The QR scanner opens in a separate ModalActivityContainer, named by the
            // contentFragment class string, and only outside search mode.
            case R.id.scansBlock://修改QR按钮点击
                if (page.isSearchMode == false) {
                    commonUtil.MobclickAgentSend("myfoodiespage_scanqr", null);
                    Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                    intent.putExtra("contentFragment", "com.dalsario.binge.qr.QrAddFriendFragment");
                    page.startActivity(intent);
                    // The slide transition is applied only on API 11 or later, and only when
                    // RootContainerActivity.removeActivityAnimation is not set.
                    if ((Build.VERSION.SDK_INT >= 11) && (!RootContainerActivity.removeActivityAnimation)) {
                        page.getActivity().overridePendingTransition(R.anim.activity_from_right_in, R.anim.activity_to_left_out);
                    }
                    // Setting the bar's first margin back to 0 and showing both toolbar buttons
                    // undoes the hidden state set by the addFoodies branch.
                    Util_ui.getInstance().modifyViewMargin(page.bottomBar, 0, -1, -1, -1);
                    page.toolbarConfig.getLeftTvBtn().setVisibility(View.VISIBLE);
                    page.toolbarConfig.getRightButton().setVisibility(View.VISIBLE);
                }
                break;
            // Unlike the QR and friend-search branches, the contact list opens even in search
            // mode, and it opens inside the root activity rather than a modal one.
            case R.id.timeBlock:// 通讯录
                commonUtil.MobclickAgentSend("myfoodiespage_showphonebook", null);

                epxfragment container = new epxfragment();
                container.configureWithContent(FoodiesContact.newInstance(container));
                BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(true, container);
                Util_ui.getInstance().modifyViewMargin(page.bottomBar, 0, -1, -1, -1);
                page.toolbarConfig.getLeftTvBtn().setVisibility(View.VISIBLE);
                page.toolbarConfig.getRightButton().setVisibility(View.VISIBLE);
                break;
            case R.id.randomBlock:// 进入查找好友界面
                if (page.isSearchMode == false) {
                    Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                    intent.putExtra("contentFragment", "com.dalsario.binge.myfoodies.SearFriendFragment");
                    page.startActivity(intent);
                    if ((Build.VERSION.SDK_INT >= 11) && (!RootContainerActivity.removeActivityAnimation)) {
                        page.getActivity().overridePendingTransition(R.anim.activity_from_right_in, R.anim.activity_to_left_out);
                    }
                    Util_ui.getInstance().modifyViewMargin(page.bottomBar, 0, -1, -1, -1);
                    page.toolbarConfig.getLeftTvBtn().setVisibility(View.VISIBLE);
                    page.toolbarConfig.getRightButton().setVisibility(View.VISIBLE);
                }
                break;
            case R.id.addFoodies:
                if (page.isSearchMode == false) {
                    // Sets the bar's first margin to -screen_w, for example -1080 on a 1080 px
                    // screen, and hides the toolbar buttons. The QR back, QR, contact and
                    // friend-search branches restore them.
                    Util_ui.getInstance().modifyViewMargin(page.bottomBar, -page.screen_w, -1, -1, -1);
                    page.toolbarConfig.getLeftTvBtn().setVisibility(View.GONE);
                    page.toolbarConfig.getRightButton().setVisibility(View.GONE);
                }
                break;
            case R.id.addMsgGuide:
                // hasEnteredBefore records that the guide was seen. A progress bar is added only
                // if isSearching is still false, meaning no follow reply has arrived yet.
                page.hasEnteredBefore = true;
                page.guideImage.setVisibility(View.GONE);
                if (!page.isSearching) {
                    page.addprogressbar(page.rootView, R.id.progress_bar);
                }
                break;
            case R.id.btn_qr_back:
                // Restores the bar and toolbar buttons like the other branches, but is skipped in
                // search mode.
                if (page.isSearchMode == false) {
                    Util_ui.getInstance().modifyViewMargin(page.bottomBar, 0, -1, -1, -1);
                    page.toolbarConfig.getLeftTvBtn().setVisibility(View.VISIBLE);
                    page.toolbarConfig.getRightButton().setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
