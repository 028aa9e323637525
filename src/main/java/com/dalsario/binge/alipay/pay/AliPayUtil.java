package com.dalsario.binge.alipay.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

/**
 * Pays an order with Alipay. The pay task blocks, so it runs on its own thread; the outcome is
 * handed to the callback on the main thread: 9000 paid, 8000 still being processed, anything else
 * failed or cancelled.
 */
public class AliPayUtil {

	private static final String TAG = "AliPayUtil";

	public interface AliPayUtilCallback {
		void aliPaySuccess();

		void aliPayProgress();

		void aliPayFailed();
	}

	/**
	 * @param subject    商品名称
	 * @param body       商品详情
	 * @param price      金额（元）
	 * @param outTradeNo 商户订单号
	 */
	public static void makePayment(final Activity activity, String subject, String body, String price,
			String outTradeNo, final AliPayUtilCallback callback) {
		final String orderInfo = getOrderInfo(subject, body, price, outTradeNo);
		LogUtils.i(TAG, "orderInfo===" + orderInfo);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo, true);
				LogUtils.i(TAG, "payResult===" + result);
				final String resultStatus = getResultStatus(result);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if ("9000".equals(resultStatus)) {
							callback.aliPaySuccess();
						} else if ("8000".equals(resultStatus)) {
							callback.aliPayProgress();
						} else {
							callback.aliPayFailed();
						}
					}
				});
			}
		}).start();
	}

	private static String getOrderInfo(String subject, String body, String price, String outTradeNo) {
		StringBuilder orderInfo = new StringBuilder();
		orderInfo.append("partner=\"YOUR_ALIPAY_PARTNER_ID\"");
		orderInfo.append("&seller_id=\"YOUR_ALIPAY_SELLER_ID\"");
		orderInfo.append("&out_trade_no=\"").append(outTradeNo).append("\"");
		orderInfo.append("&subject=\"").append(subject).append("\"");
		orderInfo.append("&body=\"").append(body).append("\"");
		orderInfo.append("&total_fee=\"").append(price).append("\"");
		return orderInfo.toString();
	}

	/**
	 * Reads the value of resultStatus={...} from the pay task's answer; empty when absent.
	 */
	private static String getResultStatus(String result) {
		if (result == null) {
			return "";
		}
		for (String part : result.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				return part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
		return "";
	}
}
