/*
 * A footer refresh on the likers list loads nothing. It only completes the refresh at once, so the
 * footer indicator is dismissed.
 */
package com.dalsario.binge.cheese;

import com.dalsario.binge.widget.PullToRefreshView;

class FooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final Saycheese_detail_comlike owner;

    FooterRefreshListener(Saycheese_detail_comlike aSaycheese_detail_comlike) {
        this.owner = aSaycheese_detail_comlike;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        this.owner.likeRefreshView.onFooterRefreshComplete();
    }
}
