/*
 * After a phone change, sends the user back to login. It hands a login container to the root
 * activity's pushDelayed, logs the session out, and closes this screen.
 */
package com.dalsario.binge.set;
import com.dalsario.binge.R;

import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.login.EPXLoginFragment;

class ChangeSuccessLoginClickListener implements View.OnClickListener {

    private final ChangeSuccessPage page;

    ChangeSuccessLoginClickListener(ChangeSuccessPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The login fragment is built with naviContainer itself as its argument, and then the
        // container is configured with that fragment.
        epxfragment naviContainer = new epxfragment();
        naviContainer.configureWithContent(EPXLoginFragment
                .newInstance(naviContainer));
        BellaTixApplication.getInstance().getRootActivity().pushDelayed(true, naviContainer);
        // The push is handed over before logout(true) and before this activity finishes. The
        // transition override must then follow finish().
        sessionUtil.getSession().logout(true);
        page.getActivity().finish();
        if (Build.VERSION.SDK_INT >= 11
                && !RootContainerActivity.removeActivityAnimation)
            page.getActivity().overridePendingTransition(
                    R.anim.anim_0, R.anim.anim_3);
    }
}
