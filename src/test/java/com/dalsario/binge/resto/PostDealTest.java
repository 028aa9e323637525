package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bellatix.bellatixApp.securityUtil.securityUtil;
import com.dalsario.binge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PostDealTest extends RestoTestSupport {

	@Test
	public void dealIsPostedInTwoPagesAndShownOnDealsPage() throws Exception {
		startSignedIn();
		Map<String, Object> deal = postDeal("Two-course lunch", "120", "88", "Weekdays only");
		assertEquals(resto.rid, deal.get("iRid"));
		assertEquals("[\"Weekdays only\"]", deal.get("iTerms"));
		left().onPause();
		left().onResume();
		View page = left().getView();
		waitFor(() -> visibleTexts(page).toString().contains("Two-course lunch"));

		// The share panel's QR carries the live deal, signed as the scanners read it.
		page.findViewById(R.id.admin_share_myqr).performClick();
		assertEquals("http://qrhost.example/qr?d=" + securityUtil.signQRCode("op=1&id=" + deal.get("iId") + "&type=7"), shownQrText());
	}
}
