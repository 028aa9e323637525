/*
 * Routes clicks on the profile screen by view id, and ids it does not know return at once. The
 * chalk pen opens the comment input once its blocking, reload and login checks pass. Follow and
 * unfollow start BackgroundWebIntentService, then update the buttons, followStatus, followerCount
 * and the follower lists without waiting for the service. The count and touch views set
 * currentPageType and call toggleProfilePage(true) only when the page changes. The post, empty and
 * more views call configureDisplayByPageType.
 */
package com.dalsario.binge.userProfile;
import com.dalsario.binge.api_util.ContentData$followUser;

import android.content.Intent;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.google.gson.Gson;

import java.util.HashMap;

class ProfileClickListener implements android.view.View.OnClickListener {
    final EPXUserProfileFragment fragment;

    ProfileClickListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // Analytics parameters, which only the follow and unfollow cases fill; the page cases send
        // null instead.
        HashMap hashmap = new HashMap();
        switch (view.getId()) {
            default:
                return;

            case R.id.userprofile_bottom_chalkPen:
                // The checks run in order: blocked by this user, reload pending, isRestoLogin on
                // the toolbar root, then not logged in. The first check that holds shows its toast
                // and stops the click.
                if (fragment.blockedMeStatus == 1) {
                    commonUtil.showToast(fragment.getString(R.string.blocked_user));
                    return;
                }
                if (fragment.isPendingReload) {
                    commonUtil.showToast(R.string.profile_loading);
                    return;
                }
                if (fragment.toolbarConfig.getRoot().isRestoLogin) {
                    commonUtil.showToast(R.string.post_login_first);
                    return;
                }
                if (!fragment.toolbarConfig.getRoot().isUserLogin) {
                    commonUtil.showToast(R.string.non_post_login_first);
                    return;
                } else {
                    // Showing both the container and the overlay opens the comment box;
                    // ReplyInputListener.backButtonPressed hides the same two views.
                    fragment.inputContainer.setVisibility(View.VISIBLE);
                    fragment.inputOverlay.setVisibility(View.VISIBLE);
                    fragment.commentInputFragment.getEdittextEmoji();
                    return;
                }

            case R.id.userprofile_follow:
                // Without a loaded userProfile there is no iUid to follow, so the click does
                // nothing.
                if (fragment.userProfile != null) {
                    if (fragment.blockedMeStatus == 1) {
                        commonUtil.showToast(fragment.getString(R.string.blocked_user));
                        return;
                    }
                    if (!BellaTixApplication.getInstance().getRootActivity().isUserLogin) {
                        commonUtil.showToast(R.string.non_post_login_first);
                        return;
                    }
                    // The event carries followStatus as it was before this click changes it.
                    hashmap.put("isfollow", (new StringBuilder()).append(fragment.followStatus).toString());
                    commonUtil.MobclickAgentSend("profilepage_followuser", hashmap);
                    Intent intent1 = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
                    // The service receives the api name and the target uid as a string. The views
                    // below change at once and do not reflect the service's result.
                    intent1.putExtra("api", "followuser");
                    intent1.putExtra("friend_uid", (new StringBuilder()).append(fragment.userProfile.iUid).toString());
                    BellaTixApplication.getInstance().getContext().startService(intent1);
                    fragment.followButton.setVisibility(View.INVISIBLE);
                    fragment.unfollowButton.setVisibility(View.VISIBLE);
                    fragment.followStatus = 1;
                    EPXUserProfileFragment owner = fragment;
                    // Example: a count of 12 becomes 13, and the text view shows "13".
                    fragment.followerCount = 1 + owner.followerCount;
                    fragment.followerCountTextView.setText((new StringBuilder()).append(fragment.followerCount).toString());
                    // Loads the session login info the first time it is needed and caches it and
                    // loginUid on the fragment for later clicks.
                    if (fragment.mainLoginInfo == null
                            && BellaTixApplication.getInstance().getRootActivity().isUserLogin) {
                        fragment.mainLoginInfo = sessionUtil.getSession().getMainLoginInfo();
                        fragment.loginUid = fragment.mainLoginInfo.iLoginUid;
                    }
                    // entry for the logged-in user, shown at the top of the follower list
                    if (fragment.mainLoginInfo != null
                            && fragment.selectedFollowUser == null) {
                        // Built once and reused on later follows. Only the uid, name, sex and
                        // avatar come from the login info; the remaining fields are -1 or null.
                        fragment.selectedFollowUser = new ContentData$followUser(new ContentData(), -1, java.lang.Integer.valueOf(fragment.mainLoginInfo.iLoginUid),
                                fragment.mainLoginInfo.iLoginUsername,
                                fragment.mainLoginInfo.iUserLoginInfo.sex, null, null,
                                fragment.mainLoginInfo.iLoginUserAvatar, -1, -1, null, null, null, null, null);
                    }
                    // Inserting at index 0 in both the fragment list and the adapter list keeps
                    // the two in the same order, which the unfollow removal depends on.
                    fragment.followerList.add(0, fragment.selectedFollowUser);
                    if (fragment.followerAdapter != null) {
                        fragment.followerAdapter.getContentDataList().add(0, fragment.selectedFollowUser);
                        fragment.followerAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;

            case R.id.userprofile_unfollow:
                if (fragment.userProfile != null) {
                    hashmap.put("isfollow", (new StringBuilder()).append(fragment.followStatus).toString());
                    commonUtil.MobclickAgentSend("profilepage_followuser", hashmap);
                    // Unfollow sends a JSON array of uid strings, e.g. ["42"] for uid 42, while
                    // follow sends a single friend_uid.
                    java.util.ArrayList arraylist = new java.util.ArrayList();
                    arraylist.add((new StringBuilder()).append(fragment.userProfile.iUid).toString());
                    String s = (new Gson()).toJson(arraylist);
                    Intent intent2 = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);
                    intent2.putExtra("api", "unfollowuser");
                    intent2.putExtra("friend_arr", s);
                    BellaTixApplication.getInstance().getContext().startService(intent2);
                    fragment.followButton.setVisibility(View.VISIBLE);
                    fragment.unfollowButton.setVisibility(View.INVISIBLE);
                    fragment.followStatus = 0;
                    // The guard keeps the count from going below zero: 0 stays 0, and 5 becomes 4.
                    if (fragment.followerCount > 0) {
                        EPXUserProfileFragment owner = fragment;
                        fragment.followerCount = owner.followerCount - 1;
                    }
                    fragment.followerCountTextView.setText((new StringBuilder()).append(fragment.followerCount).toString());
                    if (fragment.mainLoginInfo == null
                            && BellaTixApplication.getInstance().getRootActivity().isUserLogin) {
                        fragment.mainLoginInfo = sessionUtil.getSession().getMainLoginInfo();
                        fragment.loginUid = fragment.mainLoginInfo.iLoginUid;
                    }
                    // remove the logged-in user from the follower list
                    if (fragment.mainLoginInfo != null) {
                        // Finds the entry whose iUid equals the login uid parsed as an integer,
                        // then removes the same index from the adapter's list. Integer.parseInt
                        // throws if iLoginUid is not numeric.
                        for (int i = 0; i < fragment.followerList.size(); i++)
                            if (((ContentData$followUser) fragment.followerList.get(i)).iUid == Integer.parseInt(fragment.mainLoginInfo.iLoginUid)) {
                                fragment.followerList.remove(i);
                                if (fragment.followerAdapter != null) {
                                    fragment.followerAdapter.getContentDataList().remove(i);
                                    fragment.followerAdapter.notifyDataSetChanged();
                                }
                                // Only the first match is removed.
                                break;
                            }
                    }
                }
                break;

            // Each group of count, background and touch views selects one page. Tapping the page
            // already shown reaches break and changes nothing.
            case R.id.userprofile_followCountBgView:
            case R.id.userprofile_followCountTv:
            case R.id.userprofile_followCountBg:
            case R.id.userprofile_foodies_touchView:
                if (fragment.currentPageType != fragment.pageFollowing) {
                    commonUtil.MobclickAgentSend("profilepage_foodies", null);
                    fragment.currentPageType = fragment.pageFollowing;
                    fragment.toggleProfilePage(true);
                    return;
                }
                break;

            case R.id.userprofile_eatCountBgView:
            case R.id.userprofile_eatCountTv:
            case R.id.userprofile_eatCountBg:
            case R.id.userprofile_myeats_touchView:
                if (fragment.currentPageType != fragment.pageFoods) {
                    commonUtil.MobclickAgentSend("profilepage_foods", null);
                    fragment.currentPageType = fragment.pageFoods;
                    fragment.toggleProfilePage(true);
                    return;
                }
                break;

            case R.id.userprofile_cheeseCountBgView:
            case R.id.userprofile_cheeseCountTv:
            case R.id.userprofile_cheeseCountBg:
            case R.id.userprofile_saycheese_touchView:
                if (fragment.currentPageType != fragment.pageSayCheese) {
                    commonUtil.MobclickAgentSend("profilepage_saycheese", null);
                    fragment.currentPageType = fragment.pageSayCheese;
                    fragment.toggleProfilePage(true);
                    return;
                }
                break;

            // These floating and full-mode buttons switch pages like the count views, but send no
            // analytics event.
            case R.id.userprofile_floats_followingBtn:
            case R.id.userProfile_fullMode_followingBtn:
                if (fragment.currentPageType != fragment.pageFollowing) {
                    fragment.currentPageType = fragment.pageFollowing;
                    fragment.toggleProfilePage(true);
                    return;
                }
                break;

            case R.id.userprofile_floats_followBtn:
            case R.id.userProfile_fullMode_followerBtn:
                if (fragment.currentPageType != fragment.pageFollowers) {
                    fragment.currentPageType = fragment.pageFollowers;
                    fragment.toggleProfilePage(true);
                    return;
                }
                break;

            case R.id.userprofile_foodprint_touchView:
                if (fragment.currentPageType != fragment.pageMap) {
                    commonUtil.MobclickAgentSend("profilepage_foodprint", null);
                    fragment.currentPageType = fragment.pageMap;
                    fragment.toggleProfilePage(true);
                    return;
                }
                break;

            case R.id.userprofile_blackboard_touchView:
                if (fragment.currentPageType != fragment.pageChalk) {
                    commonUtil.MobclickAgentSend("profilepage_chalkboard", null);
                    fragment.currentPageType = fragment.pageChalk;
                    fragment.toggleProfilePage(true);
                    return;
                }
                break;

            // Acts only on the chalk page. autoClickChalkInput is set before
            // configureDisplayByPageType runs.
            case R.id.userprofile_bom_postBtn:
                if (fragment.currentPageType == fragment.pageChalk) {
                    fragment.autoClickChalkInput = true;
                    fragment.configureDisplayByPageType();
                    return;
                }
                break;

            // Unlike the post button, the empty view sets the flag whatever currentPageType is.
            case R.id.userprofile_emptyView:
                fragment.autoClickChalkInput = true;
                fragment.configureDisplayByPageType();
                break;

            case R.id.userprofile_bottom_moreBtn:
                // The button disables itself before the call.
                // ProfileAnimationListener.onAnimationEnd re-enables it when detail mode is
                // entered.
                fragment.loadMoreButton.setClickable(false);
                fragment.loadMoreButton.setFocusable(false);
                fragment.configureDisplayByPageType();
                return;
        }
    }
}
