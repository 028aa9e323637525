/*
 * Checks the diner's voucher list, its refund tab, and the two detail pages. Each test stores paid
 * orders with voucher(), opens the list from the left menu, and waits for rows. Rows with iType 2
 * open PurchaseDetailDeal and rows with iType 1 open PurchaseDetailRo, both on the left side. The
 * deal detail covers the refund request and the QR dialog; the RO detail covers its validity text
 * and QR.
 */
package com.dalsario.binge.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.dalsario.binge.R;
import com.dalsario.binge.dealPurchaseUser.PurchaseDetailDeal;
import com.dalsario.binge.dealPurchaseUser.PurchaseDetailRo;
import com.dalsario.binge.dealPurchaseUser.UserPurchasePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/** My vouchers, deal voucher and refund, RO voucher. */
@RunWith(RobolectricTestRunner.class)
public class DealsVoucherTest extends DealsTestSupport {

	private UserPurchasePage openVouchers() {
		View menu = page(root.leftFragment).getView();
		// The second menu tab holds the vouchers entry.
		menu.findViewById(R.id.lhs_tab_second).performClick();
		idle();
		// the pager's second page, as it shows it once laid out
		View second = (View) pager(menu).getAdapter().instantiateItem(pager(menu), 1);
		// tap waits more than a second before clicking.
		tap(second.findViewById(R.id.lhs_myvouchers));
		settle(() -> page(root.leftFragment) instanceof UserPurchasePage
				&& ((ListView) page(root.leftFragment).getView().findViewById(R.id.purchaseList)).getCount() > 0);
		return (UserPurchasePage) page(root.leftFragment);
	}

	private void openRow(UserPurchasePage vouchers, int position) {
		ListView list = (ListView) vouchers.getView().findViewById(R.id.purchaseList);
		// Passes the row view, position and id, as a real tap would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		idle();
	}

	@Test
	public void vouchersListAndTabs() {
		signIn();
		// Statuses 0 and 2 give one row that stays off the refund tab and one that shows on it.
		voucher(2, "Lunch set", "Noodle Bar", 0);
		voucher(2, "Dinner set", "Noodle Bar", 2);
		UserPurchasePage vouchers = openVouchers();
		View v = vouchers.getView();
		ListView list = (ListView) v.findViewById(R.id.purchaseList);
		List<String> all = rowTexts(list);
		assertTrue(all.contains("Lunch set") && all.contains("Dinner set"));
		// The refund tab keeps only the status 2 order.
		v.findViewById(R.id.purchase_tb_refund).performClick();
		idle();
		List<String> refund = rowTexts(list);
		assertTrue(refund.contains("Dinner set"));
		assertFalse(refund.contains("Lunch set"));
	}

	@Test
	public void dealVoucherRefund() {
		signIn();
		Map<String, Object> o = voucher(2, "Lunch set", "Noodle Bar", 0);
		// The only stored voucher is row 0.
		openRow(openVouchers(), 0);
		settle(() -> page(root.leftFragment) instanceof PurchaseDetailDeal
				&& visibleTexts(page(root.leftFragment).getView()).contains("Lunch set"));
		PurchaseDetailDeal detail = (PurchaseDetailDeal) page(root.leftFragment);
		View v = detail.getView();
		assertTrue(visibleTexts(v).contains(detail.getString(R.string.tag_purchased_deal)));
		// The action button asks the user to confirm the refund.
		v.findViewById(R.id.actionBtn).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button text changes once the gateway accepts the request.
		settle(() -> visibleTexts(v).contains(detail.getString(R.string.btn_refund_requested)));
		// The voucher status moves from 0 to 2, the status that the refund tab lists.
		assertEquals(2, o.get("iVoucherStatus"));
		// The order row records the refund reason that the page sent with the request.
		assertEquals("还没想好", o.get("refundReason"));
	}

	/** The deal voucher's QR opens in a dialog carrying the voucher code. */
	@Test
	public void dealVoucherQr() throws Exception {
		signIn();
		Map<String, Object> o = voucher(2, "Lunch set", "Noodle Bar", 0);
		openRow(openVouchers(), 0);
		settle(() -> page(root.leftFragment) instanceof PurchaseDetailDeal
				&& visibleTexts(page(root.leftFragment).getView()).contains("Lunch set"));
		page(root.leftFragment).getView().findViewById(R.id.transactionQr).performClick();
		// shownQrText reads the dialog's QR, which must carry this order's voucher code.
		assertEquals(o.get("iVoucherCode"), shownQrText());
	}

	@Test
	public void roVoucherDetail() {
		signIn();
		// Rows with iType 1 open the RO detail page.
		voucher(1, "Dinner for two", "Noodle Bar", 0);
		openRow(openVouchers(), 0);
		settle(() -> page(root.leftFragment) instanceof PurchaseDetailRo
				&& visibleTexts(page(root.leftFragment).getView()).contains("Noodle Bar"));
		PurchaseDetailRo detail = (PurchaseDetailRo) page(root.leftFragment);
		List<String> texts = visibleTexts(detail.getView());
		// A voucher with status 0 is shown as valid.
		assertTrue(texts.contains(detail.getString(R.string.purchase_valid)));
		detail.getView().findViewById(R.id.purchasedealro_detail_heder_qrcode_bg).performClick();
		// Tapping the QR background opens a dialog.
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}
}
