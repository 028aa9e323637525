/*
 * Builds a fixed, non-cancelable dialog from an inflated layout and sizes its background, title,
 * description and close button in proportion to the screen width. Every constructor ends in the
 * three-argument one, which calls setupViews, so the dialog is shown as soon as it is created. The
 * close button gets a CodeDetailDismissListener holding this dialog.
 */
package com.dalsario.binge.rhstokengift;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

public class CodeDetailDialog extends AlertDialog {
	// GUI
	private View contentView;
	/**
	 * Field initializers run after the super constructor but before setupViews, so this width is
	 * ready when the layout is sized.
	 */
	private int screenWidth = BellaTixApplication.getInstance().screen_w;

	protected CodeDetailDialog(Context context) {
		this(context, 0);
	}

	protected CodeDetailDialog(Context context, int theme) {
		this(context, false, null);
	}

	protected CodeDetailDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setupViews();
	}

	@SuppressLint("InflateParams")
	private void setupViews() {
		contentView = getLayoutInflater().inflate(R.layout.code_detail_dialog,
				null);

		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		// show() comes before addContentView, so the inflated view is added after the dialog has
		// created its own content on first show.
		this.show();

		// Set up contentView

		View alertBack = (View) contentView
				.findViewById(R.id.code_detail_alert);
		alertBack.setBackgroundResource(R.drawable.alert_dg_bg);
		Util_ui.getInstance().adapterView(alertBack, screenWidth, 260, 320);

		TextView alertTitle = (TextView) contentView
				.findViewById(R.id.code_detail_alert_title);
		// Margins are given in units of a 320-wide screen and scaled with integer arithmetic, e.g.
		// 50 at a width of 720 gives 36000 / 320 = 112 pixels.
		Util_ui.getInstance().modifyViewMargin(alertTitle, -1,
				50 * screenWidth / 320, -1, -1);
		Util_ui.getInstance().adapterView(alertTitle, screenWidth, 225, -1);

		TextView descTitle = (TextView) contentView
				.findViewById(R.id.code_detail_alert_desc_title);
		Util_ui.getInstance().adapterView(descTitle, screenWidth, 225, -1);
		Util_ui.getInstance().modifyViewMargin(descTitle, -1,
				25 * screenWidth / 320, -1, 10 * screenWidth / 320);

		TextView descText = (TextView) contentView
				.findViewById(R.id.code_detail_alert_desc);
		Util_ui.getInstance().adapterView(descText, screenWidth, 225, -1);

		// Size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the computed values are raw pixels.
		alertTitle.setTextSize(0,
				Util_ui.getInstance().getTextSizeWithPix(50, screenWidth));
		int ts = Util_ui.getInstance().getTextSizeWithPix(45, screenWidth);
		descTitle.setTextSize(0, ts);
		descText.setTextSize(0, ts);

		Button alertConfirm = (Button) contentView
				.findViewById(R.id.code_detail_alert_confirm);
		alertConfirm.setBackgroundResource(R.drawable.close_dg);
		Util_ui.getInstance().adapterView(alertConfirm, screenWidth, 25, 30);
		// This scaled margin is negative: -5 at 720 wide gives -11, as Java integer division
		// truncates toward zero.
		Util_ui.getInstance().modifyViewMargin(alertConfirm, -1,
				-5 * screenWidth / 320, -1, -1);

		alertConfirm.setOnClickListener(new CodeDetailDismissListener(this));

		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
				screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

		this.addContentView(contentView, l);
		Window w = getWindow();

		w.setGravity(Gravity.CENTER);
		w.setWindowAnimations(R.style.Animations_PopDownMenu);
		// The window is as wide as the screen, as tall as its content and centered.
		w.setLayout(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

	}

}
