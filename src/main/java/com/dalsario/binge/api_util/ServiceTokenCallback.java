package com.dalsario.binge.api_util;

import android.os.Handler;

/**
 * Token-expiry callback held by a BackgroundWebIntentService: posts an ExpiredTokenRunnable to the
 * service's main looper, so the UI call runs on the main thread.
 */
class ServiceTokenCallback implements webUtil.webUtilInterface  {
    final BackgroundWebIntentService service;

    ServiceTokenCallback(BackgroundWebIntentService backgroundwebintentservice) {
        this.service = backgroundwebintentservice;
    }
    @Override
    public void expiredTokenCall() {
        (new Handler(service.getMainLooper())).post(new ExpiredTokenRunnable(this));
    }
}
