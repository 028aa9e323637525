/*
 * Click handler for the two edit-mode buttons on the favourites page. The edit icon switches
 * delete mode on the fragment and refreshes its list. The delete label opens a confirmation dialog
 * whose DeleteConfirmListener performs the actual removal.
 */
package com.dalsario.binge.myfavourite;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

	class EditActionClickListener implements OnClickListener { //编辑模式 点击事件 
    	final Myfavourite_main fragment;
    	EditActionClickListener(Myfavourite_main fragment){
    		this.fragment = fragment;
    	}
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.editimage: // 编辑icon
            	commonUtil.MobclickAgentSend("myfavouritespage_deleting", null);

            	commonUtil.setBackgroundBitmap(fragment.editIcon, R.drawable.favorite_edit_btn);
                // The flag is flipped first, so toggleDelMode and refreshAdapter(false) both run
                // after delMode already holds its new value.
                fragment.delMode = !fragment.delMode;
                fragment.toggleDelMode();
                fragment.refreshAdapter(false);
                break;
            case R.id.editlabel: // 删除icon
            	commonUtil.setBackgroundBitmap(fragment.editLabel, R.drawable.favorite_delete_btn);
                // The dialog opens only when an adapter is set and at least one id or menu id is
                // selected. Otherwise the click only restores the normal delete image.
                if (null != fragment.listView.getAdapter()
                        && (Myfavourite_main.getDelList().size() != 0 || Myfavourite_main.getdelMenuList().size() != 0)) {

                    Dialog confirmDeleteDialog;
                    confirmDeleteDialog = Util_ui
                            .getInstance()
                            .showAlertDialogByStyle(fragment.getActivity(),
                                    null,
                                    fragment.getString(R.string.fav_delete_or_not),
                                    fragment.getString(R.string.app_ok),
                                    fragment.getString(R.string.cancel), true,
                                    false, new DeleteConfirmListener(this));
                    // The width is 305/320 of screen_w; 720 gives 686.
                    confirmDeleteDialog.getWindow().setLayout(
                            fragment.screen_w * 305 / 320, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
        }

    }
