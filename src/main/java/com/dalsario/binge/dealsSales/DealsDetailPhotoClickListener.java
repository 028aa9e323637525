/*
 * Opens the deal image full-screen. The page's single imageUrl goes into a one-item list, and
 * ModalActivityContainer is launched with CommonPhotoBrowser as its content, opening at index 0.
 */
package com.dalsario.binge.dealsSales;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.widget.CommonPhotoBrowser;

import java.util.ArrayList;

class DealsDetailPhotoClickListener implements View.OnClickListener {
	
	final DealsDetailPage page;
	
	DealsDetailPhotoClickListener(final DealsDetailPage _this) {
		page = _this;
	}

	@Override
	public void onClick(View arg0) 
	{		
		// A null URL or one shorter than 5 characters makes the tap do nothing.
		if (page.imageUrl!=null && page.imageUrl.length()>=5) {
			ArrayList<String> photos = new ArrayList<String>();
			photos.add(page.imageUrl);
			Intent i = new Intent(BellaTixApplication.getInstance().getContext(), ModalActivityContainer.class);
			i.putExtra("contentFragment", "com.dalsario.binge.widget.CommonPhotoBrowser");
			i.putExtra("argument", CommonPhotoBrowser.initArgument(photos, 0));
			page.toolbarConfig.getRoot().startActivity(i);
			// The zoom transition runs only on Honeycomb or later, and only while the global flag
			// has not turned activity animation off.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB  && !RootContainerActivity.removeActivityAnimation){
				page.toolbarConfig.getRoot().overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			}
		}
	}

}
