/*
 * Builds a share panel that slides down above its trigger button: a grid of share icons, two large
 * buttons, three post icons and an optional favorite button, all sized from a 320-unit design
 * width scaled to the screen width. The constructor inflates the layout and sizes the children;
 * configureInitialLayout must then supply the content layout params and the callback, and calls
 * resetGreenButton to put everything in the collapsed state. showAnimation drives ObjectAnimators
 * on the property RestoSliderContentMarTop, whose setter moves the slider's top margin and reports
 * how open it is through iCallBack. Share data from the three setters is kept in package-visible
 * bundle fields.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.widget.ShareView$shareViewCallBack;

import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.ShareView;

public class RestoSlideView extends RelativeLayout {
	/**
	 * Screen width in pixels; every size below is a design value times screenWidth/320, truncated
	 * by integer division.
	 */
	int screenWidth;
	Context context;
	toolbarConfigInterface toolbar;
	private ImageView favoriteBtn;

	/**
	 * Layout params of restoContentSlider, not of the green button; resetGreenButton and the
	 * animations change its margins in place.
	 */
	ViewGroup.MarginLayoutParams greenButtonParams;
	private ObjectAnimator slideInAnimator;
	private ObjectAnimator slideOutAnimator;
	private HideSlideRunnable hideSlideRunnable;

	Button primaryButton;
	Button secondaryButton;

	private Button greenButton;
	ViewGroup.MarginLayoutParams contentLayoutParams;
	int initialLeftMargin;
	/**
	 * Distance the slider travels, 311 design units: 699 pixels on a 720-pixel-wide screen (699.75
	 * truncated).
	 */
	int slideRange;
	/**
	 * Left margin given to the content view in the collapsed state, set by configureInitialLayout.
	 */
	int slideEndMargin;
	int greenButtonWidth;
	int greenButtonHeight;
	boolean expanded = false;
	private boolean isCnLocale;
	public ShareView$shareViewCallBack iCallBack;
	View pane;
	View sectionView;
	int maxSlide;
	Bundle shareKouLingData;
	Bundle shareBundle;
	Bundle shareUserBundle;
	ClipboardManager clipboardManager;
	private int smallGap;
	int extraOffset;
	GestureDetectorCompat gestureDetector;
	/**
	 * These listeners are built during field initialisation and hold this view; they exist before
	 * the constructor body sets screenWidth and the sizes.
	 */
	private View.OnTouchListener slideTouchListener = new RestoSlideTouchListener(this);

	private View.OnClickListener slideClickListener = new ShareClickListener(
			this);

	private View.OnTouchListener greenTouchListener = new SlideTouchListener(
			this);

	private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(
			2.5f);

	public RestoSlideView(Context context) {
		this(context, null);
		this.context = context;
	}

	/**
	 * Inflates the panel layout into this view, derives the sizes, then sizes and wires the
	 * children; the green button gets its own touch listener, and a gesture detector is built with
	 * a SlideGestureListener.
	 */
	public RestoSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(this.context, R.layout.fragment_resto_slide_view, this);

		screenWidth = BellaTixApplication.getInstance().screen_w;

		// Order matters: screenWidth must be read first, and smallGap before greenButtonWidth. At
		// width 720, greenButtonHeight is 63, smallGap 11 (11.25 truncated) and greenButtonWidth
		// 67 + 11 = 78.
		slideRange = 311*screenWidth/320;
		greenButtonHeight = 28*screenWidth/320;
		smallGap = 5*screenWidth/320;
		greenButtonWidth = 30*screenWidth/320 + smallGap;
		// 303 design units: 303*720/320 = 681 on a 720-pixel screen.
		maxSlide = 303*screenWidth/320;
		// The cast requires the slider's parent to give it margin-type layout params.
		greenButtonParams = (MarginLayoutParams) findViewById(R.id.restoContentSlider)
				.getLayoutParams();

		layoutChildViews();

		greenButton = (Button) findViewById(R.id.restoSlideButton);
		greenButton.setOnTouchListener(greenTouchListener);
		gestureDetector = new GestureDetectorCompat(context,
				new SlideGestureListener(this));
	}

	/**
	 * Passes design sizes in 320-unit coordinates together with screenWidth to Util_ui for the
	 * children, sets the locale-specific artwork and attaches the shared listeners; it is called
	 * once, from the constructor.
	 */
	private void layoutChildViews() {
		View slideTriggerView = findViewById(R.id.slideTriggerView);
		Util_ui.getInstance()
				.adapterView(slideTriggerView, screenWidth, 214, 38);

		primaryButton = (Button) findViewById(R.id.primaryButton);
		Util_ui.getInstance().adapterLinearView(primaryButton, screenWidth,
				106, 36);
		commonUtil.setBackgroundBitmap(primaryButton, R.drawable.date_btn);
		secondaryButton = (Button) findViewById(R.id.secondaryButton);
		Util_ui.getInstance().adapterLinearView(secondaryButton, screenWidth,
				106, 36);
		commonUtil.setBackgroundBitmap(secondaryButton,
				R.drawable.date_btn_take_out);
		/* 设置 2个大按钮字体大小 */

		int btnTextSize = Util_ui.getInstance().getTextSizeWithPix(50,
				screenWidth);
		primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
		secondaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
		primaryButton.setOnClickListener(slideClickListener);
		secondaryButton.setOnClickListener(slideClickListener);

		ImageView slideTriggerContentBackground = (ImageView) findViewById(R.id.slideTriggerContentBackground);
		Util_ui.getInstance().adapterView(slideTriggerContentBackground,
				screenWidth, 303, 311);
		Button slideTriggerViewBtn = (Button) findViewById(R.id.restoSlideButton);
		Util_ui.getInstance()
				.adapterView(slideTriggerViewBtn, screenWidth, 30, 28);
		Util_ui.getInstance().modifyViewMargin(slideTriggerViewBtn, -1, -1,
				smallGap, -1);
		ImageView slideTriggerViewImage = (ImageView) findViewById(R.id.restoSlideButtonBackground);
		Util_ui.getInstance().adapterView(slideTriggerViewImage, screenWidth,
				15, 15);
		// Margins for the small arrow image: smallGap plus 7.5 units, and 8 units; at width 720
		// that is 11 + 16 = 27 and 18.
		Util_ui.getInstance().modifyViewMargin(slideTriggerViewImage, -1, -1,smallGap+(int) (7.5*screenWidth/320),8*screenWidth/320);
		

		ImageView actionIcon1 = (ImageView) findViewById(R.id.id_resto_slide_view_794);
		ImageView actionIcon2 = (ImageView) findViewById(R.id.id_resto_slide_view_795);
		ImageView actionIcon3 = (ImageView) findViewById(R.id.sinaShare);
		ImageView actionIcon4 = (ImageView) findViewById(R.id.weixinShare);
		ImageView actionIcon5 = (ImageView) findViewById(R.id.id_resto_slide_view_79c);
		ImageView actionIcon6 = (ImageView) findViewById(R.id.SMSShare);
		ImageView actionIcon7 = (ImageView) findViewById(R.id.weixinShare_friCircle);
		ImageView actionIcon8 = (ImageView) findViewById(R.id.id_resto_slide_view_79a);
		ImageView actionIcon9 = (ImageView) findViewById(R.id.id_resto_slide_view_79e);
		ImageView actionIcon10 = (ImageView) findViewById(R.id.id_resto_slide_view_79f);
		ImageView paneIcon1 = (ImageView) findViewById(R.id.restofragment_postfood);
		ImageView paneIcon2 = (ImageView) findViewById(R.id.restofragment_postrestopic);
		ImageView paneIcon3 = (ImageView) findViewById(R.id.restofragment_postsaycheese);

		Util_ui.getInstance().adapterLinearView(actionIcon1, screenWidth, 60,
				60);
		Util_ui.getInstance().adapterLinearView(actionIcon2, screenWidth, 60,
				60);
		Util_ui.getInstance().adapterLinearView(actionIcon3, screenWidth, 60,
				60);
		Util_ui.getInstance().adapterLinearView(actionIcon4, screenWidth, 60,
				60);
		Util_ui.getInstance().adapterLinearView(actionIcon7, screenWidth, 60,
				60);
		Util_ui.getInstance().adapterLinearView(actionIcon5, screenWidth, 60,
				60);
		Util_ui.getInstance().adapterLinearView(actionIcon6, screenWidth, 60,
				60);
		Util_ui.getInstance().adapterLinearView(actionIcon8, screenWidth, 60,
				60);
		Util_ui.getInstance().adapterLinearView(actionIcon9, screenWidth, 60,
				60);
		Util_ui.getInstance().adapterLinearView(actionIcon10, screenWidth, 60,
				60);
		Util_ui.getInstance().adapterLinearView(paneIcon1, screenWidth, 60,
				60);
		Util_ui.getInstance().adapterLinearView(paneIcon2, screenWidth, 60,
				60);
		Util_ui.getInstance().adapterLinearView(paneIcon3, screenWidth, 60,
				60);

		// Ten design units of spacing, 22 pixels at width 720 (22.5 truncated).
		int restoItemViewMar = 10*screenWidth/320;
		Util_ui.getInstance().modifyLinearViewMargin(actionIcon2,
				restoItemViewMar, -1, restoItemViewMar, -1);
		Util_ui.getInstance().modifyLinearViewMargin(actionIcon3, -1, -1,
				restoItemViewMar, -1);
		Util_ui.getInstance().modifyLinearViewMargin(actionIcon8,
				restoItemViewMar, -1, restoItemViewMar, -1);
		Util_ui.getInstance().modifyLinearViewMargin(actionIcon6, -1, -1,
				restoItemViewMar, -1);
		Util_ui.getInstance().modifyLinearViewMargin(actionIcon10,
				restoItemViewMar, -1, restoItemViewMar, -1);

		this.pane = findViewById(R.id.restoSliderContentPane);
		Util_ui.getInstance().adapterView(this.pane, screenWidth, 270, -1);
		sectionView = findViewById(R.id.restoSectionView);
		Util_ui.getInstance().modifyLinearViewMargin(paneIcon2,
				25*screenWidth/320, -1, 25*screenWidth/320, -1);

		commonUtil.setBackgroundBitmap(slideTriggerContentBackground,
				R.drawable.slide_bg);
		commonUtil.setBackgroundBitmap(slideTriggerViewBtn,
				R.drawable.arrow_close_touch_tile);
		commonUtil.setBackgroundBitmap(actionIcon1, R.drawable.share_qq);
		commonUtil.setBackgroundBitmap(actionIcon5, R.drawable.share_email);
		// The remaining icons have separate Chinese and other-locale artwork
		if (Util_ui.getInstance().localeIsCN()) {
			commonUtil.setBackgroundBitmap(actionIcon2, R.drawable.share_renrenweb);
			commonUtil.setBackgroundBitmap(actionIcon3, R.drawable.share_sinawb);
			commonUtil.setBackgroundBitmap(actionIcon4, R.drawable.share_wechat);
			commonUtil.setBackgroundBitmap(actionIcon6, R.drawable.share_contact);
			commonUtil.setBackgroundBitmap(actionIcon7, R.drawable.share_wechat_pyq);
			commonUtil.setBackgroundBitmap(actionIcon8, R.drawable.share_message);
			commonUtil.setBackgroundBitmap(actionIcon9, R.drawable.share_show_qr);
			commonUtil.setBackgroundBitmap(actionIcon10, R.drawable.share_report_zh);
			commonUtil.setBackgroundBitmap(paneIcon1, R.drawable.resto_slideview_postfood_zh);
			commonUtil.setBackgroundBitmap(paneIcon2, R.drawable.resto_slideview_postpic_zh);
			commonUtil.setBackgroundBitmap(paneIcon3, R.drawable.resto_slideview_postcheese_zh);
		} else {
			commonUtil.setBackgroundBitmap(actionIcon2, R.drawable.share_renrenweb_en);
			commonUtil.setBackgroundBitmap(actionIcon3, R.drawable.share_sinawb_en);
			commonUtil.setBackgroundBitmap(actionIcon4, R.drawable.share_wechat_en);
			commonUtil.setBackgroundBitmap(actionIcon6, R.drawable.share_contact_en);
			commonUtil.setBackgroundBitmap(actionIcon7, R.drawable.share_wechat_pyq_en);
			commonUtil.setBackgroundBitmap(actionIcon8, R.drawable.share_message_en);
			commonUtil.setBackgroundBitmap(actionIcon9, R.drawable.share_show_qr_en);
			commonUtil.setBackgroundBitmap(actionIcon10, R.drawable.share_report_en);
			commonUtil.setBackgroundBitmap(paneIcon1, R.drawable.resto_slideview_postfood_en);
			commonUtil.setBackgroundBitmap(paneIcon2, R.drawable.resto_slideview_postpic_en);
			commonUtil.setBackgroundBitmap(paneIcon3, R.drawable.resto_slideview_postcheese_en);
		}

		// The same ten share icons get the shared click listener and, below, the shared touch
		// listener; the post icons and the favorite button get neither here, and the large buttons
		// get only the click listener.
		findViewById(R.id.id_resto_slide_view_795).setOnClickListener(slideClickListener);
		findViewById(R.id.sinaShare).setOnClickListener(slideClickListener);
		findViewById(R.id.id_resto_slide_view_79c).setOnClickListener(slideClickListener);
		findViewById(R.id.weixinShare).setOnClickListener(slideClickListener);
		findViewById(R.id.id_resto_slide_view_794).setOnClickListener(slideClickListener);
		findViewById(R.id.SMSShare).setOnClickListener(slideClickListener);
		findViewById(R.id.weixinShare_friCircle).setOnClickListener(slideClickListener);
		findViewById(R.id.id_resto_slide_view_79e).setOnClickListener(slideClickListener);
		findViewById(R.id.id_resto_slide_view_79a).setOnClickListener(slideClickListener);
		findViewById(R.id.id_resto_slide_view_79f).setOnClickListener(slideClickListener);

		findViewById(R.id.id_resto_slide_view_795).setOnTouchListener(slideTouchListener);
		findViewById(R.id.sinaShare).setOnTouchListener(slideTouchListener);
		findViewById(R.id.id_resto_slide_view_79c).setOnTouchListener(slideTouchListener);
		findViewById(R.id.weixinShare).setOnTouchListener(slideTouchListener);
		findViewById(R.id.id_resto_slide_view_794).setOnTouchListener(slideTouchListener);
		findViewById(R.id.SMSShare).setOnTouchListener(slideTouchListener);
		findViewById(R.id.weixinShare_friCircle).setOnTouchListener(slideTouchListener);
		findViewById(R.id.id_resto_slide_view_79e).setOnTouchListener(slideTouchListener);
		findViewById(R.id.id_resto_slide_view_79a).setOnTouchListener(slideTouchListener);
		findViewById(R.id.id_resto_slide_view_79f).setOnTouchListener(slideTouchListener);
	}

	/**
	 * Caches the content layout values and the callback, then resets the
	 * slide button.
	 * 
	 * @param _contentLayoutParams
	 * @param iCallBack
	 * @param toolbar
	 */
	public void configureInitialLayout(
			ViewGroup.MarginLayoutParams _contentLayoutParams,
			ShareView$shareViewCallBack iCallBack,
			toolbarConfigInterface toolbar
) {
		// Must run after this view has layout params from its parent, because resetGreenButton
		// resizes them, and before showAnimation, whose setter calls iCallBack. slideEndMargin is
		// the content's left margin plus 273 units less smallGap: with leftMargin 0 at width 720,
		// 614 - 11 = 603.
		this.toolbar = toolbar;
		contentLayoutParams = _contentLayoutParams;
		initialLeftMargin = _contentLayoutParams.leftMargin;
		slideEndMargin = initialLeftMargin + screenWidth * 273 / 320-smallGap;
		this.iCallBack = iCallBack;


		resetGreenButton();

	}

	/**
	 * Looks the button up and sizes it only on the first call; every call refreshes isCnLocale and
	 * makes the button visible, so setFavoriteBtnView depends on it having run at least once.
	 */
	public ImageView getFavoriteBtn() {
		if (favoriteBtn == null) {
			favoriteBtn = (ImageView) findViewById(R.id.favoritePostBtnView);
			Util_ui.getInstance().adapterLinearView(favoriteBtn, screenWidth,
					60, 60);
			Util_ui.getInstance().modifyLinearViewMargin(favoriteBtn, -1, -1,
					10*screenWidth/320, -1);
		}

		isCnLocale = Util_ui.getInstance().localeIsCN();
		favoriteBtn.setVisibility(View.VISIBLE);
		return favoriteBtn;
	}

	
	/**
	 * Releases the bitmaps of the slide view's buttons and images.
	 */
	public void recycleShareView() {

		commonUtil.recycleViewBitmap(findViewById(R.id.restoSlideButton));
		commonUtil.recycleViewBitmap(findViewById(R.id.slideTriggerContentBackground));
		commonUtil.recycleViewBitmap(findViewById(R.id.id_resto_slide_view_794));
		commonUtil.recycleViewBitmap(findViewById(R.id.id_resto_slide_view_795));
		commonUtil.recycleViewBitmap(findViewById(R.id.id_resto_slide_view_79c));
		commonUtil.recycleViewBitmap(findViewById(R.id.sinaShare));
		commonUtil.recycleViewBitmap(findViewById(R.id.weixinShare_friCircle));
		commonUtil.recycleViewBitmap(findViewById(R.id.id_resto_slide_view_79a));
		commonUtil.recycleViewBitmap(findViewById(R.id.SMSShare));
		commonUtil.recycleViewBitmap(findViewById(R.id.weixinShare));
		commonUtil.recycleViewBitmap(findViewById(R.id.id_resto_slide_view_79e));
		commonUtil.recycleViewBitmap(findViewById(R.id.id_resto_slide_view_79f));
		commonUtil.recycleViewBitmap(findViewById(R.id.primaryButton));
		commonUtil.recycleViewBitmap(findViewById(R.id.secondaryButton));
		commonUtil.recycleViewBitmap(findViewById(R.id.restofragment_postfood));
		commonUtil.recycleViewBitmap(findViewById(R.id.restofragment_postrestopic));
		commonUtil.recycleViewBitmap(findViewById(R.id.restofragment_postsaycheese));
		// The favorite button is recycled only if getFavoriteBtn has already looked it up.
		if (favoriteBtn != null) {
			commonUtil.recycleViewBitmap(findViewById(R.id.favoritePostBtnView));
		}
		commonUtil.cleanup(this);
		commonUtil.getMemoryInfo("shareView recycleShareView");
	}

	/**
	 * Collapses the panel: this view shrinks to the button size, and the slider's top margin goes
	 * to the same closed position the close animation ends at, minus slideRange plus 28 units
	 * (-699 + 63 = -636 at width 720). The content's left margin moves to slideEndMargin, and 0
	 * and the hidden state are reported to iCallBack, which must already be set.
	 */
	public void resetGreenButton() {

		ViewGroup.LayoutParams params = this.getLayoutParams();
		params.height = greenButtonHeight;
		params.width = greenButtonWidth;
		greenButtonParams.setMargins(greenButtonWidth, -slideRange
				+ screenWidth * 28 / 320, greenButtonParams.rightMargin,
				greenButtonParams.bottomMargin);
		this.setLayoutParams(params);

		contentLayoutParams.setMargins(slideEndMargin,contentLayoutParams.topMargin,
				 contentLayoutParams.rightMargin,
				contentLayoutParams.bottomMargin);

		iCallBack.slidPercent(0.0f);
		iCallBack.didHideSlideShareView();

	}

	/**
	 * 0 shows the add artwork and 1 the selected artwork, each in the locale last read by
	 * getFavoriteBtn; any other value leaves the image unchanged.
	 */
	public void setFavoriteBtnView(int favorite) {
		if (favoriteBtn == null) {
			getFavoriteBtn();
		}

		switch (favorite) {
		case 0: {
			if (isCnLocale) {
				commonUtil.setBackgroundBitmap(favoriteBtn,
						R.drawable.btn_fav_home_add);
			} else {
				commonUtil.setBackgroundBitmap(favoriteBtn,
						R.drawable.btn_fav_home_add_en);
			}
		}
			break;
		case 1: {
			if (isCnLocale) {
				commonUtil.setBackgroundBitmap(favoriteBtn,
						R.drawable.btn_fav_home_sel);
			} else {
				commonUtil.setBackgroundBitmap(favoriteBtn,
						R.drawable.btn_fav_home_sel_en);
			}
		}
			break;
		}

	}

	/**
	 * Moves the slider content to the given top margin and reports how far
	 * it is open.
	 */
	public void setRestoSliderContentMarTop(int marTop) {

		if (findViewById(R.id.restoContentSlider) != null) {
			greenButtonParams.topMargin = marTop;
			findViewById(R.id.restoContentSlider).setLayoutParams(
					greenButtonParams);

			float fraction;

			// The fraction uses the absolute margin: 0 gives 1.0 (fully open), -slideRange gives
			// 0.0, and the collapsed -636 at width 720 gives 1 - 636/699, about 0.09.
			if (marTop < 0) {
				marTop= -marTop;
			} 
			fraction = (float) marTop ;
			fraction=1.0f-fraction/slideRange;
	
			iCallBack.slidPercent(fraction);
		}
	}

	public void setShareBundleData(Bundle bundle) {
		this.shareBundle = bundle;

	}

	public void setShareKouLing(Bundle shareBundle) {
		this.shareKouLingData = shareBundle;
	}

	/**
	 * Numeric arguments are stored as strings; String.valueOf turns a null restoName into the text
	 * "null".
	 */
	public void setShareUser(String restoID, int linkType, String restoName,
			int viaType) {
		this.shareUserBundle = new Bundle();
		shareUserBundle.putString("linkRef", restoID);
		shareUserBundle.putString("linkType",
				new StringBuilder(String.valueOf(linkType)).toString());
		shareUserBundle.putString("mainName",
				new StringBuilder(String.valueOf(restoName)).toString());
		shareUserBundle.putString("type", new StringBuilder(String.valueOf(
				viaType)).toString());
		

	}

	/**
	 * Slides the content in or out by animating its top margin.
	 */
	public void showAnimation(boolean open) {
		// Opening undoes the left margin that resetGreenButton set to greenButtonWidth, stops a
		// running close and removes its pending hide runnable, so a quick close then open is not
		// hidden afterwards.
		if (findViewById(R.id.restoContentSlider) != null) {
				if (open) {
				 greenButtonParams.leftMargin=0;
				if (slideOutAnimator != null) {
					slideOutAnimator.cancel();
				}
				findViewById(R.id.restoContentSlider).removeCallbacks(hideSlideRunnable);
				// Each animator is created once and reused; its range is fixed from slideRange at
				// creation.
				if (slideInAnimator == null) {
					slideInAnimator = ObjectAnimator.ofInt(this,
							"RestoSliderContentMarTop", new int[] { -slideRange, 0});
					slideInAnimator.setDuration(context.getResources()
							.getInteger(R.integer.config_shortAnimTime));
					slideInAnimator.setInterpolator(decelerateInterpolator);
				}
				slideInAnimator.start();

			} else {

				// Closing runs from fully open to the collapsed margin over the medium animation
				// time.
				if (slideOutAnimator == null) {
					slideOutAnimator = ObjectAnimator.ofInt(this,
							"RestoSliderContentMarTop", new int[] {  0, -slideRange + screenWidth * 28 / 320 });
					slideOutAnimator.setDuration(context.getResources()
							.getInteger(R.integer.config_mediumAnimTime));
					slideOutAnimator.setInterpolator(decelerateInterpolator);
				}

				slideOutAnimator.start();
				// The hide runnable is posted with the same delay as the close animation's
				// duration, so it runs once the slide-out has played.
				hideSlideRunnable = new HideSlideRunnable(this);
				findViewById(R.id.restoContentSlider).postDelayed(hideSlideRunnable,context.getResources()
				  .getInteger(R.integer.config_mediumAnimTime));
				}

		}
	}

}
