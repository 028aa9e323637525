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
		((com.dalsario.binge.Container.toolbarConfigInterface) root.leftFragment.getChildFragmentManager()
				.findFragmentByTag("newcontent")).getLeftButton().performClick();
		idle();
		// The deals page redraws only when the list's modify time, in whole seconds, has changed.
		Thread.sleep(1000);
		Map<String, Object> dinner = postDeal("Set dinner", "200", "150", "Evenings only");
		left().onPause();
		left().onResume();
		View page = left().getView();
		waitFor(() -> visibleTexts(page).containsAll(java.util.Arrays.asList("Two-course lunch", "Set dinner")));

		// The share panel's QR carries the selected deal, signed as the scanners read it.
		page.findViewById(R.id.admin_share_myqr).performClick();
		assertEquals("http://qrhost.example/qr?d=" + securityUtil.signQRCode("op=1&id=" + deal.get("iId") + "&type=7"), shownQrText());
		// Picking the second deal's plate, the QR shown next carries its id, not the first one's.
		tap(page.findViewById(R.id.deals_main_item_image2));
		// The share panel drops a second tap within a second of the last one.
		Thread.sleep(1000);
		page.findViewById(R.id.admin_share_myqr).performClick();
		assertEquals("http://qrhost.example/qr?d=" + securityUtil.signQRCode("op=1&id=" + dinner.get("iId") + "&type=7"), shownQrText());
	}
}
