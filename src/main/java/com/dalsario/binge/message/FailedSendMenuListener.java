/*
 * Opens a bottom menu when the chat adapter reports a failed message through failedSendMsg. It
 * builds a white ListView of three strings with a PopArrayAdapter and shows it in an AlertDialog
 * that closes on outside taps. It then hands the dialog and the message to a
 * FailedSendMenuItemListener, which acts on the chosen row by its position.
 */
package com.dalsario.binge.message;
import com.dalsario.binge.api_util.ContentData$epxmessage;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ListView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;

import java.util.ArrayList;
import java.util.List;

class FailedSendMenuListener implements EPXMessageChatAdapter$failedSendMsgInterface {
    final EPXMessageListFragment owner;
    FailedSendMenuListener(EPXMessageListFragment epxMessageListFragment) {
        this.owner = epxMessageListFragment;
    }

    @Override
    public void failedSendMsg(ContentData$epxmessage entity) {
        ListView listView = new ListView(owner.getActivity());
        LayoutParams layoutParams1 = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(layoutParams1);
        // A transparent selector drawable hides the default row highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setBackgroundColor(Color.WHITE);
        // The order of these three items is the position contract that FailedSendMenuItemListener
        // relies on: 0 is delete, 1 is resend and 2 is cancel.
        List<String> tMenus = new ArrayList<String>();
        tMenus.add(owner.getString(R.string.dishlist_delete));
        tMenus.add(owner.getString(R.string.epx_msg_try_resend));
        tMenus.add(owner.getString(R.string.cancel));
        // 显示菜单

        PopArrayAdapter adapter = new PopArrayAdapter(owner.getContext(), 0, tMenus);
        listView.setAdapter(adapter);

        AlertDialog photoLibraryMenuPopup = new AlertDialog.Builder(owner.getActivity())
                .create();
        // The dialog width scales 300 of a 320-wide layout: a screen_w of 1080 gives 300*1080/320
        // = 1012 pixels.
        LayoutParams layoutParams2 = new LayoutParams(
                300 * owner.screen_w / 320,
                LayoutParams.WRAP_CONTENT);
        photoLibraryMenuPopup.setCanceledOnTouchOutside(true);
        photoLibraryMenuPopup.show();
        photoLibraryMenuPopup.addContentView(listView, layoutParams2);
        Window wnd = photoLibraryMenuPopup.getWindow();
        wnd.setGravity(Gravity.BOTTOM);
        wnd.setWindowAnimations(R.style.MenuAnimation);

        listView.setOnItemClickListener(new FailedSendMenuItemListener(this, entity, photoLibraryMenuPopup));
    }

}
