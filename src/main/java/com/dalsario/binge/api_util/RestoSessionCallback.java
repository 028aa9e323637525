/*
 * Web callback that discards every event: its finishing, progress and failure methods all have
 * empty bodies, so a call routed here has no visible result.
 */
package com.dalsario.binge.api_util;

class RestoSessionCallback implements webUtil.webUtilCallback {
    final RestoSessionUtil restoSession;

    RestoSessionCallback(RestoSessionUtil restoSession) {
        this.restoSession = restoSession;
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
