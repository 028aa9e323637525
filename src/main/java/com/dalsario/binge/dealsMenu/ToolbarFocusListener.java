/*
 * Focus listener for two edit fields on the chooser page: the total price field and the toolbar
 * name field. Gaining focus shows handleImage and sets isEnabled, which KeyboardLayoutListener
 * checks: false for price, true for name. Losing focus hides handleImage. The window's soft input
 * mode switches between 16 (SOFT_INPUT_ADJUST_RESIZE) and 32 (SOFT_INPUT_ADJUST_PAN).
 */
package com.dalsario.binge.dealsMenu;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

class ToolbarFocusListener implements View.OnFocusChangeListener {
    final MenuChooserPage page;

    ToolbarFocusListener(MenuChooserPage menuChooserPage) {
        this.page = menuChooserPage;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.totalPrice_EditText:
                if (hasFocus) {
                    // For the price field, isEnabled false lets the layout listener recalculate
                    // the discount. Resize mode makes the keyboard shrink rootView, which is the
                    // change that listener measures.
                    page.isEnabled = false;
                    page.handleImage.setVisibility(View.VISIBLE);
                    page.getActivity().getWindow().setSoftInputMode(16);
                    return;
                }
                LogUtils.i(page.logTag, "*********totalPrice  onFocusChange**" + hasFocus);
                page.handleImage.setVisibility(View.GONE);
                // When the price field loses focus, the window switches to pan mode (32).
                page.getActivity().getWindow().setSoftInputMode(32);
                return;
            case R.id.toolbar_EditText:
                if (hasFocus) {
                    // For the name field, an analytics event is sent, isEnabled true makes the
                    // layout listener ignore changes, and pan mode is used.
                    commonUtil.MobclickAgentSend("resto_editOfferPage_editROName", null);
                    page.isEnabled = true;
                    page.handleImage.setVisibility(View.VISIBLE);
                    page.getActivity().getWindow().setSoftInputMode(32);
                    return;
                }
                LogUtils.i(page.logTag, "*********toolbar_EditText  onFocusChange**" + hasFocus);
                page.handleImage.setVisibility(View.GONE);
                // When the name field loses focus, the window goes back to resize mode (16).
                page.getActivity().getWindow().setSoftInputMode(16);
                return;
            default:
                return;
        }
    }
}
