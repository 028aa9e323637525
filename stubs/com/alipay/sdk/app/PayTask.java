// Stand-in for the Alipay client SDK's pay task (com.alipay.sdk.app.PayTask), which no registry serves.
// Billing without network: pay answers unpaid (resultStatus 6001, cancelled by the user); an order with
// no content answers 4000 (failed). Only a test's own call to setAnswerStatus changes the answer,
// e.g. to 9000 (paid) or 8000 (still being processed). No app code calls it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public static final String STATUS_PAID = "9000";
	public static final String STATUS_PROCESSING = "8000";
	public static final String STATUS_FAILED = "4000";
	public static final String STATUS_CANCELLED = "6001";

	private static volatile String answerStatus = STATUS_CANCELLED;

	/** For tests only: the resultStatus that pay answers from now on. */
	public static void setAnswerStatus(String resultStatus) {
		answerStatus = resultStatus;
	}

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Blocks the calling thread until the payment ends, so it must not run on the main thread.
	 * Answers "resultStatus={..};memo={..};result={..}".
	 */
	public String pay(String orderInfo, boolean showLoading) {
		String status;
		String memo;
		if (activity == null || orderInfo == null || orderInfo.isEmpty()) {
			status = STATUS_FAILED;
			memo = "order missing";
		} else {
			status = answerStatus;
			memo = STATUS_PAID.equals(status) ? "paid" : STATUS_PROCESSING.equals(status) ? "processing"
					: STATUS_CANCELLED.equals(status) ? "cancelled" : "failed";
		}
		String result = STATUS_PAID.equals(status) ? orderInfo + "&success=\"true\"" : "";
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}
}
