/*
 * Checks that an offer stored with kind "preset" in the "ro" table is listed on MenuDiscountPage,
 * and that editing its days and deleting it both reach the store. MenuDiscountPage is reached from
 * the admin home through AdminReplayPage's right toolbar button. Later waits read the changes from
 * d itself, so the test relies on the store keeping that very map.
 */
package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.dealsMenu.MenuDiscountPage;
import com.dalsario.binge.feedResto.AdminReplayPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AutoOffersTest extends RestoTestSupport {

	@Test
	public void presetOffersShowFromOfferFeed() {
		startSignedIn();
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("kind", "preset");
		d.put("iRid", resto.rid);
		d.put("iId", gateway.store.newId());
		d.put("iDealName", "Family dinner");
		d.put("iNumberOfPeople", 1);
		d.put("iIncludedItems", "[]");
		d.put("iDealPrice", 99f);
		d.put("iDatetime", "2026-12-01 10:00:00");
		// Five days to start with; ticking dayIcon6 below should turn this into "1,2,3,4,5,6".
		d.put("iAvailability", "1,2,3,4,5");
		gateway.store.table("ro").add(d);
		left().getView().findViewById(R.id.btn_ing_order).performClick();
		waitFor(() -> left() instanceof AdminReplayPage);
		((toolbarConfigInterface) left().getParentFragment())
				.getRightButton().performClick();
		serve(() -> left() instanceof MenuDiscountPage);
		RecyclerView deals = (RecyclerView) left().getView().findViewById(R.id.rv_deals);
		serve(() -> deals.getAdapter() != null && deals.getAdapter().getItemCount() == 1);
		// The holder is created and bound by hand, so the row's views can be read and clicked
		// without a layout pass.
		RecyclerView.ViewHolder row = deals.getAdapter().createViewHolder(deals, deals.getAdapter().getItemViewType(0));
		deals.getAdapter().bindViewHolder(row, 0);
		assertTrue(visibleTexts(row.itemView).contains("Family dinner"));

		// Weekdays: the curtain opens, Saturday is added, and closing it sends the new days.
		row.itemView.findViewById(R.id.toggleView).performClick();
		row.itemView.findViewById(R.id.dayIcon6).performClick();
		row.itemView.findViewById(R.id.toggleView).performClick();
		waitFor(() -> "1,2,3,4,5,6".equals(d.get("iAvailability")));

		// Edit mode: the offer is deleted after its confirm, and Save sends the deletion.
		toolbarConfigInterface toolbar = (toolbarConfigInterface) left().getParentFragment();
		toolbar.getLeftButton().performClick();
		// Rebinding after entering edit mode lets the held row pick up that mode before its remove
		// button is tapped.
		deals.getAdapter().bindViewHolder(row, 0);
		row.itemView.findViewById(R.id.removeButton).performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
				.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The second tap on the same left button is the Save; only then is the store's table
		// expected to empty.
		toolbar.getLeftButton().performClick();
		waitFor(() -> gateway.store.table("ro").isEmpty());
		assertEquals(0, deals.getAdapter().getItemCount());
	}
}
