/*
 * Implements the block-list adapter's callbacks for MyBlockpage_main. Opening a user pushes an
 * EPXUserProfileFragment, inside a new epxfragment container, onto the root activity. An undo
 * request is handed to the page's dialog.
 */
package com.dalsario.binge.myfoodies;
import com.dalsario.binge.api_util.ContentData$SubUser;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.userProfile.EPXUserProfileFragment;

class BlockedPageCallback implements MyBlockListAdpter$BlockedInterface {
    final MyBlockpage_main page;

    BlockedPageCallback(MyBlockpage_main page) {
        this.page = page;
    }

    @Override
    public void toUserPage(final ContentData$SubUser data) {
        Bundle bundles = new Bundle();
        // The profile fragment gets the user id as a string under "uid", so the numeric iUid is
        // converted by concatenation.
        bundles.putString("uid", data.iUid + "");
        // 执行跳转
        epxfragment container = new epxfragment();
        Fragment fragment = EPXUserProfileFragment.newInstance(container);
        fragment.setArguments(bundles);
        container.configureWithContent(fragment);
        BellaTixApplication.getInstance().getRootActivity().pushDelayedPopIndextPage(false,
                container);
    }

    @Override
    public void undoBlocked(final ContentData$SubUser adData) {
        // Delegates to the page's showUndoDialog; no request is sent from here.
        page.showUndoDialog(adData);
    }
}
