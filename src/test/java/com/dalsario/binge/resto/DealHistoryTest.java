/*
 * Seeds one past deal in "dealhistory", opens DealsMainPage from the admin home and, from its
 * toolbar, DealsHistoryPage in the right pane. The test checks the row, taps re-list and builds
 * the ModalActivityContainer editor from the captured intent to see the past title filled in. Back
 * on the history it selects all, confirms the delete dialog and waits for the table to empty.
 */
package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.dealsSales.DealsHistoryPage;
import com.dalsario.binge.dealsSales.DealsMainPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DealHistoryTest extends RestoTestSupport {

	private toolbarConfigInterface bar() {
		// Looked up by the "newcontent" tag on every call, so it returns whichever toolbar
		// fragment the left pane holds at that moment.
		return (toolbarConfigInterface) root.leftFragment.getChildFragmentManager().findFragmentByTag("newcontent");
	}

	@Test
	public void pastDealsListAndDelete() {
		startSignedIn();
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("iId", gateway.store.newId());
		d.put("iRid", resto.rid);
		d.put("iTitle", "Autumn set menu");
		d.put("iImage", "");
		d.put("iPrice", 100f);
		d.put("iDealPrice", 70f);
		d.put("iDealTerms", "[]");
		d.put("iUseStartTime", "2026-10-01 00:00:00");
		d.put("iUseEndTime", "2026-11-01 00:00:00");
		gateway.store.table("dealhistory").add(d);
		left().getView().findViewById(R.id.btn_ed_order).performClick();
		serve(() -> left() instanceof DealsMainPage);
		// The deals page's own load is answered before the history opens.
		serve(() -> true);
		idle();
		bar().getRightButton().performClick();
		// The history opens in the right pane.
		serve(() -> page(root.rightFragment) instanceof DealsHistoryPage);
		View history = page(root.rightFragment).getView();
		ListView list = (ListView) history.findViewById(R.id.history_deals_list);
		// Waits for exactly the one seeded deal before reading its row.
		serve(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// Inflates the row fresh from the adapter, with no convertView, so its texts and buttons
		// can be used without a layout pass.
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(visibleTexts(row).contains("Autumn set menu"));

		// Re-list opens the deal editor filled in from the past deal.
		row.findViewById(R.id.dealsHistoryItemReSale).performClick();
		// The intent is only recorded by Robolectric, so the editor activity is built by hand from
		// it next.
		Intent relist = shadowOf(root).getNextStartedActivity();
		ModalActivityContainer editor = Robolectric.buildActivity(ModalActivityContainer.class, relist).setup().get();
		idle();
		assertEquals("Autumn set menu", ((EditText) modalPage(editor).getView().findViewById(R.id.titleEdit)).getText().toString());
		((toolbarConfigInterface) root.rightFragment.getChildFragmentManager().findFragmentByTag("newcontent"))
				.getRightButton().performClick();
		history.findViewById(R.id.history_select_all).performClick();
		// Confirming shows a dialog; its positive button, pressed next, is what starts the
		// deletion the final wait checks for.
		history.findViewById(R.id.history_delete_confirm).performClick();
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		serve(() -> gateway.store.table("dealhistory").isEmpty());
	}
}
