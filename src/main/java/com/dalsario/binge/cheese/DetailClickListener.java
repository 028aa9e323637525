/*
 * Routes clicks on the say-cheese detail screen to the matching navigation. Like and comment
 * controls swap the two icons' highlight and slide up a Saycheese_detail_comlike built from the
 * owner's current lists and counters. The restaurant controls and qv push pages wrapped in an
 * epxfragment, and r5/r3 open the poster's profile. Every branch except r5/r3 does nothing beyond
 * the icon change until detailResult has been set by a successful detail load.
 */
package com.dalsario.binge.cheese;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.restoMain.FindusFragment;
import com.dalsario.binge.restoMain.RestoFragment;

class DetailClickListener implements View.OnClickListener {
    final Saycheese_detail_main owner;

    DetailClickListener(Saycheese_detail_main aSaycheese_detail_main) {
        this.owner = aSaycheese_detail_main;
    }

    @Override
    public void onClick(View v) {
        // One bundle is created for each click, but only the restaurant and profile branches fill
        // it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.detailbar_likeCount:
            case R.id.detailbar_like_image:
                // The icons switch before the null check, so the highlight changes even when no
                // detail has loaded yet.
                commonUtil.setBackgroundBitmap(this.owner.favouriteIcon,
                  R.drawable.icon_comments);
                commonUtil.setBackgroundBitmap(this.owner.likeIcon, R.drawable.icon_lover_active);
                if (this.owner.detailResult != null) {

                    commonUtil.MobclickAgentSend("cheesepage_showlike", null);

                    // The fifth argument is false here and true in the comment branch, and the
                    // last argument is always false here.
                    Saycheese_detail_comlike tempDetailCommentLike = Saycheese_detail_comlike
                      .getInstance(this.owner.iSayCheeseDetail, this.owner.likeUsers, this.owner.sayCheeseId,
                        this.owner.toolbarConfig, false,
                        this.owner.detailResult.iSayCheese.iTitle, this.owner.commentCount,
                        this.owner.likeCount, false);
                    this.owner.toolbarConfig.slideUpNewFragment(tempDetailCommentLike);
                }
                break;
            case R.id.detailbar_commentCount:
            case R.id.detailbar_favourite_image:
                commonUtil.setBackgroundBitmap(this.owner.favouriteIcon, R.drawable.icon_comments_active);
                commonUtil.setBackgroundBitmap(this.owner.likeIcon, R.drawable.icon_lovers);
                // With no likes, the inactive like icon is dimmed to alpha 100 out of 255.
                if (this.owner.likeCount == 0) {
                    this.owner.likeIcon.getBackground().setAlpha(100);
                }
                if (this.owner.detailResult != null) {
                    commonUtil.MobclickAgentSend("cheesepage_showcomment", null);
                    // The last argument is true only when commentCount is 0; for example, 3
                    // comments gives false.
                    boolean tempFocusForAddComment = this.owner.commentCount == 0;
                    Saycheese_detail_comlike tempDetailCommentLike = Saycheese_detail_comlike
                      .getInstance(this.owner.iSayCheeseDetail, this.owner.likeUsers, this.owner.sayCheeseId,
                        this.owner.toolbarConfig, true,
                        this.owner.detailResult.iSayCheese.iTitle, this.owner.commentCount,
                        this.owner.likeCount, tempFocusForAddComment);
                    this.owner.toolbarConfig.slideUpNewFragment(tempDetailCommentLike);
                }

                break;
            case R.id.r8:
            case R.id.resto_arrow:
                if (this.owner.detailResult != null) {
                    commonUtil.MobclickAgentSend("cheesepage_restaurant", null);
                    // The restaurant id goes into the bundle under "rid", and the bundle becomes
                    // the RestoFragment's arguments.
                    bundle.putInt("rid", this.owner.detailResult.iRid);
                    // The RestoFragment is created with the epxfragment that wraps it and is set
                    // as that wrapper's content before the wrapper is pushed.
                    epxfragment epxfragment = new epxfragment();
                    RestoFragment tempResto = RestoFragment.getInstance(epxfragment);
                    tempResto.setArguments(bundle);
                    epxfragment.configureWithContent(tempResto);
                    this.owner.toolbarConfig.getRoot().pushNewContentFragment(false, epxfragment);
                }
                break;
            case R.id.qv:
                if (this.owner.detailResult != null) {

                    epxfragment epxfragment1 = new epxfragment();
                    epxfragment1.configureWithContent(FindusFragment.getInstance(
                      epxfragment1, this.owner.detailResult.iRid));
                    this.owner.toolbarConfig.getRoot().pushNewContentFragment(false, epxfragment1);

                }
                break;

            case R.id.r5:
            case R.id.r3:
                // Without a poster uid the click is ignored, before any analytics event is sent.
                if (this.owner.postUid == null)
                    return;
                commonUtil.MobclickAgentSend("cheesepage_profile", null);
                bundle.putString("uid", this.owner.postUid);
                // The profile page is pushed through the application's root activity rather than
                // through toolbarConfig.
                BellaTixApplication.getInstance().getRootActivity()
                  .pushToRightNewFragmentByName("userprofile", bundle);
                break;
            default:
                break;
        }
    }
}
