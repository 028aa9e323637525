/*
 * Non-cancelable dialog that shows an event image with a close button and, on an image tap,
 * performs the configured action. Constructing it builds and shows the layout at once, and
 * configureUI later supplies the bitmap and the action. performAction dispatches on actionType to
 * a web URI, a restaurant page or a deal page, then dismisses. EventDialogClickListener routes the
 * two taps.
 */
package com.dalsario.binge.rhshome;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.dealsSales.DealsDetailPage;
import com.dalsario.binge.util.Util_ui;

public class ShowEventDialog extends AlertDialog {

	private View contentView;
	
	private ImageView imageView;
	
	/**
	 * Field initializers run before the constructor body, so this listener and screenWidth are set
	 * before initViews reads them.
	 */
	private View.OnClickListener clickListener = new EventDialogClickListener(this);
	
	/**
	 * Package-private so EventDialogClickListener can skip the action when it is -1; it stays 0
	 * until configureUI runs.
	 */
	int actionType;
	
	private String actionValue;
	
	private int restaurantId;
	
	private int screenWidth = BellaTixApplication.getInstance().screen_w;
	
	protected ShowEventDialog(Context context) {
		super(context);
		initViews();
	}

	@SuppressLint("InflateParams") 
	private void initViews() {
		contentView = getLayoutInflater().inflate(R.layout.resto_main_event_dialog, null);
		
		// With both set, neither an outside touch nor the back key closes the dialog; only the
		// close button or performAction dismisses it.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		
		// show() comes before the content is added and the window is sized, so building the dialog
		// also displays it.
		show();
		
		View grayView = contentView.findViewById(R.id.resto_main_event_dialog_image_layout);
		Util_ui.getInstance().adapterView(grayView, screenWidth, 263, 365);
		
		imageView = (ImageView) contentView.findViewById(R.id.resto_main_event_dialog_image);
		Util_ui.getInstance().adapterView(imageView, screenWidth, 250, 350);
		// The top margin scales with screen width, e.g. a 640 px screen gives 5 × 640 / 320 = 10
		// px.
		Util_ui.getInstance().modifyViewMargin(imageView, - 1, 5 * screenWidth / 320, - 1, -1);
		imageView.setOnClickListener(clickListener);
		
		Button button = (Button) contentView.findViewById(R.id.resto_main_event_dialog_close);
		button.setBackgroundResource(R.drawable.resto_main_event_dialog_close);
		Util_ui.getInstance().adapterView(button, screenWidth, 25, 30);
		button.setOnClickListener(clickListener);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		addContentView(contentView, params);
		
		Window dialogWindow = getWindow();
		dialogWindow.setWindowAnimations(R.style.fullscreenDialogActionBar);
		
		// The window spans the full screen width, and its height wraps the content.
		dialogWindow.setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
	}
	
	final void performAction() {
		// Type 1 treats actionValue as a URI and opens it with ACTION_VIEW through the root
		// activity.
		if(actionType == 1) {
			Uri uri = Uri.parse(actionValue);  
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			BellaTixApplication.getInstance().getRootActivity().startActivity(intent);
		}else if(actionType == 2) {
			// Type 2 passes restaurantId as "rid" to the named restaurant fragment; type 3 uses
			// the same id for the deal page.
			Bundle data = new Bundle();
			data.putInt("rid", restaurantId);
			BellaTixApplication.getInstance().getRootActivity().pushToRightNewFragmentByName("resto_main", data);
		}else if(actionType == 3) {
			epxfragment contentFragment = new epxfragment();
			
			contentFragment.configureWithContent(DealsDetailPage.getInstance(contentFragment,restaurantId, "", -1,null));
			BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(false, contentFragment);
		}
		// Dismisses for every type, including unmatched ones.
		dismiss();
	}
	
	public void configureUI(final int showActionButton,Bitmap bitmap,int type,String value,final int refId) {
		imageView.setImageBitmap(bitmap);
		// Only a showActionButton of 1 stores the action. Any other value sets actionType to -1
		// and leaves the old value and id in place. The bitmap is replaced in both cases.
		if(showActionButton == 1) {
			actionType = type;
			actionValue = value;
            restaurantId = refId;
		}else {
			actionType = -1;
		}
	}
	
}
