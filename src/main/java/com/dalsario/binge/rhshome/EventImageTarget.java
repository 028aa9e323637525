/*
 * Glide target that receives the loaded event bitmap, creates the home page's event dialog on
 * first use and reuses it afterwards. It then configures the dialog with the page's event fields.
 */
package com.dalsario.binge.rhshome;

import android.graphics.Bitmap;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class EventImageTarget extends SimpleTarget<Bitmap> {
	
	final RHS_HomePage page;
	
	EventImageTarget(RHS_HomePage p) {
		page = p;
	}

	@Override
    public void onResourceReady(Bitmap resource,
                                    GlideAnimation<? super Bitmap> GlideAnimation) {
		LogUtils.e(page.logTag, "onResourceReady iDialog===" + page.eventDialog);
		if(page.eventDialog == null) {
			// The ShowEventDialog constructor also shows the dialog, so the first loaded image
			// makes it appear.
			page.eventDialog = new ShowEventDialog(page.getActivity());
		}
		page.eventDialog.configureUI(page.showEventButton, resource, page.eventType, page.eventReferenceURL, page.eventReferenceId);
				
	}

}
