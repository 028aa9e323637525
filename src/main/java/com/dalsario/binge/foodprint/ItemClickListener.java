/*
 * Handles taps on avatars in a ListBomAdapter strip, opening a food page or a user profile
 * depending on the adapter's type.
 */
package com.dalsario.binge.foodprint;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;

class ItemClickListener implements View.OnClickListener {
    
    final ListBomAdapter adapter;
    
    ItemClickListener(ListBomAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.avatar:
            // The avatar's tag under R.id.avatar must be an Integer. Taps without it, and taps on
            // any other view id, do nothing.
            if (v.getTag(R.id.avatar) != null) {
                // The tag is read under the view's own id, which in this case equals R.id.avatar.
                int intent_id = (Integer) v.getTag(v
                        .getId());
                Bundle data = new Bundle();

                // Type 1 pushes food_main with fid and a fixed count of 3, and type 2 pushes
                // userprofile with uid as a string. Other types build the bundle but push nothing.
                if (adapter.type == 1) //food
                {
                    data.putInt("fid", intent_id);
                    data.putInt("count", 3);
                    BellaTixApplication.getInstance()
                            .getRootActivity()
                            .pushToRightNewFragmentByName("food_main", data);
                } else if (adapter.type == 2) //userlist
                {
                    data.putString("uid", intent_id + "");
                    BellaTixApplication.getInstance()
                            .getRootActivity()
                            .pushToRightNewFragmentByName("userprofile", data);
                }
            }
            break;

        default:
            break;
        }
    }
}
