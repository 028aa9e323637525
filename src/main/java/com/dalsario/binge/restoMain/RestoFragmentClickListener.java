/*
 * Dispatches every tap on the restaurant page by view id; several ids share each case, so any of
 * them triggers the same action. Tab buttons change currentPage and call refreshContent(true).
 * Panel buttons call toggleChalkPanel. Post buttons check the restaurant and user sessions before
 * opening a modal activity or the comment editor. The find-us and like buttons push a new content
 * fragment onto the root container. All of this reads and writes state on the RestoFragment:
 * currentPage, manualToggle, resto, isOfficial and isSendingChalk.
 */
package com.dalsario.binge.restoMain;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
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
        // This local shadows the field. fragment is the epxfragment container from getInstance,
        // while this.fragment is the RestoFragment. It is fetched on every click, though only the
        // find-us and like cases use it.
        final epxfragment fragment = epxfragment.getInstance();
        switch (v.getId())
        {
            default:
                break;
            // The restaurant's info goes into a FindusFragment inside the container, which is then
            // pushed on the root. With no resto loaded, the tap does nothing.
            case R.id.id_resto_fragment_click_listener_75b:
            case R.id.rhs_addr_area:
            case R.id.rhs_btnCall:
                commonUtil.MobclickAgentSend("restaurantpage_findus", null);
                if (this.fragment.resto != null) {
                    fragment.configureWithContent(FindusFragment.getInstance(fragment, this.fragment.resto));
                    this.fragment.toolbarConfig.getRoot().pushNewContentFragment(false, fragment);
                }
                break;
            // Each tab group sets currentPage to its own value, here 3. It calls
            // refreshContent(true) only on a change, so a second tap on the showing tab does
            // nothing.
            case R.id.id_resto_fragment_click_listener_75e:
            case R.id.rhs_leftSectionBtn:
            case R.id.resto_fullMode_menuBtn:
                if (this.fragment.currentPage != 3) {
                    this.fragment.currentPage = 3;
                    this.fragment.refreshContent(true);
                }
                break;
            // The food buttons in this group set 0.
            case R.id.id_resto_fragment_click_listener_75f:
            case R.id.rhs_rightSectionBtn:
            case R.id.resto_fullMode_foodBtn:
                if (this.fragment.currentPage != 0) {
                    this.fragment.currentPage = 0;
                    this.fragment.refreshContent(true);
                }
                break;
            case R.id.id_resto_fragment_click_listener_764:
            case R.id.rhs_tabCheeseContainer:
                if (this.fragment.currentPage != 1) {
                    this.fragment.currentPage = 1;
                    this.fragment.refreshContent(true);
                }
                break;
            case R.id.id_resto_fragment_click_listener_767:
            case R.id.rhs_tabChalkContainer:
                if (this.fragment.currentPage != 2) {
                    this.fragment.currentPage = 2;
                    this.fragment.refreshContent(true);
                }
                break;
            case R.id.id_resto_fragment_click_listener_76a:
            case R.id.rhs_tabDealsContainer:
                if (this.fragment.currentPage != 4) {
                    this.fragment.currentPage = 4;
                    this.fragment.refreshContent(true);
                }
                break;
            // manualToggle is set to true before the toggles started from these buttons and from
            // the add-chalk button. The cover tap and a reply tap toggle without setting it.
            case R.id.id_resto_fragment_click_listener_77b:
            case R.id.rhs_leftTabHide:
            case R.id.rhs_rightTabShow:
                this.fragment.manualToggle = true;
                this.fragment.toggleChalkPanel();
                break;
            case R.id.id_resto_fragment_click_listener_778:
            case R.id.rhs_addchalk:
                // The add-chalk button toggles the panel only while currentPage is 2.
                if (this.fragment.currentPage == 2) {
                    this.fragment.manualToggle = true;
                    this.fragment.toggleChalkPanel();
                }
                break;
            case R.id.id_resto_fragment_click_listener_77c:
                // The cover stops taking taps before the toggle starts. RestoAnimatorListener
                // makes it clickable and focusable again once the panel has finished opening or
                // closing.
                this.fragment.mainContentView.setClickable(false);
                this.fragment.mainContentView.setFocusable(false);
                this.fragment.toggleChalkPanel();
                break;
            case R.id.restofragment_postfood:
                // A logged-in restaurant account may post only on the page whose rid argument
                // equals its own iRid. A user login, or no login, passes this check.
                if ((RestoSessionUtil.getSession().isUserLogin()) && (this.fragment.arguments.getInt("rid") != RestoSessionUtil.getSession().getMainLoginInfo().iRid)) {
                    commonUtil.showToast(R.string.string_comment_click_listener_2ee);
                    break;
                }
                commonUtil.MobclickAgentSend("restaurantpage_posteats", null);
                // Without resto there is no id, name or address for the camera argument, so the
                // post is refused.
                if (this.fragment.resto == null) {
                    commonUtil.showToast(R.string.string_resto_fragment_click_listener_2b8);
                    break;
                }
                // The slide view's green button is reset and the share view hidden before the
                // modal activity starts.
                this.fragment.slideView.resetGreenButton();
                this.fragment.didHideSlideShareView();
                Intent intent = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                // The screen to show is named by its fully qualified class name as a string.
                // Camera_main.initArgument builds its arguments from the restaurant's id, name and
                // address.
                intent.putExtra("contentFragment", "com.dalsario.binge.camera.Camera_main");
                intent.putExtra("argument", Camera_main.initArgument("post_food", this.fragment.resto.iId, this.fragment.resto.iName, this.fragment.resto.iAddr, false));
                this.fragment.startActivity(intent);
                // The custom enter and exit animation is applied only when removeActivityAnimation
                // is off.
                if ((Build.VERSION.SDK_INT >= 11) && (!RootContainerActivity.removeActivityAnimation)) {
                    this.fragment.getActivity().overridePendingTransition(R.anim.anim_1, R.anim.anim_0);
                }
                break;
            case R.id.restofragment_postrestopic:
                if ((RestoSessionUtil.getSession().isUserLogin()) && (this.fragment.arguments.getInt("rid") != RestoSessionUtil.getSession().getMainLoginInfo().iRid))
                {
                    commonUtil.showToast(R.string.string_comment_click_listener_2ee);
                    break;
                }
                if (this.fragment.resto == null)
                {
                    commonUtil.showToast(R.string.string_resto_fragment_click_listener_2b8);
                    break;
                }
                this.fragment.slideView.resetGreenButton();
                this.fragment.didHideSlideShareView();
                Intent localIntent2 = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                localIntent2.putExtra("contentFragment", "com.dalsario.binge.albumpage.AlbumsActivity");
                // The album screen gets its post type and options through setIntentExtraData on
                // the same intent.
                AlbumsActivity.setIntentExtraData(localIntent2, "post_restopic", 1, true, true);
                this.fragment.startActivity(localIntent2);
                if ((Build.VERSION.SDK_INT >= 11) && (!RootContainerActivity.removeActivityAnimation)) {
                    this.fragment.getActivity().overridePendingTransition(R.anim.anim_1, R.anim.anim_0);
                }
                // Unlike the food post, the analytics event here is sent after the activity
                // starts, and only when it starts.
                commonUtil.MobclickAgentSend("restaurantpage_addfromalbum", null);
                break;
            case R.id.restofragment_postsaycheese:
                // bool1 is the restaurant session and bool2 the user session. With neither logged
                // in, the post is refused.
                boolean bool1 = RestoSessionUtil.getSession().isUserLogin();
                boolean bool2 = sessionUtil.getSession().isUserLogin();
                if ((!bool1) && (!bool2)) {
                    commonUtil.showToast(this.fragment.getString(R.string.string_reply_button_click_listener_2d3));
                    break;
                }
                // The own-page rule applies only to a restaurant login; a user login skips it.
                if ((bool1) && (this.fragment.arguments.getInt("rid") != RestoSessionUtil.getSession().getMainLoginInfo().iRid)) {
                    commonUtil.showToast(R.string.string_comment_click_listener_2ee);
                    break;
                }
                commonUtil.MobclickAgentSend("restaurantpage_postcheese", null);
                if (this.fragment.resto == null) {
                    commonUtil.showToast(R.string.string_resto_fragment_click_listener_2b8);
                    break;
                }
                this.fragment.slideView.resetGreenButton();
                this.fragment.didHideSlideShareView();
                // A restaurant login always posts directly. A user login posts directly unless the
                // restaurant is official (it has table QR codes), which gets the QR screen instead.
                // Return and break end onClick the same way, because nothing follows the switch.
                if (bool1) {
                    this.fragment.openCamera();
                    return;
                } else if (!this.fragment.isOfficial) {
                    this.fragment.openCamera();
                    break;
                }
                // Reached only by a user login on an official restaurant. The QR screen gets only
                // the restaurant id as its argument.
                Intent localIntent1 = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
                localIntent1.putExtra("contentFragment", "com.dalsario.binge.qr.QrPostCheeseFragment");
                localIntent1.putExtra("argument", QrPostCheeseFragment.initArgument(this.fragment.resto.iId));
                this.fragment.startActivity(localIntent1);
                if ((Build.VERSION.SDK_INT >= 11) && (!RootContainerActivity.removeActivityAnimation)) {
                    this.fragment.getActivity().overridePendingTransition(R.anim.anim_1, R.anim.anim_0);
                }
                break;
            case R.id.id_resto_fragment_click_listener_756:
            case R.id.id_resto_fragment_click_listener_757:
            case R.id.rhs_like_area:
            case R.id.rhs_like_count:
                // The like area and count open RestoLoveFragment with the likeUsers list already
                // held by the page, pushed the same way as the find-us screen.
                if (this.fragment.resto != null) {
                    fragment.configureWithContent(RestoLoveFragment.getInstance(this.fragment.resto.iId, this.fragment.likeUsers, fragment));
                    this.fragment.toolbarConfig.getRoot().pushNewContentFragment(false, fragment);
                }
                break;
            case R.id.id_resto_fragment_click_listener_761:
            case R.id.rhs_tabFoodContainer:
                // With no resto loaded, the food tab button does nothing, not even the analytics
                // event.
                if (this.fragment.resto == null) {
                    break;
                }
                commonUtil.MobclickAgentSend("restaurantpage_menu", null);
                // For an official (table QR) restaurant the menu button opens tab 3 and refreshes even
                // when tab 3 is already showing. Otherwise it goes to tab 0 only on a change.
                if (this.fragment.isOfficial)
                {
                    this.fragment.currentPage = 3;
                    this.fragment.refreshContent(true);
                    break;
                }
                if (this.fragment.currentPage == 0) {
                    break;
                }
                this.fragment.currentPage = 0;
                this.fragment.refreshContent(true);
                break;
            case R.id.resto_bom_postBtn:
            case R.id.rhs_btnPostChalk:
                // While isSendingChalk is true, the editor is not opened and a toast is shown
                // instead.
                if (this.fragment.isSendingChalk)
                {
                    commonUtil.showToast(R.string.string_reply_button_click_listener_2d2);
                    return;
                }
                if (this.fragment.toolbarConfig.getRoot().isRestoLogin)
                {
                    // A restaurant account may only write on its own page
                    webUtil.restoTokenInfo mainLoginInfo = RestoSessionUtil.getSession().getMainLoginInfo();
                    // resto must be loaded to compare ids, and a null mainLoginInfo is treated
                    // like a different restaurant.
                    if (this.fragment.resto == null) {
                        commonUtil.showToast(R.string.string_resto_fragment_click_listener_2b8);
                        return;
                    }
                    if ((mainLoginInfo == null) || (mainLoginInfo.iRid != this.fragment.resto.iId)) {
                        commonUtil.showToast(R.string.string_comment_click_listener_2ee);
                        return;
                    }
                }
                else if (!this.fragment.toolbarConfig.getRoot().isUserLogin)
                {
                    commonUtil.showToast(R.string.string_reply_button_click_listener_2d3);
                    return;
                }
                // Both containers are made visible here and hidden again by
                // RestoCommentInputListener.backButtonPressed.
                this.fragment.editContainer.setVisibility(View.VISIBLE);
                this.fragment.inputContainer.setVisibility(View.VISIBLE);
                this.fragment.editFragment.getEdittextEmoji();
                break;
        }
    }
}
