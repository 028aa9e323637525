/*
 * Shows one gift token item in a non-cancelable dialog with its picture, name, token value and
 * description, plus two buttons that share one GiftItemDialogClickListener. Construction inflates
 * and lays out the views and shows the dialog at once. configureUI must follow to fill the views
 * and record the item and position, and setTokenInterface records the callback. The toolbar
 * config, callback, item and position sit in package-visible fields that the dialog's own methods
 * only write.
 */
package com.dalsario.binge.rhstokengift;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$GiftTokenItem;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;

public class GiftItemDialog extends AlertDialog {

	private View contentView;
	private ImageView imageView;

	private TextView nameView;
	private TextView indexView;
	private TextView descView;

	/**
	 * Initialized before the constructor body runs, so setupViews can attach this one listener to
	 * both buttons.
	 */
	private View.OnClickListener clickListener = new GiftItemDialogClickListener(this);

	private int screenWidth = BellaTixApplication.getInstance().screen_w;
	Context context;

	toolbarConfigInterface toolbarConfig;
	TokenGiftCartInterface tokenGiftCartInterface;
	ContentData$GiftTokenItem item;
	int position;

	/**
	 * Each constructor chains to the three-argument one, which passes cancelable false and then
	 * builds and shows the dialog.
	 */
	protected GiftItemDialog(Context context) {
		this(context, 0);
	}

	protected GiftItemDialog(Context context, int theme) {
		this(context, false, null);
	}

	protected GiftItemDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		setupViews();
	}

	@SuppressLint("InflateParams")
	private void setupViews() {
		contentView = getLayoutInflater().inflate(R.layout.gift_alert_dialog,
				null);

		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		// Showing first lets the dialog create its own content, so the view added by
		// addContentView below is placed after it.
		this.show();

		// Set up contentView

		View alertBack = contentView.findViewById(R.id.gift_dg);
		alertBack.setBackgroundResource(R.drawable.alert_dg_bg);
		Util_ui.getInstance()
				.adapterView(alertBack, screenWidth, 285, 420);

		imageView = (ImageView) contentView.findViewById(R.id.gift_image);
		Util_ui.getInstance().adapterView(imageView, screenWidth, 130, 150);

		nameView = (TextView) contentView.findViewById(R.id.gift_title);
		int ts = Util_ui.getInstance().getTextSizeWithPix(55, screenWidth);
		nameView.setTextSize(0, ts);
		Util_ui.getInstance().modifyViewMargin(nameView, -1,
				10 * screenWidth / 320, -1, 10 * screenWidth / 320);

		ImageView tokenImage = (ImageView) contentView
				.findViewById(R.id.gift_token_image);
		commonUtil
				.setBackgroundBitmap(tokenImage, R.drawable.gift_token_);
		Util_ui.getInstance().adapterView(tokenImage, screenWidth, 18, 20);

		indexView = (TextView) contentView.findViewById(R.id.gift_token_title);
		ts = Util_ui.getInstance().getTextSizeWithPix(48, screenWidth);
		indexView.setTextSize(0, ts);

		descView = (TextView) contentView.findViewById(R.id.gift_desc);
		Util_ui.getInstance().adapterView(descView, screenWidth, 250, -1);
		// The description is capped at a height scaled from 80 on a 320-wide screen, e.g. 160
		// pixels at 640 wide.
		descView.setMaxHeight(80 * screenWidth / 320);
		Util_ui.getInstance().modifyViewMargin(descView, -1,
				10 * screenWidth / 320, -1, -1);
		ts = Util_ui.getInstance().getTextSizeWithPix(42, screenWidth);
		descView.setTextSize(0, ts);

		Button yesBt = (Button) contentView.findViewById(R.id.gift_dg_ob);
		// The buttons reuse the description's text size computed just above.
		yesBt.setTextSize(0, ts);
		Util_ui.getInstance().adapterView(yesBt, screenWidth, 100, 30);
		yesBt.setBackgroundResource(R.drawable.send_gift_btn_bg);
		// The same scaled gap goes into both buttons' margins, in the first position for yesBt and
		// the third for noBt.
		int space = 20 * screenWidth / 320;
		Util_ui.getInstance().modifyViewMargin(yesBt, space,
				20 * screenWidth / 320, -1, 0);
		yesBt.setOnClickListener(clickListener);

		Button noBt = (Button) contentView.findViewById(R.id.gift_dg_no);
		noBt.setTextSize(0, ts);
		noBt.setBackgroundResource(R.drawable.add_cart_btn_bg);
		Util_ui.getInstance().adapterView(noBt, screenWidth, 100, 30);
		Util_ui.getInstance().modifyViewMargin(noBt, 0, -1, space, 0);
		noBt.setOnClickListener(clickListener);

		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
				screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

		this.addContentView(contentView, l);
		Window w = getWindow();

		w.setGravity(Gravity.CENTER);
		w.setWindowAnimations(R.style.Animations_PopDownMenu);
		w.setLayout(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

	}

	/**
	 * Call only after construction, since the views it fills are found in setupViews; item must
	 * not be null, as its fields are read directly.
	 */
	public void configureUI(toolbarConfigInterface config, ContentData$GiftTokenItem item,
			int position) {
		this.toolbarConfig = config;
		// A null image or one whose trimmed length is five or less uses the default drawable;
		// longer values load by URL without a placeholder.
		if (item.iGiftImage == null || item.iGiftImage.trim().length() <= 5) {
			LoadPicUtil.loadByResourceId(context).load(R.drawable.default_view).into(imageView);
		} else {
			LoadPicUtil.loadByUrlNoPlaceHolder(context,
					item.iGiftImage).into(imageView);
		}
		nameView.setText(item.iGiftName);
		indexView.setText(item.iGiftIndex + "");
		descView.setText(item.iGiftDesc);
		this.item = item;
		this.position = position;
	}

	public void setTokenInterface(TokenGiftCartInterface tokenGiftCartInterface) {
		this.tokenGiftCartInterface = tokenGiftCartInterface;
	}

	public interface TokenGiftCartInterface {
		
		public void changeAllToken(ContentData$GiftTokenItem item, int position);

	}

}
