package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.deal.AdminHome;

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
		paidVoucher("1234567890123456", 2, "Lunch", 30f);
		paidVoucher("1234567890123457", 2, "Lunch", 30f).put("iStatus", 1);
		Map<String, Object> n = new LinkedHashMap<>();
		n.put("iRid", resto.rid);
		n.put("iType", 10);
		n.put("iNotificationId", 1);
		n.put("iUserName", "Dora");
		gateway.store.table("notification").add(n);
		View v = left().getView();
		TextView badge = (TextView) v.findViewById(R.id.tv_cover_img1);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());
		assertEquals("1", ((Button) v.findViewById(R.id.btn_top5_voucher)).getText().toString());
		assertEquals("2", ((Button) v.findViewById(R.id.btn_top5_sales_history)).getText().toString());
	}
}
