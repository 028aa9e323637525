/*
 * When the reload view asks for a retry, restarts the page's request by calling
 * `reStartIntent(true)`.
 */
package com.dalsario.binge.feedResto;

import com.dalsario.binge.widget.ReloadView;

class ReloadListener implements ReloadView.ReloadInterface {
    final AdminReplayPage page;

    ReloadListener(AdminReplayPage page) {
        this.page = page;
    }

    @Override
    public void reloadIntent() {
        page.reStartIntent(true);
    }
}
