/*
 * Pays for a restaurant's reply to a feed-me request through ChoicePaymentPage, first unpaid by
 * each method and then paid. PayTask and WXAPIFactory hold static answers that the test sets, so
 * unpaid() resets both to unpaid after every test. The test counts order rows in the gateway,
 * since each pay tap creates one. The third row is confirmed with DealOps.paymentNotice before the
 * voucher list is checked.
 */
package com.dalsario.binge.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.dalsario.binge.R;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.dealPurchaseUser.UserPurchasePage;
import com.dalsario.binge.dealRoUserReply.ChoicePaymentPage;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Map;

import gateway.DealOps;
import gateway.Store;

/** Paying for an RO offer with Alipay or WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class DealsPayTest extends DealsTestSupport {

	@After
	public void unpaid() {
		// These answers are static, so without this reset a paid answer would carry into later
		// tests.
		PayTask.setAnswerStatus(PayTask.STATUS_CANCELLED);
		WXAPIFactory.setPayAnswerPaid(false);
	}

	private ChoicePaymentPage openPayment(Map<String, Object> reply) {
		epxfragment f = new epxfragment();
		// The reply's id, name and price come from the row that replyToRo returned.
		f.configureWithContent(ChoicePaymentPage.getInstance(f, 1, (Integer) reply.get("iReplyId"),
				(String) reply.get("iDealName"), (Float) reply.get("iDealPrice"), 600, -1, -1.0f, null, -1));
		return push(f);
	}

	@Test
	public void unpaidAnswersShowAndCancelThenPaidOpensVouchers() {
		signIn();
		Store.Resto resto = gateway.store.addResto("13900000001", "pw", "Noodle Bar");
		// An open request for 2 people at 120, set up as if the diner had submitted it.
		Map<String, Object> ro = openRo(2, 120);
		Map<String, Object> reply = DealOps.replyToRo(gateway, resto, (Integer) ro.get("roId"), "Two noodles", 98f, 130f,
				new ArrayList<>());
		ChoicePaymentPage pay = openPayment(reply);
		View v = pay.getView();
		assertTrue(visibleTexts(v).contains("Two noodles"));

		// Alipay answers unpaid: the checkout is called off and the buttons come back.
		tap(v.findViewById(R.id.payment_alipay_layout));
		// The first tap's order is marked cancelled once Alipay answers unpaid.
		settle(() -> gateway.store.table("order").size() == 1
				&& Boolean.TRUE.equals(gateway.store.table("order").get(0).get("cancelled")));
		// The button being clickable again shows the page has released its pay buttons.
		assertTrue(v.findViewById(R.id.payment_alipay_layout).isClickable());

		// WeChat Pay answers unpaid (cancelled): its dialog shows.
		tap(v.findViewById(R.id.payment_wechat_layout));
		// tap waits more than a second because the pay buttons drop quick repeats.
		settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(visibleTexts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
				.contains(pay.getString(R.string.pay_cancel)));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		// Paid (the test's own call): the payment service tells the gateway, the vouchers open.
		PayTask.setAnswerStatus(PayTask.STATUS_PAID);
		tap(v.findViewById(R.id.payment_alipay_layout));
		// Three rows: the cancelled Alipay order, the WeChat order, and this paid Alipay order.
		settle(() -> gateway.store.table("order").size() == 3);
		String tx = (String) gateway.store.table("order").get(2).get("iTransactionId");
		// Sends the payment service's notice for the paid transaction; true means the gateway
		// accepted it.
		assertTrue(DealOps.paymentNotice(gateway, tx));
		settle(() -> page(root.leftFragment) instanceof UserPurchasePage
				&& visibleTexts(page(root.leftFragment).getView()).contains("Two noodles"));
		// The paid order closes the request, so active goes from 1 to 0.
		assertEquals(0, ro.get("active"));
	}
}
