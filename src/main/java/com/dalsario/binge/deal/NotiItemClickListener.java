/*
 * Opens the screen that matches a tapped notification, then dismisses the notification dialog. The
 * item's type picks the target: mention opens food_main, comment or blackboard reply opens
 * saycheese_main, and follow opens the restaurant page. Chalk opens the restaurant comments, and
 * blackboard comment opens a food menu page. Each target gets the notification id, either in the
 * bundle or as a constructor argument.
 */
package com.dalsario.binge.deal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.dealMenuFood.MenuFood_main;
import com.dalsario.binge.restoMain.RestoComment;
import com.dalsario.binge.restoMain.RestoFragment;

class NotiItemClickListener implements AdapterView.OnItemClickListener {
    final AdminNotiDialog notiDialog;

    NotiItemClickListener(AdminNotiDialog notiDialog) {
        this.notiDialog = notiDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a toolbar config there is no root to push onto, so the tap is ignored and the
        // dialog stays open.
        if (this.notiDialog.toolbarConfig == null) {
            return;
        }
        RestoContentData.notiEntity item = (RestoContentData.notiEntity) notiDialog.listView.getAdapter()
                .getItem(position);
        int iType = item.iType;
        Bundle mBundle = new Bundle();
        // Stored as a string, so an id of 57 goes in as "57".
        mBundle.putString("notiId",item.iNotificationId+"");
        if (iType == notiDialog.typeMention) {
            mBundle.putInt("fid", item.iId);
            mBundle.putInt("count", 3);
            this.notiDialog.toolbarConfig.getRoot().pushToRightNewFragmentByName("food_main", mBundle);
        } else if (iType == notiDialog.typeComment || iType == notiDialog.typeBlackboardReply) {
            mBundle.putInt("saycheeseid", item.iId);
            this.notiDialog.toolbarConfig.getRoot().pushToRightNewFragmentByName("saycheese_main", mBundle);
        } else if (iType == notiDialog.typeFollow) {
            // The follow case passes the dialog's restaurant id, not the item's iId.
            mBundle.putInt("rid", notiDialog.restoId);
            epxfragment container = new epxfragment();
            RestoFragment fragment = RestoFragment.getInstance(container);
            container.configureWithContent(fragment);
            fragment.setArguments(mBundle);
            this.notiDialog.toolbarConfig.getRoot().pushNewContentFragment(true, container);
        } else if (iType == notiDialog.typeChalk) {
            epxfragment container = epxfragment.getInstance();
            container.configureWithContent(RestoComment.getInstance(notiDialog.title, container, notiDialog.restoId, item.iNotificationId + ""));
            this.notiDialog.toolbarConfig.getRoot().pushNewContentFragment(true, container);
        } else if (iType == notiDialog.typeBlackboardComment) {
            epxfragment epxfragment1 = new epxfragment();
            epxfragment1.configureWithContent(MenuFood_main.newInstance(epxfragment1, item.iId, -1, null, item.iNotificationId + ""));
            // Unlike the follow and chalk pushes, this one passes false as the first argument.
            this.notiDialog.toolbarConfig.getRoot().pushNewContentFragment(false, epxfragment1);
        }
        // Runs for every tap that passed the toolbar check, including types that match no branch
        // above.
        notiDialog.dismiss();
    }
}
