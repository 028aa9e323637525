/*
 * Checks voucher codes from the owner's admin home. The check method types a code into the home's
 * code field and submits it. Each test then reads either the verify page that opens or the inline
 * error left on the home. One test buys a real voucher through the diner's flow and checks it
 * twice; the other tries codes that match no voucher.
 */
package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.deal.AdminHome;
import com.dalsario.binge.dealPurchaseResto.RestoVeriPageDeal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VoucherTest extends RestoTestSupport {

	/**
	 * The order matters: the right-hand view opens the code field, the text goes in, and the
	 * left-hand view submits it.
	 */
	private void check(String code) {
		View home = left().getView();
		home.findViewById(R.id.view_top4_right).performClick();
		((EditText) home.findViewById(R.id.et_top4_id)).setText(code);
		home.findViewById(R.id.view_adminhome_left).performClick();
	}

	/** A diner buys the owner's deal; the owner types its code, sees the deal with its terms and marks it used, once. */
	@Test
	public void boughtVoucherIsCheckedAndMarkedUsedOnce() throws Exception {
		startSignedIn();
		Map<String, Object> o = boughtVoucher();
		String code = (String) o.get("iVoucherCode");
		check(code);
		waitFor(() -> left() instanceof RestoVeriPageDeal);
		View page = left().getView();
		assertTrue(visibleTexts(page).contains("Two-course lunch"));
		android.widget.Adapter terms = ((android.widget.ListView) page.findViewById(R.id.dealinfo_relative)).getAdapter();
		// The terms list ends with the term typed when boughtVoucher posted the deal.
		assertEquals("Weekdays only", terms.getItem(terms.getCount() - 1));
		page.findViewById(R.id.btn_mark_to_used).performClick();
		waitFor(() -> left() instanceof AdminHome);
		// o is the row stored in table "order", so marking the voucher used shows on it directly
		// as iStatus 1.
		assertEquals(1, o.get("iStatus"));
		check(code);
		waitFor(() -> left() instanceof RestoVeriPageDeal);
		// A second check of the same code still opens the page but no longer offers the button.
		assertEquals(View.GONE, left().getView().findViewById(R.id.btn_mark_to_used).getVisibility());
	}

	@Test
	public void wrongOrUnknownCodesShowInline() {
		startSignedIn();
		check("ABCD12345678901");
		TextView error = (TextView) left().getView().findViewById(R.id.tv_top4_error);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		assertEquals(root.getString(R.string.tip_Invalid_code), error.getText().toString());
		check("ZZZZ123456789012");
		waitFor(() -> root.getString(R.string.tip_No_Voucher).equals(error.getText().toString()));
		// Neither code leaves the admin home.
		assertTrue(left() instanceof AdminHome);
	}
}
