package com.dalsario.binge.restoMain;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.albumpage.AlbumsActivity;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.api_util.webUtil;
import com.dalsario.binge.camera.Camera_main;
import com.dalsario.binge.qr.QrPostCheeseFragment;

class RestoFragmentClickListener implements View.OnClickListener
{
    final RestoFragment fragment;

    RestoFragmentClickListener(RestoFragment paramRestoFragment)
    {
        this.fragment = paramRestoFragment;
    }

    public void onClick(View v)
    {
        // This local shadows the field: "fragment" below is the epxfragment container, while
        // "this.fragment" is the RestoFragment. A new one is fetched on every click, even by cases
        // that never use it.
        final epxfragment fragment = epxfragment.getInstance();
        switch (v.getId())
        {
            default:
                break;
            case 2131101531:
                commonUtil.MobclickAgentSend("restaurantpage_findus", null);
                // Without restaurant info the tap does nothing, so no find-us page is pushed with
                // missing data.
                if (this.fragment.restoInfo != null) {
                    fragment.configureWithContent(FindusFragment.getInstance(fragment, this.fragment.restoInfo));
                    this.fragment.container.getRoot().pushNewContentFragment(false, fragment);
                }
                break;
            case 2131101534:
            case 2131101556:
                // Both ids lead to tab 3. The content is refreshed only when the tab actually
                // changes, so tapping the current tab again does not reload it.
                if (this.fragment.currentTab != 3) {
                    this.fragment.currentTab = 3;
                    this.fragment.refreshContent(true);
                }
                break;
            case 2131101535:
            // Both ids lead to tab 0.
            case 2131101557:
                if (this.fragment.currentTab != 0) {
                    this.fragment.currentTab = 0;
                    this.fragment.refreshContent(true);
                }
                break;
            case 2131101540:
                if (this.fragment.currentTab != 1) {
                    this.fragment.currentTab = 1;
                    this.fragment.refreshContent(true);
                }
                break;
            case 2131101543:
                if (this.fragment.currentTab != 2) {
                    this.fragment.currentTab = 2;
                    this.fragment.refreshContent(true);
                }
                break;
            case 2131101546:
                if (this.fragment.currentTab != 4) {
                    this.fragment.currentTab = 4;
                    this.fragment.refreshContent(true);
                }
                break;
            case 2131101563:
                // Mark the toggle as user-driven before starting it.
                this.fragment.manualToggle = true;
                this.fragment.toggleChalkPanel();
                break;
            case 2131101560:
                // This id opens or closes the panel only while tab 2 is showing. On other tabs it
                // does nothing.
                if (this.fragment.currentTab == 2) {
                    this.fragment.manualToggle = true;
                    this.fragment.toggleChalkPanel();
                }
                break;
            case 2131101564:
                // The cover stops taking taps before the toggle starts. RestoAnimatorListener
                // makes it clickable and focusable again only after the panel has finished
                // opening.
                this.fragment.chalkPanelCover.setClickable(false);
                this.fragment.chalkPanelCover.setFocusable(false);
                this.fragment.toggleChalkPanel();
                break;
            case 2131101583:
                // A restaurant account may only post on the page whose rid matches its own login.
                // A plain user login skips this check.
                if ((RestoSessionUtil.getSession().isUserLogin()) && (this.fragment.restoArgs.getInt("rid") != RestoSessionUtil.getSession().getMainLoginInfo().iRid)) {
                    commonUtil.showToast(2131165934);
                    break;
                }
                // The analytics event is sent before the restoInfo check, so it is also counted
                // when that check fails.
                commonUtil.MobclickAgentSend("restaurantpage_posteats", null);
                if (this.fragment.restoInfo == null) {
                    commonUtil.showToast(2131165880);
                    break;
                }
                this.fragment.greenButtonBar.resetGreenButton();
                this.fragment.didHideSlideShareView();
                Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                intent.putExtra("contentFragment", "com.dalsario.binge.camera.Camera_main");
                // Restaurant id, name and address all come from restoInfo, which the check above
                // guarantees is non-null here.
                intent.putExtra("argument", Camera_main.initArgument("post_food", this.fragment.restoInfo.iId, this.fragment.restoInfo.iName, this.fragment.restoInfo.iAddr, false));
                this.fragment.startActivity(intent);
                // The custom transition is applied only on API level 11 or higher, and only while
                // the global removeActivityAnimation switch is off.
                if ((Build.VERSION.SDK_INT >= 11) && (!RootContainerActivity.removeActivityAnimation)) {
                    this.fragment.getActivity().overridePendingTransition(2130968577, 2130968576);
                }
                break;
            case 2131101584:
                if ((RestoSessionUtil.getSession().isUserLogin()) && (this.fragment.restoArgs.getInt("rid") != RestoSessionUtil.getSession().getMainLoginInfo().iRid))
                {
                    commonUtil.showToast(2131165934);
                    break;
                }
                // Unlike the food post above, this path sends its analytics event only after the
                // album screen has been started.
                if (this.fragment.restoInfo == null)
                {
                    commonUtil.showToast(2131165880);
                    break;
                }
                this.fragment.greenButtonBar.resetGreenButton();
                this.fragment.didHideSlideShareView();
                Intent localIntent2 = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                localIntent2.putExtra("contentFragment", "com.dalsario.binge.albumpage.AlbumsActivity");
                AlbumsActivity.setIntentExtraData(localIntent2, "post_restopic", 1, true, true);
                this.fragment.startActivity(localIntent2);
                if ((Build.VERSION.SDK_INT >= 11) && (!RootContainerActivity.removeActivityAnimation)) {
                    this.fragment.getActivity().overridePendingTransition(2130968577, 2130968576);
                }
                commonUtil.MobclickAgentSend("restaurantpage_addfromalbum", null);
                break;
            case 2131101585:
                boolean bool1 = RestoSessionUtil.getSession().isUserLogin();
                boolean bool2 = sessionUtil.getSession().isUserLogin();
                // Posting needs at least one session, either a restaurant login or a user login.
                if ((!bool1) && (!bool2)) {
                    commonUtil.showToast(this.fragment.getString(2131165907));
                    break;
                }
                // The rid match is enforced only for a restaurant login.
                if ((bool1) && (this.fragment.restoArgs.getInt("rid") != RestoSessionUtil.getSession().getMainLoginInfo().iRid)) {
                    commonUtil.showToast(2131165934);
                    break;
                }
                commonUtil.MobclickAgentSend("restaurantpage_postcheese", null);
                if (this.fragment.restoInfo == null) {
                    commonUtil.showToast(2131165880);
                    break;
                }
                this.fragment.greenButtonBar.resetGreenButton();
                this.fragment.didHideSlideShareView();
                // A restaurant login always posts directly. A user login posts directly unless the
                // restaurant is a QR restaurant, which gets the QR screen instead. Return and
                // break end onClick the same way, because nothing follows the switch.
                if (bool1) {
                    this.fragment.postCheese();
                    return;
                } else if (!this.fragment.isQrResto) {
                    this.fragment.postCheese();
                    break;
                }
                Intent localIntent1 = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                localIntent1.putExtra("contentFragment", "com.dalsario.binge.qr.QrPostCheeseFragment");
                localIntent1.putExtra("argument", QrPostCheeseFragment.initArgument(this.fragment.restoInfo.iId));
                this.fragment.startActivity(localIntent1);
                if ((Build.VERSION.SDK_INT >= 11) && (!RootContainerActivity.removeActivityAnimation)) {
                    this.fragment.getActivity().overridePendingTransition(2130968577, 2130968576);
                }
                break;
            case 2131101526:
            case 2131101527:
                if (this.fragment.restoInfo != null) {
                    fragment.configureWithContent(RestoLoveFragment.getInstance(this.fragment.restoInfo.iId, this.fragment.loveState, fragment));
                    this.fragment.container.getRoot().pushNewContentFragment(false, fragment);
                }
                break;
            case 2131101537:
                if (this.fragment.restoInfo == null) {
                    break;
                }
                commonUtil.MobclickAgentSend("restaurantpage_menu", null);
                // For a QR restaurant the menu button opens tab 3 and refreshes even when tab 3 is
                // already showing. Otherwise it goes to tab 0 only on a change.
                if (this.fragment.isQrResto)
                {
                    this.fragment.currentTab = 3;
                    this.fragment.refreshContent(true);
                    break;
                }
                if (this.fragment.currentTab == 0) {
                    break;
                }
                this.fragment.currentTab = 0;
                this.fragment.refreshContent(true);
                break;
            case 2131101554:
                // Only one chalk post can be in flight at a time.
                if (this.fragment.isSendingChalk)
                {
                    commonUtil.showToast(2131165906);
                    return;
                }
                if (this.fragment.container.getRoot().isRestoLogin)
                {
                    // A restaurant account may only write on its own page
                    webUtil.restoTokenInfo mainLoginInfo = RestoSessionUtil.getSession().getMainLoginInfo();
                    // The match here is against restoInfo.iId, not the "rid" argument checked by
                    // the posting cases. A missing login info is treated as a mismatch.
                    if ((mainLoginInfo == null) || (mainLoginInfo.iRid != this.fragment.restoInfo.iId)) {
                        commonUtil.showToast(2131165934);
                        return;
                    }
                }
                else if (!this.fragment.container.getRoot().isUserLogin)
                {
                    commonUtil.showToast(2131165907);
                    return;
                }
                // Reached only by a matching restaurant login or by a user login.
                this.fragment.inputLayout.setVisibility(View.VISIBLE);
                this.fragment.inputMask.setVisibility(View.VISIBLE);
                this.fragment.emojiInputView.getEdittextEmoji();
                break;
        }
    }
}
