/*
 * Opens the profile of a liker tapped in the like-user list. It takes the user at the tapped
 * position from the owner's adapter and pushes a "userprofile" page with that user's uid, as a
 * string, under "uid".
 */
package com.dalsario.binge.cheese;
import com.dalsario.binge.api_util.ContentData$SubUser;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.api_util.ContentData;

class LikeUserItemClickListener implements AdapterView.OnItemClickListener {
    final Saycheese_detail_comlike owner;

    LikeUserItemClickListener(Saycheese_detail_comlike aSaycheese_detail_comlike) {
        this.owner = aSaycheese_detail_comlike;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        ContentData$SubUser tempUser = this.owner.likeUserAdapter.getItem(pos);
        Bundle bundle = new Bundle();
        bundle.putString("uid", tempUser.iUid + "");
        this.owner.toolbarConfig
          .getRoot()
          .pushToRightNewFragmentByName("userprofile", bundle);
    }

}
