/*
 * Opens the profile of the tapped user in the follow list. The row position picks a
 * ContentData$followUser from the page adapter, and its iUid is passed as "uid" to the root
 * activity's "userprofile" fragment.
 */
package com.dalsario.binge.myfoodies;
import com.dalsario.binge.api_util.ContentData$followUser;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.DealUtils;

class FollowItemClickListener implements AdapterView.OnItemClickListener {
    final Myfoodies_main page;

    FollowItemClickListener(Myfoodies_main page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that DealUtils judges a fast double click are dropped, so one gesture does not push
        // two profiles.
        if (!DealUtils.getInstance().isFastDoubleClick()) {
            // 显示uid用户的个人信息
            ContentData$followUser cui = page.adapter.getItem(position);
            Bundle args = new Bundle();
            args.putString("uid", cui.iUid + "");
            BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("userprofile", args);
        }
    }
}
