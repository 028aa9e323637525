/*
 * Shares a web page link through the WeChat SDK, either to a chat session or to the timeline, and
 * receives the SDK's result callbacks. onCreate reads the "share" bundle and the "weichat" scene
 * flag from the intent and shows a progress dialog. It then checks that the app is installed and
 * supports the chosen scene, and starts ShareInfoRunnable on a worker thread. That thread calls
 * shareInfoIntent, which loads an image, optionally watermarks it, compresses a thumbnail, sends
 * the request and finishes the activity. onResp turns the result code into a toast, and on success
 * it can clear the stored gift-share preferences.
 */
package com.dalsario.binge.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.commonlibrary.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.util.BitmapUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.URL;

public class WXEntryActivity extends Activity
		implements IWXAPIEventHandler {
	
	private IWXAPI api;
	
	/**
	 * Created on the UI thread in onCreate and used by ShareInfoRunnable to post from the worker
	 * thread. It stays null when the share path is not taken.
	 */
	Handler 			handler;
	
	private Bundle 			shareBundle;
	
	/**
	 * A value of 1 selects the timeline scene. Any other value, including the default 0, selects a
	 * chat session.
	 */
	private int 			shareType;
	
	/**
	 * Package-visible so that DismissDialogRunnable can reach it.
	 */
	ProgressDialog progressDialog;
	
	String			logTag = "weChat";
	
	private Runnable 			shareRunnable 		= new ShareInfoRunnable(this) ;
	
	/**
	 * Kept as fields so onDestroy can recycle them after the share.
	 */
	private Bitmap 				shareBitmap;
	private Bitmap 				thumbBitmap;
	
	private void showProgressDialog() {
		
		// Created once and reused. It cannot be cancelled by the user, and style 0 is
		// ProgressDialog.STYLE_SPINNER.
		if (progressDialog == null) {
            progressDialog = new ProgressDialog(this,
                    R.style.TranslucentProgressDialog);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(0);
        }
        progressDialog.show();
		
	}
	
	private void dismissProgressDialog() {
		
		// Posting to the UI thread lets callers on any thread hide the dialog.
		runOnUiThread(new DismissDialogRunnable(this));
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_auth);
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.third_auth_page);
		layout.setBackgroundColor(Color.WHITE);
		
		// The dialog shows before any checks, so each early-exit path below dismisses it.
		showProgressDialog();
		
		// shareBundle stays null when the extra is absent. shareInfoIntent then sends nothing, but
		// the worker still finishes the activity.
		if (getIntent().getBundleExtra("share") != null) {
			shareBundle = getIntent().getBundleExtra("share");
		}
		
		shareType = getIntent().getIntExtra("weichat", 0);
		
		api = WXAPIFactory.createWXAPI( this, "YOUR_WECHAT_APP_ID", false );

		if (!api.isWXAppInstalled()) {
			commonUtil.showToast(R.string.wx_app_is_not_install);
			dismissProgressDialog();
			// Without the app installed, the activity shows a toast, hides the dialog and closes
			// without starting the worker.
			finish();
		} else {

			int wxSdkVersion = api.getWXAppSupportAPI();

			// Timeline sharing is refused when the app's reported support level is at or below
			// this constant. The activity then stays open with the dialog hidden.
			if (wxSdkVersion <= 553779201 && shareType == 1) {
				commonUtil.showToast("wxSdkVersion = " + Integer.toHexString(wxSdkVersion)
						+ "\n" + "timeline not supported");
				dismissProgressDialog();
			} else {
				// Lets the SDK dispatch any callback carried in the launching intent before the
				// share starts.
				api.handleIntent( getIntent(), this );
				
				if (handler == null) {
					handler = new Handler();
				}
				
				// The image download and bitmap work run off the UI thread.
				Thread thread = new Thread(shareRunnable);
				thread.start();
			}
			
		}
		
	}
	
	@Override
	protected void onDestroy() {
		// Dismissed before super so the dialog is not left attached to a destroyed window.
		if(progressDialog != null)
		{
			progressDialog.dismiss();
		}
		super.onDestroy();
		// Frees the bitmaps built by shareInfoIntent. Setting the fields to null prevents a second
		// recycle.
		if (shareBitmap != null) {
			shareBitmap.recycle();
			shareBitmap = null;
		}

		if (thumbBitmap != null) {
			thumbBitmap.recycle();
			thumbBitmap = null;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it, then lets the SDK route its
		// callback.
		setIntent(intent);
        api.handleIntent(intent, this);
        LogUtils.i(logTag, "__________onNewIntent");
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		
		LogUtils.i(logTag, "__________onReq");
		
		switch (req.getType()) {
		
		default:
			break;
		}
		
	}

	// 微信处理分享后回调，根据errCode提示结果
	@Override
	public void onResp(BaseResp resp) {
		// Stays empty for result codes not matched below, so those codes show no toast.
		String result = "";

		SharedPreferences preferences = StoreSharedPreferUtil.getGiftWechatPrefe();
		
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = BellaTixApplication.getInstance().getString(R.string.errcode_success);
			// The gift flag is checked only while the application has a root activity.
			if(BellaTixApplication.getInstance().getRootActivity() == null )
			{
				LogUtils.d(logTag, "getRootActivity()==null");
			}else
			{
				// A stored iIsShareGift value of true causes the gift preferences to be cleared
				// after a successful share.
				boolean directSent = preferences.getBoolean("iIsShareGift", false);
				LogUtils.i(logTag, "______iIsShareGift________" + directSent);
				
				if( directSent ) {
					StoreSharedPreferUtil.clearGiftWechatPrefe();
				}
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = BellaTixApplication.getInstance().getString(R.string.errcode_cancel);
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = BellaTixApplication.getInstance().getString(R.string.errcode_deny);
			break;
		default:
			break;
		}
		preferences.edit().clear();
		LogUtils.i(logTag, "______resp________" + resp);
		if( !result.isEmpty() ) {
			commonUtil.showToastNotConsiderAppForeground(result+"");
		}
		
	}
	
	public void shareInfoIntent()
	{
		// With no bundle, nothing is sent and nothing is finished here. ShareInfoRunnable still
		// finishes the activity.
		if (shareBundle != null)
		{
			String title = shareBundle.getString("title");
			String imageUrl = shareBundle.getString("thumbnail");
			String linkUrl = shareBundle.getString("link");
			String description = shareBundle.getString("description");
			// Watermarking is on unless the bundle sets the flag to false.
			boolean 		needMergeWater    = shareBundle.getBoolean("needMergeWater",true);                 //是否需要合成水印
			boolean iIsFilePath = shareBundle.getBoolean("isFilePath",false);
			// -1 means no resource image was given.
			int iVouceId = shareBundle.getInt("iResouceId", -1);
			
			WXWebpageObject localWXWebpageObject = new WXWebpageObject();
			localWXWebpageObject.webpageUrl = linkUrl;
			WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
			localWXMediaMessage.title = title;
			localWXMediaMessage.description = description;

			LogUtils.i(logTag, "____imageUrl______" + imageUrl);
			LogUtils.i(logTag, "____isFilePath_____" + iIsFilePath);
			LogUtils.i(logTag, "____iResouceId_____" + iVouceId);
			
			Bitmap bitmap = null;
			
			// Image sources are tried in order: the file path, then the resource id, then the URL.
			// A missing or empty URL leaves bitmap null.
			try {
				if (iIsFilePath) {
					bitmap = BitmapFactory.decodeFile(shareBundle
							.getString("imageFilePath"));
				} else if(iVouceId !=-1){
					bitmap = BitmapFactory.decodeResource(
							getResources(), iVouceId);
				}
				else if(imageUrl == null || imageUrl.isEmpty())
				{
					bitmap = null;
				} else {
					URL url = new URL(imageUrl);
					// The download is synchronous, which is why this method runs on the worker
					// thread.
					InputStream in = url.openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						// The stream is closed even when decoding throws.
						in.close();
					}
				}
				//------判断需不需要添加水印----
				shareBitmap = bitmap;
				// When watermarking is on, the merged bitmap replaces the original, which is then
				// recycled. umType is 0 when the bundle lacks it. When watermarking is off,
				// shareBitmap is the decoded bitmap itself.
				if(needMergeWater){
                    int umType = shareBundle.getInt("umType");
					shareBitmap = Util_ui.getInstance().mergeShuiYinBitmap(bitmap,umType);
					if (bitmap != null) {
						bitmap.recycle();
					}
				}
				// The thumbnail is made from shareBitmap, watermarked or not, by compressToKbSize
				// with 32.0.
				thumbBitmap = BitmapUtil.getInstance().compressToKbSize(shareBitmap, 32.0);
				
				// 3.对bitmap进行设置.
				localWXMediaMessage.setThumbImage(thumbBitmap);

				// 4.设置请求.使用判断得到分享到朋友圈还是微信好友了...
				SendMessageToWX.Req localReq = new SendMessageToWX.Req();
				// The timestamp gives each request its own transaction tag.
				localReq.transaction = ("webpage" + System.currentTimeMillis());
				localReq.message = localWXMediaMessage;
				localReq.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline
						: SendMessageToWX.Req.WXSceneSession;
				// sendReq's result is only logged.
				boolean bl=api.sendReq(localReq);
				LogUtils.i(logTag, "____sendReq______" + bl);
			} catch (Exception e) {
				// Any failure while loading, watermarking or sending shows the errcode_deny
				// message.
				LogUtils.i(logTag, "____e______" + e);
				commonUtil.showToast(R.string.errcode_deny);
				e.printStackTrace();
			}

			// The activity closes after the attempt, whether it succeeded or failed.
			finish();
		}
	}
	
}
