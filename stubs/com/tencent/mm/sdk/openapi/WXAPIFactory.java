// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which no registry serves.
// Written from the app's callers. The object it makes is a local WeChat without network: a share
// request is answered ERR_OK, a pay request (billing) is answered ERR_USER_CANCEL unless a test has
// called setPayAnswerPaid(true). The answer goes, on the main looper, to the handler last given to
// handleIntent; with none, it is sent the way WeChat sends it: in an intent to the app's
// <package>.wxapi.WXPayEntryActivity (pay) or <package>.wxapi.WXEntryActivity (other requests), if
// the app declares that activity, whose handleIntent hands it to its handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	/** Support level reported by the stand-in; above the timeline threshold the app checks. */
	public static final int SUPPORT_API = 0x21030001;

	private static final String EXTRA_TYPE = "_wxapi_standin_resp_type";
	private static final String EXTRA_TRANSACTION = "_wxapi_standin_resp_transaction";
	private static final String EXTRA_ERR_CODE = "_wxapi_standin_resp_errcode";

	private static volatile boolean payAnswerPaid;

	/** For tests only: makes pay requests answer ERR_OK. No app code calls it. */
	public static void setPayAnswerPaid(boolean paid) {
		payAnswerPaid = paid;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new LocalWXAPI(context.getApplicationContext(), appId);
	}

	private static final class LocalWXAPI implements IWXAPI {

		private final Context context;
		private String appId;
		private IWXAPIEventHandler handler;

		LocalWXAPI(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public int getWXAppSupportAPI() {
			return SUPPORT_API;
		}

		/**
		 * Remembers the handler and hands it the answer the intent carries, if any.
		 */
		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			synchronized (this) {
				this.handler = handler;
			}
			if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_TYPE, 0), intent.getStringExtra(EXTRA_TRANSACTION),
					intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL)));
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (req == null) {
				return false;
			}
			int errCode;
			if (req instanceof PayReq) {
				errCode = payAnswerPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
			} else {
				errCode = BaseResp.ErrCode.ERR_OK;
			}
			final BaseResp resp = new BaseResp(req.getType(), req.transaction, errCode);
			final IWXAPIEventHandler target;
			synchronized (this) {
				target = handler;
			}
			final String entry = context.getPackageName()
					+ (req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity");
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (target != null) {
						target.onResp(resp);
						return;
					}
					Intent intent = new Intent().setClassName(context, entry);
					if (intent.resolveActivity(context.getPackageManager()) != null) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra(EXTRA_TYPE, resp.type);
						intent.putExtra(EXTRA_TRANSACTION, resp.transaction);
						intent.putExtra(EXTRA_ERR_CODE, resp.errCode);
						context.startActivity(intent);
					}
				}
			});
			return true;
		}
	}
}
