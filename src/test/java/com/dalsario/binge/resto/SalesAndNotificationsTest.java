/*
 * Drives the owner's sales list and notification dialogs from the admin home, using
 * RestoTestSupport's signed-in start, store-seeding helpers and waits. Each test seeds the gateway
 * store first (vouchers straight into table "order", notifications into table "notification", or a
 * full diner purchase) and only then taps the admin home, so the pages load rows that are already
 * stored. Assertions read the shown views or the store afterwards. The tests wait with serve or
 * waitFor because loads go through the background web service.
 */
package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.dealPurchaseResto.RestoPurchasePage;
import com.dalsario.binge.dealPurchaseResto.RestoVeriPageDeal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SalesAndNotificationsTest extends RestoTestSupport {

	@Test
	public void salesListCountsVouchersAndOpensOneWithoutUse() {
		startSignedIn();
		// Two vouchers of 20 and 25 under the same deal name, so the header should count 2 and
		// total 45, which is 20 + 25.
		paidVoucher("1111222233334444", 2, "Brunch", 20f);
		paidVoucher("1111222233335555", 2, "Brunch", 25f);
		left().getView().findViewById(R.id.btn_top5_voucher).performClick();
		waitFor(() -> left() instanceof RestoPurchasePage);
		TextView count = (TextView) left().getView().findViewById(R.id.OrderCountText);
		// Uses serve, not waitFor, because the list is filled from the background web service's
		// reply. The count text only has to start with the number.
		serve(() -> count.getText().toString().startsWith("2"));
		assertTrue(((TextView) left().getView().findViewById(R.id.orderTotalAmount)).getText().toString().contains("45"));
		ListView list = (ListView) left().getView().findViewById(R.id.vouchersLv);
		// Passes the adapter's own row view to performItemClick, so the item listener gets a real
		// row at position 0.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		waitFor(() -> left() instanceof RestoVeriPageDeal);
		// The verify page opened from the sales list hides the mark-used button, even though the
		// voucher was seeded with iStatus 0.
		assertEquals(View.GONE, left().getView().findViewById(R.id.btn_mark_to_used).getVisibility());
	}

	/** A voucher a diner paid for shows as valid in the owner's sales list. */
	@Test
	public void boughtVoucherShowsValidInSalesList() throws Exception {
		startSignedIn();
		boughtVoucher();
		left().getView().findViewById(R.id.btn_top5_voucher).performClick();
		waitFor(() -> left() instanceof RestoPurchasePage);
		ListView list = (ListView) left().getView().findViewById(R.id.vouchersLv);
		// boughtVoucher leaves exactly one order. Waiting for a count of 1 also waits for the
		// adapter to be set.
		serve(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertTrue(visibleTexts(list.getAdapter().getView(0, null, list)).contains(root.getString(R.string.order_valid)));
		// the Valid tab files it as the row reads it
		left().getView().findViewById(R.id.status_two).performClick();
		assertEquals(1, list.getAdapter().getCount());
	}

	/**
	 * Adds a notification for this restaurant straight to the store. The type passes through
	 * unchanged and the message is stored as given, so callers encode it wherever the page expects
	 * that.
	 */
	private Map<String, Object> notification(int type, String message) {
		Map<String, Object> n = new LinkedHashMap<>();
		n.put("iRid", resto.rid);
		n.put("iType", type);
		n.put("iNotificationId", gateway.store.newId());
		n.put("iUserName", "Dora");
		n.put("iMessage", message);
		n.put("date", "2026-12-16 10:00:00");
		gateway.store.table("notification").add(n);
		return n;
	}

	@Test
	public void notificationsListAndClear() {
		startSignedIn();
		// An empty message is enough here, because the row is checked only for the sender name
		// Dora.
		notification(10, "");
		left().getView().findViewById(R.id.btn_history).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		ListView list = (ListView) d.findViewById(R.id.adminnoti_dia_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertTrue(visibleTexts(list.getAdapter().getView(0, null, list)).toString().contains("Dora"));
		// The left button brings up a further dialog with a Confirm button. The idle lets that
		// dialog show before it is searched.
		d.findViewById(R.id.adminnoti_dia_btn_left).performClick();
		idle();
		// The dialog's Confirm clears them.
		shownButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), root.getString(R.string.confirm)).performClick();
		// Waiting on the store table, not the list, proves that the clear reached the gateway.
		waitFor(() -> gateway.store.table("notification").isEmpty());
	}

	/** The unread badge opens the chalk notifications; a chalk opens the restaurant's chalkboard. */
	@Test
	public void badgeOpensChalkNotifications() {
		startSignedIn();
		// Adds two notifications of different types, but the badge's dialog below should list only
		// one. That is the type 7 one, whose message is stored base64-encoded and shown decoded.
		notification(10, "");
		notification(7, com.dalsario.binge.api_util.commonUtil.base64encode("Great soup"));
		View badge = left().getView().findViewById(R.id.tv_cover_img1);
		// The badge is clicked only once it shows, which depends on the notifications reaching the
		// home page.
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		badge.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		ListView list = (ListView) d.findViewById(R.id.adminnoti_dia_listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertTrue(visibleTexts(list.getAdapter().getView(0, null, list)).toString().contains("Great soup"));
		// Tapping the chalk row replaces the left page with the restaurant's chalkboard.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		waitFor(() -> left() instanceof com.dalsario.binge.restoMain.RestoComment);
	}
}
