/*
 * Switches the menu chooser page between its category chooser list and its edit list of chosen
 * dishes when the custom edit button is tapped. Each switch hides the keyboard, swaps which list
 * is visible, builds a fresh adapter over the page's data and expands every group. It then flips
 * page.isDiscounted so the next tap goes the other way.
 */
package com.dalsario.binge.dealsMenu;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

/**
 * The Chosen dishes button switches between the chooser list and the edit list. isDiscounted true means
 * the next click shows the chooser.
 */
class ModeToggleClickListener implements View.OnClickListener {

    final MenuChooserPage page;

    ModeToggleClickListener(MenuChooserPage mypage){
        super();
        page = mypage;
    }

    @Override
    public void onClick(View v)  {
        commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.rootView);
        switch (v.getId()) {
            case R.id.custom_edit_btn: {
                if (page.isDiscounted) {
                    commonUtil.setBackgroundBitmap(v,R.drawable.menu_choose_up);

                    page.menuListView.setVisibility(View.VISIBLE);
                    page.editListView.setVisibility(View.GONE);

                    // A new adapter is built from categoryMenuList and the page's choose listener
                    // on every switch, rather than reusing the one from the previous switch.
                    page.menuAdapter = new MenuChooserAdapter(page.categoryMenuList,page.chooseListener,page);
                    page.menuListView.setAdapter(page.menuAdapter);


                    int count = page.menuAdapter.getGroupCount();
                    // Groups are expanded by index, from 0 to count - 1; with no groups, nothing
                    // expands.
                    for (int i = 1; i <= count; i++)
                        page.menuListView.expandGroup(i - 1);


                } else {
                    //没有菜品
                    if (page.totalPrice <= 0) {
                        // Returning here skips the flip of isDiscounted, so the page stays in
                        // chooser mode and the next tap checks the total price again.
                        commonUtil.showToast(page.getString(R.string.string_mode_toggle_click_listener_1bf));
                        return;
                    }
                    commonUtil.setBackgroundBitmap(v,R.drawable.menu_choose_back);
                    page.menuListView.setVisibility(View.GONE);
                    page.editListView.setVisibility(View.VISIBLE);
                    // The edit adapter is built over the static categoryMenus and then given the
                    // page's selected items before it is attached.
                    page.editAdapter = new MenuChooserEditAdapter(MenuChooserPage.categoryMenus, page.chooseListener,page);
                    page.editAdapter.setDealMenuItemList(page.selectedItems);
                    page.editListView.setAdapter(page.editAdapter);
                    int count = page.editAdapter.getGroupCount();
                    for (int i = 1; i <= count; i++) page.editListView.expandGroup(i - 1);


                }
                page.isDiscounted = !page.isDiscounted;

            }
            break;


            default:
                break;
        }

    }
}
