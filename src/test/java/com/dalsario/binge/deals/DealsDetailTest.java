/*
 * Drives a stored deal from its detail page into checkout, then checks the quantity cap and the
 * total. The test writes a deal row straight into the gateway's deal table and opens
 * DealsDetailPage for that id in a container pushed onto the right side. It waits for the title to
 * load, then reaches ChoicePaymentPage through the container's right button.
 */
package com.dalsario.binge.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.dealRoUserReply.ChoicePaymentPage;
import com.dalsario.binge.dealsSales.DealsDetailPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** A deal's detail, then its checkout with the quantity cap. */
@RunWith(RobolectricTestRunner.class)
public class DealsDetailTest extends DealsTestSupport {

	@Test
	public void dealDetailOpensCheckoutCappedAtLimit() {
		signIn();
		// a restaurant's deal, as it posts it
		Map<String, Object> deal = new LinkedHashMap<>();
		deal.put("iDealID", 4242L);
		deal.put("iDealTitle", "Hotpot for two");
		deal.put("iDealPrice", 88f);
		deal.put("iPrice", 120f);
		// This iLimit of 2 is the cap that the checkout enforces further down.
		deal.put("iLimit", 2);
		deal.put("iRestoId", 9);
		deal.put("iRestoName", "Noodle Bar");
		deal.put("iRestoAddress", "1 Main St");
		deal.put("iDealTerms", "[\"Weekdays only\"]");
		deal.put("iUseStartTime", "2026-01-01 00:00:00");
		deal.put("iUseEndTime", "2030-01-01 00:00:00");
		gateway.store.table("deal").add(deal);
		epxfragment f = new epxfragment();
		f.configureWithContent(DealsDetailPage.getInstance(f, 4242L, "Noodle Bar", -1, null));
		DealsDetailPage detail = push(f);
		settle(() -> visibleTexts(detail.getView()).contains("Hotpot for two"));
		// The right button reacts to a lifted finger rather than to performClick, so a down-up
		// pair is sent.
		touchUp(f.getRightButton());
		idle();
		ChoicePaymentPage pay = (ChoicePaymentPage) page(root.rightFragment);
		View v = pay.getView();
		// The count starts at 1, so one press reaches the limit of 2.
		v.findViewById(R.id.button_plus).performClick();
		assertEquals("2", ((android.widget.TextView) v.findViewById(R.id.text_number)).getText().toString());
		// A third unit would pass iLimit, so the count stays at 2 and a toast names the cap.
		v.findViewById(R.id.button_plus).performClick();
		idle();
		assertEquals(pay.getString(R.string.deal_max_quantity, 2), ShadowToast.getTextOfLatestToast());
		// The total is 88 × 2 = 176, and Java's string concatenation renders the float as "176.0"
		// after the currency label.
		assertTrue(visibleTexts(v).contains(pay.getString(R.string.global_price_yuan) + 176.0f));
	}
}
