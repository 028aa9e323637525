/*
 * Handles taps on the four item frames in a profile grid row. The adapter's contentType decides
 * how to read the view's tag and which page to push.
 */
package com.dalsario.binge.userProfile;
import com.dalsario.binge.api_util.ContentData$sayCheese;
import com.dalsario.binge.api_util.ContentData$followUser;
import com.dalsario.binge.api_util.ContentData$Food;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;

class ProfileItemClickListener implements View.OnClickListener {

    final ProfileListAdapter adapter;

    ProfileItemClickListener(ProfileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only these four frame ids are handled. Any other view id is ignored by the default
            // branch.
            case R.id.frame_item1:case R.id.frame_item2:case R.id.frame_item3:case R.id.frame_item4:

                // A frame with no tag, such as an empty slot, opens nothing.
                if (v.getTag() != null) {
                    Bundle bundle = new Bundle();

                    // Type 0 casts the tag to a food and pushes "food_main" with its fid and a
                    // fixed count of 3. The tag must match the type, or the cast throws.
                    if (adapter.contentType == 0) { //push food_main
                        bundle.putInt("fid", ((ContentData$Food)v.getTag()).iId);

                        bundle.putInt("count", 3);
                        BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("food_main", bundle);
                    }else if (adapter.contentType == 1) {
                        ContentData$followUser user = (ContentData$followUser)v.getTag();
                        bundle.putString("uid", user.iUid + "");
                        BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("userprofile", bundle);
                    }else if (adapter.contentType == 2) {
                        ContentData$sayCheese sc = (ContentData$sayCheese)v.getTag();
                        bundle.putInt("saycheeseid", sc.iId);
                        BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("saycheese_main", bundle);
                    }
                }
                break;
            default:
                break;
        }
    }
}
