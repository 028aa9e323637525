/*
 * Checks that a gift notice's share button hands the stored gift text to WeChat. The notice's two
 * texts go into shared preferences first, as the notification list does, and the page shows the
 * second one. The WeChat tap then starts WXEntryActivity, and the test reads that intent from the
 * root activity's record of started activities.
 */
package com.dalsario.binge.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.rhsgift.RHS_NewGiftShare;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.binge.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing a claimed gift from its notification. */
@RunWith(RobolectricTestRunner.class)
public class DealsGiftShareTest extends DealsTestSupport {

	@Test
	public void claimedGiftGoesToWechat() {
		signIn();
		// as the notification list opens a gift notice: its texts stored first
		StoreSharedPreferUtil.storGiftInfoLhsPrefer("I won a free dessert at Noodle Bar", "Your gift is on its way");
		epxfragment f = new epxfragment();
		f.configureWithContent(RHS_NewGiftShare.getInstance(f, false, "", "", -1, "Free dessert"));
		RHS_NewGiftShare share = push(f);
		View v = share.getView();
		assertTrue(visibleTexts(v).contains("Your gift is on its way"));
		v.findViewById(R.id.rhs_new_gift_detail_share_wechat).performClick();
		// The intent is only recorded, not run, so its extras can be read directly.
		Intent wx = shadowOf(root).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
		// The page sets 1 in "weichat" for this button, and the default of 0 makes a missing extra
		// fail the check.
		assertEquals(1, wx.getIntExtra("weichat", 0));
		assertEquals("I won a free dessert at Noodle Bar", wx.getBundleExtra("share").getString("title"));
	}
}
