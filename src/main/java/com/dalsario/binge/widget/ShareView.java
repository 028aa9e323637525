/*
 * Slide-down share panel built as a RelativeLayout: it inflates its layout, sizes every piece from
 * the screen width in units of a 320-wide design, and picks icon images by locale. The host must
 * call configureInitialLayout first, since it stores the container params and callback that
 * resetGreenButton and setShareViewContentMarTop use. showAnimation drives the content's top
 * margin through the animator property "ShareViewContentMarTop", so each frame runs
 * setShareViewContentMarTop, which reports the visible fraction to slidPercent. The icons share
 * one click listener and one touch listener, and recycleShareView releases their bitmaps.
 */
package com.dalsario.binge.widget;
import com.dalsario.binge.R;

import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

public class ShareView extends RelativeLayout {
	/**
	 * Set by configureInitialLayout; resetGreenButton and setShareViewContentMarTop call it
	 * without a null check, so it must be set before either runs.
	 */
	public ShareView$shareViewCallBack iCallBack;
	toolbarConfigInterface toolbarConfig;
	/**
	 * The host's params for the view that holds this panel; configureInitialLayout takes
	 * initialLeft from it, and resetGreenButton changes its margins in place.
	 */
	ViewGroup.MarginLayoutParams containerParams;
	Context context;
	Bundle shareBundleData,shareKouLingData,shareUserData;
	/**
	 * Pixel sizes derived from screenWidth. For a 640-px screen, slideDistance is 640*311/320 =
	 * 622, buttonHeight is 56, buttonMargin is 10, greenButtonLeft is 60+10 = 70 and contentWidth
	 * is 606.
	 */
	int screenWidth, contentWidth,greenButtonLeft, initialLeft, slideEndLeft,
			spareOffset,slideDistance;
	private int buttonMargin;
	int buttonHeight;
	ViewGroup.MarginLayoutParams contentParams;
	GestureDetectorCompat gestureDetector;
	/**
	 * One instance of each listener is shared by all ten share icons, so any per-icon behaviour
	 * must come from the view passed to the callback.
	 */
	private View.OnTouchListener shareTouchListener = new ShareViewTouchListener(
			this);
	private View.OnClickListener shareClickListener = new ShareButtonClickListener(
			this);
	private View.OnTouchListener greenButtonTouchListener = new GreenButtonTouchListener(
			this);
	boolean isHidden = false;
	ClipboardManager clipboard;
	private Button greenButton;
    private ImageView userBlockView,favoriteView;
    /**
     * Cached by getFavoriteBtn and read by setFavoriteBtnView; it is false until getFavoriteBtn
     * has run.
     */
    private boolean localeCN;
	public ShareView(Context context) {
		// The one-argument form delegates all setup to the two-argument constructor.
		this(context, null);
		this.context = context;
	}

	public ShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		// Inflating into this view must come first, so the findViewById calls below can find the
		// panel's children.
		inflate(this.context, R.layout.layout_share_view_c7, this);
		screenWidth = BellaTixApplication.getInstance().screen_w;
		slideDistance = screenWidth*311/320;
		buttonHeight = screenWidth*28/320;
		buttonMargin = screenWidth*5/320;
		greenButtonLeft = screenWidth*30/320+buttonMargin;
		
		contentWidth = screenWidth*303/320;
		// contentParams is the content view's own params object; later margin changes write into
		// it and are applied with setLayoutParams. The cast requires the parent to supply
		// margin-capable params.
		contentParams = (ViewGroup.MarginLayoutParams) findViewById(
				R.id.shareview_content).getLayoutParams();
		
		initLayout();
		
		greenButton = (Button) findViewById(R.id.shareview_button1);
		greenButton.setOnTouchListener(greenButtonTouchListener);
		
		// The gesture detector is built with a ShareViewGestureListener2 that receives this view.
		gestureDetector=new GestureDetectorCompat(context, new ShareViewGestureListener2(this) );
	}

	/**
	 * Sizes the background, toggle button, arrow and ten icons, sets their images, then registers
	 * the shared listeners on the same ten icon ids.
	 */
	private void initLayout(){
		
		// background image
		ImageView backgroundImage = (ImageView) findViewById(R.id.socialShareViewBG);
		Util_ui.getInstance().adapterView(backgroundImage, screenWidth, 303, 311);
		// green button
		Button greenButton = (Button)findViewById(R.id.shareview_button1);
		Util_ui.getInstance().adapterView(greenButton, screenWidth, 30, 28);
		Util_ui.getInstance().modifyViewMargin(greenButton, -1, -1,buttonMargin, -1);

		
		ImageView commentImage = (ImageView) findViewById(R.id.shareView_arrow);
		Util_ui.getInstance().adapterView(commentImage, screenWidth, 15, 15);
		// The 7.5 units need float math; on a 640-px screen the arrow's left margin is 10 + 15 =
		// 25 px and its bottom margin is 16 px.
		int commentImageMarginLeft = (int)(buttonMargin + (7.5*screenWidth)/320f);
		int commentImageMarginBottom = 8*screenWidth/320;
		Util_ui.getInstance().modifyViewMargin(commentImage, -1, -1,commentImageMarginLeft, commentImageMarginBottom);
		
		ImageView wechatImage = (ImageView) findViewById(R.id.id_resto_slide_view_794);
		ImageView momentsImage = (ImageView) findViewById(R.id.id_resto_slide_view_795);
		ImageView qqImage = (ImageView) findViewById(R.id.sinaShare);
		ImageView qzoneImage = (ImageView) findViewById(R.id.weixinShare);
		ImageView instagramImage = (ImageView) findViewById(R.id.id_resto_slide_view_79c);
		ImageView tumblrImage = (ImageView) findViewById(R.id.SMSShare);
		ImageView facebookImage = (ImageView) findViewById(R.id.weixinShare_friCircle);
		ImageView twitterImage = (ImageView) findViewById(R.id.id_resto_slide_view_79a);
		ImageView mailImage = (ImageView) findViewById(R.id.id_resto_slide_view_79e);
		ImageView weixinImage = (ImageView) findViewById(R.id.id_resto_slide_view_79f);
		
		Util_ui.getInstance().adapterLinearView(wechatImage, screenWidth, 60, 60);
		Util_ui.getInstance().adapterLinearView(momentsImage, screenWidth, 60, 60);
		Util_ui.getInstance().adapterLinearView(qqImage, screenWidth, 60, 60);
		Util_ui.getInstance().adapterLinearView(qzoneImage, screenWidth, 60, 60);
		Util_ui.getInstance().adapterLinearView(tumblrImage, screenWidth, 60, 60);
		Util_ui.getInstance().adapterLinearView(twitterImage, screenWidth, 60, 60);
		Util_ui.getInstance().adapterLinearView(facebookImage, screenWidth, 60, 60);
		Util_ui.getInstance().adapterLinearView(instagramImage, screenWidth, 60, 60);
		Util_ui.getInstance().adapterLinearView(mailImage, screenWidth, 60, 60);
		Util_ui.getInstance().adapterLinearView(weixinImage, screenWidth, 60, 60);
		
		// spacing between icons
		int sideMargin = screenWidth*10/320;
		Util_ui.getInstance().modifyLinearViewMargin(momentsImage, sideMargin, -1,
				sideMargin, -1);
		Util_ui.getInstance().modifyLinearViewMargin(qqImage, -1, -1,
				sideMargin, -1);
		Util_ui.getInstance().modifyLinearViewMargin(twitterImage, sideMargin, -1,
				sideMargin, -1);
		Util_ui.getInstance().modifyLinearViewMargin(tumblrImage, -1, -1,
				sideMargin, -1);
		Util_ui.getInstance().modifyLinearViewMargin(weixinImage, sideMargin, -1,
				sideMargin, -1);
		
		// The background, the button and two icons get one image whatever the locale; the other
		// eight icons switch between zh and en images below.
		commonUtil.setBackgroundBitmap(backgroundImage, R.drawable.shareview);
		commonUtil.setBackgroundBitmap(greenButton, R.drawable.socialbottompanimageview);
		commonUtil.setBackgroundBitmap(wechatImage, R.drawable.share_qq);
		commonUtil.setBackgroundBitmap(instagramImage, R.drawable.share_email);
		
		// locale-specific icons
		if(Util_ui.getInstance().localeIsCN()){
			commonUtil.setBackgroundBitmap(momentsImage, R.drawable.share_renrenweb);
			commonUtil.setBackgroundBitmap(qqImage, R.drawable.share_sinawb);
			commonUtil.setBackgroundBitmap(qzoneImage, R.drawable.share_wechat);
			commonUtil.setBackgroundBitmap(tumblrImage, R.drawable.share_contact);
			commonUtil.setBackgroundBitmap(facebookImage, R.drawable.share_wechat_pyq);
			commonUtil.setBackgroundBitmap(twitterImage, R.drawable.share_message);
			commonUtil.setBackgroundBitmap(mailImage, R.drawable.share_show_qr);
			commonUtil.setBackgroundBitmap(weixinImage, R.drawable.share_report_zh);
		}else{
			commonUtil.setBackgroundBitmap(momentsImage, R.drawable.share_renrenweb_en);
			commonUtil.setBackgroundBitmap(qqImage, R.drawable.share_sinawb_en);
			commonUtil.setBackgroundBitmap(qzoneImage, R.drawable.share_wechat_en);
			commonUtil.setBackgroundBitmap(tumblrImage, R.drawable.share_contact_en);
			commonUtil.setBackgroundBitmap(facebookImage, R.drawable.share_wechat_pyq_en);
			commonUtil.setBackgroundBitmap(twitterImage, R.drawable.share_message_en);
			commonUtil.setBackgroundBitmap(mailImage, R.drawable.share_show_qr_en);
			commonUtil.setBackgroundBitmap(weixinImage, R.drawable.share_report_en);
		}

		findViewById(R.id.id_resto_slide_view_79c).setOnClickListener(shareClickListener);
		findViewById(R.id.SMSShare).setOnClickListener(shareClickListener);
		findViewById(R.id.id_resto_slide_view_79e).setOnClickListener(shareClickListener);
		findViewById(R.id.weixinShare_friCircle).setOnClickListener(shareClickListener);
		findViewById(R.id.id_resto_slide_view_794).setOnClickListener(shareClickListener);
		findViewById(R.id.id_resto_slide_view_79f).setOnClickListener(shareClickListener);
		findViewById(R.id.id_resto_slide_view_795).setOnClickListener(shareClickListener);
		findViewById(R.id.id_resto_slide_view_79a).setOnClickListener(shareClickListener);
		findViewById(R.id.weixinShare).setOnClickListener(shareClickListener);
		findViewById(R.id.sinaShare).setOnClickListener(shareClickListener);
		
		findViewById(R.id.id_resto_slide_view_79c).setOnTouchListener(shareTouchListener);
		findViewById(R.id.SMSShare).setOnTouchListener(shareTouchListener);
		findViewById(R.id.id_resto_slide_view_79e).setOnTouchListener(shareTouchListener);
		findViewById(R.id.weixinShare_friCircle).setOnTouchListener(shareTouchListener);
		findViewById(R.id.id_resto_slide_view_794).setOnTouchListener(shareTouchListener);
		findViewById(R.id.id_resto_slide_view_79f).setOnTouchListener(shareTouchListener);
		findViewById(R.id.id_resto_slide_view_795).setOnTouchListener(shareTouchListener);
		findViewById(R.id.id_resto_slide_view_79a).setOnTouchListener(shareTouchListener);
		findViewById(R.id.weixinShare).setOnTouchListener(shareTouchListener);
		findViewById(R.id.sinaShare).setOnTouchListener(shareTouchListener);
		
		
	}
	
	/**
	 * Releases the bitmaps of the button, the background and the ten icons. The block and
	 * favourite icons are released only if their getters ran, since those views are set up lazily.
	 * commonUtil.cleanup then runs on the whole panel, and memory info is logged.
	 */
	public void recycleShareView(){
		commonUtil.recycleViewBitmap(findViewById(R.id.shareview_button1));
		commonUtil.recycleViewBitmap(findViewById(R.id.socialShareViewBG));
		commonUtil.recycleViewBitmap(findViewById(R.id.id_resto_slide_view_79c));
		commonUtil.recycleViewBitmap(findViewById(R.id.SMSShare));
		commonUtil.recycleViewBitmap(findViewById(R.id.id_resto_slide_view_79e));
		commonUtil.recycleViewBitmap(findViewById(R.id.id_resto_slide_view_79f));
		commonUtil.recycleViewBitmap(findViewById(R.id.id_resto_slide_view_795));
		commonUtil.recycleViewBitmap(findViewById(R.id.sinaShare));
		commonUtil.recycleViewBitmap(findViewById(R.id.id_resto_slide_view_794));
		commonUtil.recycleViewBitmap(findViewById(R.id.weixinShare));
		commonUtil.recycleViewBitmap(findViewById(R.id.id_resto_slide_view_79a));
		commonUtil.recycleViewBitmap(findViewById(R.id.weixinShare_friCircle));
		
		if(userBlockView !=null){
			commonUtil.recycleViewBitmap(findViewById(R.id.blockShare));
		}
		if(favoriteView !=null){
			commonUtil.recycleViewBitmap(findViewById(R.id.id_share_view_7a0));
		}
		commonUtil.cleanup(this);
		commonUtil.getMemoryInfo("shareView recycleShareView");
	}
	
	/**
	 * Stores the host params and callback, computes where the container sits when collapsed, and
	 * applies that state through resetGreenButton. With initialLeft 0 on a 640-px screen,
	 * slideEndLeft is 0 + 546 - 10 = 536.
	 */
	public void configureInitialLayout(
			ViewGroup.MarginLayoutParams containerParams,
			ShareView$shareViewCallBack iCallBack, toolbarConfigInterface toolbarConfig) {
		
		this.toolbarConfig = toolbarConfig;
		this.containerParams = containerParams;
		initialLeft = containerParams.leftMargin;
		slideEndLeft = initialLeft+screenWidth*273/320-buttonMargin;
		
		
		this.iCallBack = iCallBack;

		resetGreenButton();
	}
	
/**
 * One decelerating curve with factor 2.5 is shared by both animators.
 */
private DecelerateInterpolator interpolator = new DecelerateInterpolator(2.5f);
	
	private ObjectAnimator slideInAnimator;
	private ObjectAnimator slideOutAnimator;
	/**
	 * Pending task posted after the slide-out; showAnimation(true) removes it, so a quick reopen
	 * is not hidden afterwards.
	 */
	private ShareViewHider hider;
	/**
	 * Showing sets the content's left margin to 0, cancels any slide-out and pending hide, then
	 * animates the top margin from -slideDistance to 0. Hiding animates from 0 to -slideDistance +
	 * 28 units, which leaves a strip of buttonHeight in view; on a 640-px screen the end value is
	 * -622 + 56 = -566. Both animators are created once and reused, and their durations come from
	 * integer resources.
	 */
	public void showAnimation(boolean isShow){
		if(findViewById(R.id.shareview_content)!=null){
			if(isShow){
				contentParams.leftMargin = 0;
				if(slideOutAnimator!=null){
					slideOutAnimator.cancel();
				}
				findViewById(R.id.shareview_content).removeCallbacks(hider);
				if(slideInAnimator==null){
					// ObjectAnimator finds setShareViewContentMarTop by this property name, so
					// renaming the setter stops the animation.
					slideInAnimator = ObjectAnimator.ofInt(this, "ShareViewContentMarTop", -slideDistance,0);
					slideInAnimator.setDuration(context.getResources().getInteger(R.integer.integer_share_view_8));
					slideInAnimator.setInterpolator(interpolator);
				}
				slideInAnimator.start();
			}else{
				if(slideOutAnimator==null){
					slideOutAnimator = ObjectAnimator.ofInt(this, "ShareViewContentMarTop", 0,-slideDistance+screenWidth*28/320);
					slideOutAnimator.setDuration(context.getResources().getInteger(R.integer.integer_share_view_9));
					slideOutAnimator.setInterpolator(interpolator);
				}
				slideOutAnimator.start();
				hider = new ShareViewHider(this);
				// The hide task runs after a delay equal to the slide-out animation's duration.
				findViewById(R.id.shareview_content).postDelayed(hider,context.getResources().getInteger(R.integer.integer_share_view_9));
				
			}
		}
	}
	
	/**
	 * Sizes the favourite icon only on first use; every call refreshes localeCN and makes the icon
	 * visible.
	 */
	public ImageView getFavoriteBtn(){
        if(favoriteView == null){
		favoriteView = (ImageView) findViewById(R.id.id_share_view_7a0);
		Util_ui.getInstance().adapterLinearView(favoriteView,screenWidth,60,60);
		Util_ui.getInstance().modifyLinearViewMargin(favoriteView, -1, -1, screenWidth*10/320, -1);
        }
        localeCN = Util_ui.getInstance().localeIsCN();

        favoriteView.setVisibility(VISIBLE);

		return favoriteView;
	}
	/**
	 * Status 0 and status 1 each pick one of two images, in a zh or en form chosen by localeCN;
	 * any other value leaves the current background. When favoriteView is still null,
	 * getFavoriteBtn runs first and sets localeCN before the switch reads it.
	 */
	public void setFavoriteBtnView(int status){
		if(favoriteView == null){
			getFavoriteBtn();
		}
		
		switch(status){
		case 0:
            if(localeCN){
                commonUtil.setBackgroundBitmap(favoriteView, R.drawable.share_favorite_zh);
            }else{

            commonUtil.setBackgroundBitmap(favoriteView, R.drawable.share_favorite_en);
            }
			break;
		case 1:
            if(localeCN){
                commonUtil.setBackgroundBitmap(favoriteView, R.drawable.share_favorited_zh);
            }else{
                commonUtil.setBackgroundBitmap(favoriteView, R.drawable.share_favorited_en);
            }
			break;
		}

	}
	
	
	/**
	 * Called on each animation frame; the left margin set by showAnimation is applied here as
	 * well. The fraction sent to slidPercent is 1 - |marginTop| / slideDistance: 0 gives 1 and
	 * -slideDistance gives 0. On a 640-px screen, the hide end value of -566 gives about 0.09.
	 */
	public void setShareViewContentMarTop(int marginTop){
		if(findViewById(R.id.shareview_content)!=null){
			contentParams.topMargin = marginTop;
			findViewById(R.id.shareview_content).setLayoutParams(contentParams);
			float marginTopAbsValue =  marginTop<0 ? -marginTop : marginTop;
			iCallBack.slidPercent(1-marginTopAbsValue/(float)slideDistance);
		}
	}
	

	/**
	 * Collapses the panel. This view shrinks to the button's height and to greenButtonLeft in
	 * width, the content shifts right by greenButtonLeft and up to the collapsed top margin, and
	 * the container moves to slideEndLeft. The callback then receives 0 and a hide notice.
	 * getLayoutParams must be non-null, so this view needs a parent by then.
	 */
	public void resetGreenButton(){
		
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.height = buttonHeight;
		layoutParams.width = greenButtonLeft;
		contentParams.setMargins(greenButtonLeft, -slideDistance+screenWidth*28/320, contentParams.rightMargin, contentParams.bottomMargin);
		setLayoutParams(layoutParams);
		containerParams.setMargins(slideEndLeft, containerParams.topMargin, containerParams.rightMargin, containerParams.bottomMargin);
		iCallBack.slidPercent(0f);
		iCallBack.didHideSlideShareView();
	}
	
	/**
	 * Like getFavoriteBtn, sizes the block icon once and makes it visible on every call.
	 */
	public android.widget.ImageView getUserBlockView(){

		if(userBlockView == null){
			userBlockView = (ImageView) findViewById(R.id.blockShare);
			Util_ui.getInstance().adapterLinearView(userBlockView,screenWidth,60,60);
			Util_ui.getInstance().modifyLinearViewMargin(userBlockView, -1, -1, screenWidth*10/320, -1);
		
			
		}
        userBlockView.setVisibility(VISIBLE);
		return userBlockView;
	}
	
	
	public void hideSelfIcons(){
		findViewById(R.id.id_resto_slide_view_79f).setVisibility(View.GONE);
        // The block icon is looked up by id, so it is hidden even if getUserBlockView has not run.
        findViewById(R.id.blockShare).setVisibility(View.GONE);
		
	}
	
	
	/**
	 * setShareKouLing and setShareBundleData keep the caller's Bundle itself in a field.
	 */
	public void setShareKouLing(Bundle params){
		shareKouLingData = params;
	}
	
	/**
	 * Type and nickname are stored as strings, so a null nickname becomes "null"; userId goes in
	 * as an int under "umType".
	 */
	public void setShareUser(String shareObject,int shareObjectType,String nickname,int userId){
		shareUserData = new Bundle();
		
		shareUserData.putString("linkRef", shareObject);
		shareUserData.putString("linkType", shareObjectType+"");
		shareUserData.putString("mainName", nickname+"");
		shareUserData.putInt("umType", userId);
	}

	
	public void setShareBundleData(Bundle params){
		shareBundleData = params;
	}

}
