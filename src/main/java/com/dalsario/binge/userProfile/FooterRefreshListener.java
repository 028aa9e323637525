/*
 * Loads the next page when the user pulls up the list footer, by calling the fragment's loadMore.
 */
package com.dalsario.binge.userProfile;

import com.dalsario.binge.widget.PullToRefreshView;
import com.dalsario.binge.widget.PullToRefreshView.OnFooterRefreshListener;

class FooterRefreshListener implements OnFooterRefreshListener {

    final EPXUserProfileFragment fragment;

    FooterRefreshListener(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        fragment.loadMore();
    }
}
