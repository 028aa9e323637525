/*
 * A RelativeLayout that holds a share panel: an open button plus a content block with one icon per
 * share route, moved by animating the content's top margin. The constructor inflates
 * share_view_admin, derives every size from the screen width on a 320-wide grid, and wires the
 * icons to ShareOptionClickListener and DisallowInterceptTouchListener. configureInitialLayout
 * must run before resetGreenButton or showAnimation, because it sets iCallBack and
 * shareViewMargins, which both use. Callers supply share data through setShareBundleData,
 * setShareKouLing and setShareUser, and the click listener reads it back from these package-level
 * fields. showAnimation drives the margin through setAdminShareViewContentMarTop, which reports
 * slide progress to iCallBack.
 */
package com.dalsario.binge.widget;

import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

public class ShareViewAdmin extends RelativeLayout {

	/**
	 * This is 303/320 of the screen width, the same ratio passed for the background image in
	 * setupViews.
	 */
	int baseWidth;
	/**
	 * These are the params of shareview_content, read once in the constructor. The margin code
	 * changes this object and then reapplies it.
	 */
	ViewGroup.MarginLayoutParams contentLayoutParams;
	Context context;
	/**
	 * This is 311/320 of the screen width. showAnimator moves the content's top margin from
	 * -slideDistance to 0, and slide percent is measured against this value.
	 */
	int slideDistance;
	int buttonHeight;
	/**
	 * The open button's 30/320 plus one marginUnit, giving 35 on a 320 px screen. With integer
	 * division, a 720 px screen gives 67 + 11 = 78.
	 */
	int buttonWidth;
	int screenWidth;
	private Button greenButton;
	/**
	 * Set by configureInitialLayout. It receives slide percent, hide notices and the QR request.
	 */
	public ShareView$shareViewCallBack iCallBack;
	int initialLeftMargin;
	/**
	 * Filled lazily by ShareOptionClickListener on the first QQ or wx click, then read by the
	 * kouling dialog listeners.
	 */
	ClipboardManager clipboardManager;
	private ObjectAnimator hideAnimator;
	private ObjectAnimator showAnimator;
	/**
	 * Posted when a hide starts and removed when a show starts, so a hide still waiting to run is
	 * dropped if the panel is shown again.
	 */
	private Runnable hideRunnable;
	Bundle koulingBundle;
	private DecelerateInterpolator decelerateInterpolator;
	private OnTouchListener disallowInterceptListener;
	private int marginUnit;
	private View.OnClickListener shareClickListener;
	private android.view.View.OnTouchListener buttonTouchListener;
	GestureDetectorCompat gestureDetector;
	
	ViewGroup.MarginLayoutParams shareViewMargins;
	int shareViewIndex;
	boolean isSharing = false;
	/**
	 * Built by setShareUser; it holds linkRef, linkType and type, all as strings.
	 */
	Bundle userBundle; 
	/**
	 * Stored as given. The click listener writes the "link" and "share" keys straight into this
	 * bundle.
	 */
	Bundle shareBundle; 
	toolbarConfigInterface toolbarConfig;
	/**
	 * The left margin the whole view takes in its collapsed state; set in configureInitialLayout.
	 */
	int slidLeftMargin;
	/**
	 * This form delegates to the two-argument constructor, which already stores context.
	 */
	public ShareViewAdmin(Context context) {
		this(context, null);
		this.context = context;
	}

	/**
	 * Order matters here. Inflation must come before contentLayoutParams is read. The listeners,
	 * screenWidth and marginUnit must exist before setupViews sizes the views and attaches the
	 * listeners.
	 */
	public ShareViewAdmin(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		this.disallowInterceptListener = new DisallowInterceptTouchListener(this);
	    this.shareClickListener = new ShareOptionClickListener(this);
	    this.buttonTouchListener = new ShareViewSlideTouchListener(this);
	    // A factor of 2.5 makes the slowdown stronger than the default factor of 1.
	    this.decelerateInterpolator = new DecelerateInterpolator(2.5F);
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.share_view_admin, this);
		this.screenWidth = BellaTixApplication.getInstance().screen_w;
		// On a 320 px screen: slideDistance 311, buttonHeight 28, marginUnit 5, buttonWidth 35,
		// baseWidth 303. Each value multiplies before dividing, so integer division only drops the
		// final fraction.
		this.slideDistance = (this.screenWidth * 311 / 320);
		this.buttonHeight = (this.screenWidth * 28 / 320);
		this.marginUnit = (5 * this.screenWidth / 320);
		this.buttonWidth = (marginUnit+this.screenWidth * 30 / 320);
		this.contentLayoutParams = ((ViewGroup.MarginLayoutParams)findViewById(R.id.shareview_content).getLayoutParams());
		this.baseWidth = (this.screenWidth * 303 / 320);
		this.setupViews();
		
		// The open button is driven by ShareViewSlideTouchListener rather than by a click
		// listener.
		this.greenButton = ((Button)findViewById(R.id.admin_share_open_btn));
		this.greenButton.setOnTouchListener(this.buttonTouchListener);
		this.gestureDetector = new GestureDetectorCompat(context, new ShareViewGestureListener(this));
	}
	
	/**
	 * Sizes and places the background, the open button, the delete icon and nine share icons from
	 * the screen width. It also chooses CN or English icon art, hides the copy line and attaches
	 * the listeners.
	 */
	private void setupViews()
	{
		ImageView localImageView1 = (ImageView)findViewById(R.id.admin_share_background_img);
		Util_ui.getInstance().adapterView( localImageView1,screenWidth,303,311);

		Button localButton1 = (Button)findViewById(R.id.admin_share_open_btn);
		Util_ui.getInstance().adapterView( localButton1 ,screenWidth,30,28);
		Util_ui.getInstance().modifyViewMargin( localButton1, -1, -1, (this.marginUnit), -1);
		
		ImageView localImageView2 = (ImageView)findViewById(R.id.delete_search_icon);		
		Util_ui.getInstance().adapterView( localImageView2 ,screenWidth,15,15);
		// Left margin is marginUnit plus 7.5/320 of the width, computed as a double and then
		// truncated. On a 320 px screen that is 5 + 7 = 12, and the top margin is 8.
		int ajustLeftMargin = marginUnit + (int) (7.5  * this.screenWidth / 320);
		int ajustTopMargin = screenWidth * 8 / 320;
		Util_ui.getInstance().modifyViewMargin( localImageView2, -1, -1, ajustLeftMargin, ajustTopMargin);
	
		ImageView ivQQ = (ImageView)findViewById(R.id.admin_share_qq);
		ImageView ivReng = (ImageView)findViewById(R.id.admin_share_renren);
		ImageView ivEmail = (ImageView)findViewById(R.id.admin_share_email);
		ImageView ivSina = (ImageView)findViewById(R.id.admin_share_sina);
		ImageView ivWX = (ImageView)findViewById(R.id.admin_share_wx);
		ImageView ivSms = (ImageView)findViewById(R.id.admin_share_sms);
		ImageView ivWXChat = (ImageView)findViewById(R.id.admin_share_wx_chat);
		ImageView ivContact = (ImageView)findViewById(R.id.admin_share_contact_em);
		ImageView ivMyQR = (ImageView)findViewById(R.id.admin_share_myqr);
		ImageView ivCopyLine = (ImageView)findViewById(R.id.admin_share_copy_kouling_line);
	
	
	
		// All nine share icons get the same 60 by 60 arguments.
		Util_ui.getInstance().adapterLinearView( ivQQ, screenWidth, 60 ,60);
		Util_ui.getInstance().adapterLinearView( ivReng, screenWidth, 60 ,60);
		Util_ui.getInstance().adapterLinearView( ivSina, screenWidth, 60 ,60);
		Util_ui.getInstance().adapterLinearView( ivWX, screenWidth, 60 ,60);
		Util_ui.getInstance().adapterLinearView( ivWXChat, screenWidth, 60 ,60);
		Util_ui.getInstance().adapterLinearView( ivEmail, screenWidth, 60 ,60);
		Util_ui.getInstance().adapterLinearView( ivSms, screenWidth, 60 ,60);
		Util_ui.getInstance().adapterLinearView( ivContact, screenWidth, 60 ,60);
		Util_ui.getInstance().adapterLinearView( ivMyQR, screenWidth, 60 ,60);
		
		// margin 10 (scaled to a 320 wide screen)
		int margin10 = screenWidth*10/320;
		// margin10 is passed in the first and third positions for renren and contact, but only in
		// the third for sina and sms.
		Util_ui.getInstance().modifyLinearViewMargin( ivReng, margin10, -1 ,margin10 ,-1);		
		Util_ui.getInstance().modifyLinearViewMargin( ivSina, -1, -1 ,margin10 ,-1);
		Util_ui.getInstance().modifyLinearViewMargin( ivContact, margin10, -1 ,margin10 ,-1);
		Util_ui.getInstance().modifyLinearViewMargin( ivSms, -1, -1 ,margin10 ,-1);
		
		commonUtil.setBackgroundBitmap( localImageView1, R.drawable.drawer_background);
		commonUtil.setBackgroundBitmap( localButton1, R.drawable.share_more_on);
		commonUtil.setBackgroundBitmap( ivQQ, R.drawable.share_qq);
		commonUtil.setBackgroundBitmap( ivEmail, R.drawable.share_email);
		// localeIsCN chooses between the plain and the _en drawables for seven icons. QQ, email,
		// the background and the open button use one image in both cases.
		if(Util_ui.getInstance().localeIsCN()){
			commonUtil.setBackgroundBitmap( ivReng, R.drawable.share_renren);
			commonUtil.setBackgroundBitmap( ivSina, R.drawable.share_sina);
			commonUtil.setBackgroundBitmap( ivWX, R.drawable.share_wx);
			commonUtil.setBackgroundBitmap( ivSms, R.drawable.share_sms);
			commonUtil.setBackgroundBitmap( ivWXChat, R.drawable.share_wx_chat);
			commonUtil.setBackgroundBitmap( ivContact, R.drawable.share_contact_em);
			commonUtil.setBackgroundBitmap( ivMyQR, R.drawable.share_my_qr);
		}
		else{
			commonUtil.setBackgroundBitmap( ivReng, R.drawable.share_renren_en);
			commonUtil.setBackgroundBitmap( ivSina, R.drawable.share_sina_en);
			commonUtil.setBackgroundBitmap( ivWX, R.drawable.share_wx_en);
			commonUtil.setBackgroundBitmap( ivSms, R.drawable.share_sms_en);			
			commonUtil.setBackgroundBitmap( ivWXChat, R.drawable.share_wx_chat_en);
			commonUtil.setBackgroundBitmap( ivContact, R.drawable.share_contact_em_en);
			commonUtil.setBackgroundBitmap( ivMyQR, R.drawable.share_my_qr_en);		
		}	
		// The copy-kouling line is always hidden by this method.
		ivCopyLine.setVisibility(View.GONE);
		
		
		// set click event
		findViewById(R.id.admin_share_renren).setOnClickListener(shareClickListener);		
		findViewById(R.id.admin_share_sina).setOnClickListener(shareClickListener);
		findViewById(R.id.admin_share_email).setOnClickListener(shareClickListener);
		findViewById(R.id.admin_share_wx).setOnClickListener(shareClickListener);
		findViewById(R.id.admin_share_qq).setOnClickListener(shareClickListener);
		findViewById(R.id.admin_share_sms).setOnClickListener(shareClickListener);
		findViewById(R.id.admin_share_wx_chat).setOnClickListener(shareClickListener);
		findViewById(R.id.admin_share_myqr).setOnClickListener(shareClickListener);
		findViewById(R.id.admin_share_contact_em).setOnClickListener(shareClickListener);
		// on touch, keep the parents from intercepting the event
		findViewById(R.id.admin_share_renren).setOnTouchListener(disallowInterceptListener);		
		findViewById(R.id.admin_share_sina).setOnTouchListener(disallowInterceptListener);
		findViewById(R.id.admin_share_email).setOnTouchListener(disallowInterceptListener);
		findViewById(R.id.admin_share_wx).setOnTouchListener(disallowInterceptListener);
		findViewById(R.id.admin_share_qq).setOnTouchListener(disallowInterceptListener);
		findViewById(R.id.admin_share_sms).setOnTouchListener(disallowInterceptListener);
		findViewById(R.id.admin_share_wx_chat).setOnTouchListener(disallowInterceptListener);
		findViewById(R.id.admin_share_myqr).setOnTouchListener(disallowInterceptListener);
		findViewById(R.id.admin_share_contact_em).setOnTouchListener(disallowInterceptListener);
	}

	/**
	 * Stores the caller, the view's margin params and the callback, then resets to the collapsed
	 * state. That reset calls iCallBack at once, so the callback must be non-null, and this must
	 * run before showAnimation.
	 */
	public void configureInitialLayout(ViewGroup.MarginLayoutParams shareViewMargins, ShareView$shareViewCallBack shareViewCallBack, toolbarConfigInterface caller)
	{
		this.toolbarConfig = caller;
		this.shareViewMargins = shareViewMargins;
		this.initialLeftMargin = shareViewMargins.leftMargin;
		// With a start margin of 0 on a 320 px screen: 0 + 273 − 5 = 268.
		this.slidLeftMargin = this.initialLeftMargin+ this.screenWidth * 273 / 320 -marginUnit;
		this.iCallBack = shareViewCallBack;
		this.resetGreenButton();
	}
	
	/**
	 * Releases the bitmaps set in setupViews for the background, the open button and the nine
	 * icons, then runs commonUtil.cleanup on the whole view.
	 */
	public void recycleShareView()
	{
		commonUtil.recycleViewBitmap(findViewById(R.id.admin_share_background_img));
		commonUtil.recycleViewBitmap(findViewById(R.id.admin_share_open_btn));
		commonUtil.recycleViewBitmap(findViewById(R.id.admin_share_qq));
		commonUtil.recycleViewBitmap(findViewById(R.id.admin_share_renren));
		commonUtil.recycleViewBitmap(findViewById(R.id.admin_share_email));
		commonUtil.recycleViewBitmap(findViewById(R.id.admin_share_sina));
		commonUtil.recycleViewBitmap(findViewById(R.id.admin_share_wx_chat));
		commonUtil.recycleViewBitmap(findViewById(R.id.admin_share_contact_em));
		commonUtil.recycleViewBitmap(findViewById(R.id.admin_share_sms));
		commonUtil.recycleViewBitmap(findViewById(R.id.admin_share_wx));
		commonUtil.recycleViewBitmap(findViewById(R.id.admin_share_myqr));		
		commonUtil.cleanup(this);
		commonUtil.getMemoryInfo("shareView recycleShareView");
	}
	
	/**
	 * Collapses the panel. This view shrinks to buttonWidth by buttonHeight, the content moves
	 * right of the button and up, and the view's left margin goes to slidLeftMargin. It needs
	 * layout params from a parent and configureInitialLayout to have run.
	 */
	public void resetGreenButton()
	{
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.height = this.buttonHeight;
		layoutParams.width = this.buttonWidth;
		// On 320 px the content gets left margin 35 and top margin −311 + 28 = −283, the same
		// value hideAnimator ends on.
		this.contentLayoutParams.setMargins(this.buttonWidth, 
			-this.slideDistance +screenWidth * 28 / 320,
				this.contentLayoutParams.rightMargin, this.contentLayoutParams.bottomMargin);
		setLayoutParams(layoutParams);
		this.shareViewMargins.setMargins(this.slidLeftMargin, 
				this.shareViewMargins.topMargin,
				this.shareViewMargins.rightMargin,
				this.shareViewMargins.bottomMargin);
		// Reports 0 percent first, then the hidden state.
		this.iCallBack.slidPercent(0.0F);
		this.iCallBack.didHideSlideShareView();
		
	}
	
	/**
	 * The ObjectAnimators call this setter by reflection through the property name
	 * "AdminShareViewContentMarTop", so the method name must match that string.
	 */
	public void setAdminShareViewContentMarTop(int paramInt)
	{
		if (findViewById(R.id.shareview_content)!=null)
		{
			this.contentLayoutParams.topMargin = paramInt;
			findViewById(R.id.shareview_content).setLayoutParams(this.contentLayoutParams);
			// percent = 1 − |margin| / slideDistance in float. On 320 px, −311 gives 0, 0 gives 1,
			// and the hide end of −283 gives 1 − 283/311 ≈ 0.09.
			float offset =paramInt;
			if(paramInt<0){
				offset = -paramInt;
			}
			float percent = 1 -( offset / this.slideDistance);
			this.iCallBack.slidPercent(percent);
		}
	}
	
	public void setShareBundleData(Bundle data)
	{
		this.shareBundle = data;
	}
	
	public void setShareKouLing(Bundle data)
	{
		this.koulingBundle = data;
	}
	
	/**
	 * Replaces userBundle on every call and stores the ints as decimal strings, so linkType 3
	 * becomes "3". ShareOptionClickListener reads linkType and linkRef back from it.
	 */
	public void setShareUser(String urlRef, int linkType, int type)
	{
		this.userBundle = new Bundle();
		this.userBundle.putString("linkRef",urlRef);
		this.userBundle.putString("linkType",  linkType+"");
		this.userBundle.putString("type", type+"");
	}
	

	/**
	 * true cancels any running hide and its pending runnable, then animates the top margin from
	 * −slideDistance to 0 over slid_animation_time. false animates from 0 to the collapsed
	 * −slideDistance + 28/320 over hide_animation_time, and posts ShareViewHideRunnable with the
	 * same delay so it runs as the animation ends. Each animator is created once and then reused.
	 */
	public void showAnimation(boolean paramBoolean) {
		if (findViewById(R.id.shareview_content)!=null) {
			if (paramBoolean) {
				// This takes effect on the next margin update from the animator, moving the
				// content back from the buttonWidth offset that resetGreenButton set.
				this.contentLayoutParams.leftMargin = 0;
				if (this.hideAnimator != null) {
					this.hideAnimator.cancel();
				}
				if (this.hideRunnable != null) {
					findViewById(R.id.shareview_content).removeCallbacks(this.hideRunnable);
				}
				if (this.showAnimator == null) {
					this.showAnimator = ObjectAnimator.ofInt(ShareViewAdmin.this, "AdminShareViewContentMarTop", new int[] { 
							-this.slideDistance, 0 });
					showAnimator.setDuration(context.getResources().getInteger(R.integer.slid_animation_time));
					showAnimator.setInterpolator(decelerateInterpolator);
				}
				showAnimator.start();
			} else {
				if (hideAnimator == null) {
					hideAnimator = ObjectAnimator.ofInt(ShareViewAdmin.this, "AdminShareViewContentMarTop",
							new int[] {0, -slideDistance+ screenWidth * 28 / 320 });
					hideAnimator.setDuration(context.getResources().getInteger(R.integer.hide_animation_time));
					hideAnimator.setInterpolator(decelerateInterpolator);
				}
				hideAnimator.start();
				// A new runnable is made for each hide; the field keeps the latest one so that a
				// later show can remove it.
				hideRunnable = new ShareViewHideRunnable(this);
				findViewById(R.id.shareview_content).postDelayed(hideRunnable,
						context.getResources().getInteger(R.integer.hide_animation_time));
			}
		}
	}


}
