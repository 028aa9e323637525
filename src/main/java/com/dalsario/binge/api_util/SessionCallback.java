/*
 * Web callback for the main session that ignores all events; its three methods have empty bodies,
 * so results and errors routed here are dropped.
 */
package com.dalsario.binge.api_util;

class SessionCallback implements webUtil.webUtilCallback {
    final sessionUtil session;
    SessionCallback(sessionUtil session) {
        this.session = session;
    }

    @Override
    public void didFinishLoading(String op, String aJSONString) {

    }

    @Override
    public void didProgress(int aProgress, int aMaxProgress) {

    }

    @Override
    public void didFailWithError(String op, int aErrorCode, int aGenericErrorCode, String aReason) {

    }
}
