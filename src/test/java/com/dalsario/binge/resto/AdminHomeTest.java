/*
 * Exercises the restaurant admin home through RestoTestSupport: startSignedIn opens it in the left
 * slot, and rows put in the gateway store are read back as counts on its buttons and badge. The
 * second test goes from the home to the menu categories and the menu, then back twice, and after
 * each return it walks the whole decor view tree to check that no background bitmap has been
 * recycled.
 */
package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.deal.AdminHome;
import com.dalsario.binge.dealRestoMenu.AdminMenuCategoriePage;
import com.dalsario.binge.dealRestoMenu.RestoMenu_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdminHomeTest extends RestoTestSupport {

	@Test
	public void homeShowsVoucherCountsAndUnreadBadge() {
		startSignedIn();
		assertTrue(left() instanceof AdminHome);
		// Two paid vouchers, the second with iStatus set to 1: sales history is expected to count
		// both (2), and the voucher button to count only the one still at its default status (1).
		paidVoucher("1234567890123456", 2, "Lunch", 30f);
		paidVoucher("1234567890123457", 2, "Lunch", 30f).put("iStatus", 1);
		// A single notification row for this restaurant, so the unread badge is expected to read
		// "1".
		Map<String, Object> n = new LinkedHashMap<>();
		n.put("iRid", resto.rid);
		n.put("iType", 10);
		n.put("iNotificationId", 1);
		n.put("iUserName", "Dora");
		gateway.store.table("notification").add(n);
		View v = left().getView();
		TextView badge = (TextView) v.findViewById(R.id.tv_cover_img1);
		// The badge is polled until it turns visible; only then are all three counts read.
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());
		assertEquals("1", ((Button) v.findViewById(R.id.btn_top5_voucher)).getText().toString());
		assertEquals("2", ((Button) v.findViewById(R.id.btn_top5_sales_history)).getText().toString());
	}

	/** Pages recycle their pictures on leaving: back on the categories page and the admin home, each view's picture is still there to draw. */
	@Test
	public void categoriesAndHomeDrawAgainAfterComingBack() {
		startSignedIn();
		// The route out and back: Orders opens the categories page, its toolbar's right button
		// opens the menu, the menu's back button returns to the categories, and the toolbar's left
		// button returns to the home.
		left().getView().findViewById(R.id.btn_orders).performClick();
		waitFor(() -> left() instanceof AdminMenuCategoriePage);
		((toolbarConfigInterface) left().getParentFragment()).getRightButton().performClick();
		waitFor(() -> left() instanceof RestoMenu_Main);
		left().getView().findViewById(R.id.bt_activity_main_backPage).performClick();
		waitFor(() -> left() instanceof AdminMenuCategoriePage);
		assertPicturesKept(root.getWindow().getDecorView());
		((toolbarConfigInterface) left().getParentFragment()).getLeftButton().performClick();
		waitFor(() -> left() instanceof AdminHome);
		assertPicturesKept(root.getWindow().getDecorView());
	}

	/** A recycled picture throws "Canvas: trying to use a recycled bitmap" when its view draws. */
	private static void assertPicturesKept(View v) {
		// Only backgrounds that are BitmapDrawables are checked, and a drawable holding no bitmap
		// passes.
		if (v.getBackground() instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) v.getBackground()).getBitmap();
			assertTrue(v.toString(), b == null || !b.isRecycled());
		}
		// Depth-first over the tree; the loop test stops at once for a view that is not a
		// ViewGroup, so leaves are checked only for their own background.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			assertPicturesKept(((ViewGroup) v).getChildAt(i));
		}
	}
}
