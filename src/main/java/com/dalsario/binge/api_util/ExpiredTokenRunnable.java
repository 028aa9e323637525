/*
 * Runnable that asks the application's root activity to show the expired-token view; it only
 * stores the callback that created it.
 */
package com.dalsario.binge.api_util;

import com.dalsario.binge.BellaTixApplication;

class ExpiredTokenRunnable implements Runnable {
    final ServiceTokenCallback owner;
    ExpiredTokenRunnable(ServiceTokenCallback val) {
        owner = val;
    }
    @Override
    public void run() {

        BellaTixApplication.getInstance().getRootActivity().showExpiredToken();
    }
}
