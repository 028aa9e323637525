/*
 * Seeds a category "Mains" with one dish priced 15, opens the offers page and taps add, which asks
 * the root activity to start MenuChooserPage in a ModalActivityContainer for a result. The test
 * builds that activity from the captured intent, ticks the dish, enters price 12 and a name,
 * confirms, and checks the offer stored in "ro". It then feeds the modal's result intent back to
 * the root and expects the offers list to show the new offer. From the composer onward the
 * choreographer stays paused, so every wait goes through frames().
 */
package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.dealsMenu.MenuChooserPage;
import com.dalsario.binge.dealsMenu.MenuDiscountPage;
import com.dalsario.binge.feedResto.AdminReplayPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ComposeOfferTest extends RestoTestSupport {

	@Test
	public void offerIsComposedFromMenuAndListed() {
		startSignedIn();
		Map<String, Object> cat = new LinkedHashMap<>();
		cat.put("iId", gateway.store.newId());
		cat.put("iRid", resto.rid);
		cat.put("iName", "Mains");
		gateway.store.table("category").add(cat);
		Map<String, Object> dish = new LinkedHashMap<>();
		dish.put("iId", gateway.store.newId());
		dish.put("iRid", resto.rid);
		dish.put("iCategoryId", cat.get("iId"));
		dish.put("iItemName", "Dumplings");
		dish.put("iPrice", 15f);
		dish.put("isFinish", true);
		gateway.store.table("menu").add(dish);
		left().getView().findViewById(R.id.btn_ing_order).performClick();
		waitFor(() -> left() instanceof AdminReplayPage);
		((toolbarConfigInterface) left().getParentFragment()).getRightButton().performClick();
		serve(() -> left() instanceof MenuDiscountPage);
		serve(() -> ((MenuDiscountPage) left()).getView().findViewById(R.id.ibtn_add).getVisibility() == View.VISIBLE);
		left().getView().findViewById(R.id.ibtn_add).performClick();
		// Robolectric only records the started activity and does not launch it, which is why the
		// modal is built by hand from this intent.
		ShadowActivity.IntentForResult composer = shadowOf(root).getNextStartedActivityForResult();
		assertEquals(MenuChooserPage.class.getName(), composer.intent.getStringExtra("contentFragment"));

		// The composer re-lays itself out on every layout pass, so frames run only as the clock moves.
		ShadowChoreographer.setPaused(true);
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, composer.intent).setup().get();
		View page = modalPage(modal).getView();
		ExpandableListView menu = (ExpandableListView) page.findViewById(R.id.menu_chooser_list);
		// Waits for the first group to hold exactly the one seeded dish.
		frames(() -> menu.getExpandableListAdapter() != null && menu.getExpandableListAdapter().getChildrenCount(0) == 1);
		ExpandableListAdapter groups = menu.getExpandableListAdapter();
		// Child views are built straight from the adapter, with no convertView, so the grid and
		// its cell exist without scrolling the list.
		GridView grid = (GridView) groups.getChildView(0, 0, true, null, menu).findViewById(R.id.menu_chooser_contentlistview);
		View cell = grid.getAdapter().getView(0, null, grid);
		assertTrue(visibleTexts(cell).contains("Dumplings"));
		cell.findViewById(R.id.menu_chooser_menuitem_name).performClick();
		// Ticking the single dish priced 15 makes the running total 15.0.
		assertEquals("15.0", ((android.widget.TextView) page.findViewById(R.id.total_price_text)).getText().toString());
		// "Chosen dishes" shows the ticked dish.
		page.findViewById(R.id.custom_edit_btn).performClick();
		ExpandableListView chosen = (ExpandableListView) page.findViewById(R.id.menu_selected_list);
		frames(() -> chosen.isShown() && visibleTexts(chosen).contains("Dumplings"));

		((EditText) page.findViewById(R.id.deal_price_edit)).setText("12");
		((EditText) page.findViewById(R.id.et)).setText("Lunch for one");
		page.findViewById(R.id.confrim_btn).performClick();
		frames(modal::isFinishing);
		Map<String, Object> offer = gateway.store.find("ro", "iDealName", "Lunch for one");
		assertEquals(12f, ((Number) offer.get("iDealPrice")).floatValue(), 0.001f);
		// The page never enters a people count, so 1 is expected from the composer itself.
		assertEquals(1, ((Number) offer.get("iNumberOfPeople")).intValue());

		// The new offer's id goes back to the offers page, which lists it again from the server.
		shadowOf(root).receiveResult(composer.intent, Activity.RESULT_OK, shadowOf(modal).getResultIntent());
		RecyclerView deals = (RecyclerView) left().getView().findViewById(R.id.rv_deals);
		// The choreographer is still paused here, so the list is polled through frames() as well.
		frames(() -> deals.getAdapter().getItemCount() == 1);
		RecyclerView.ViewHolder row = deals.getAdapter().createViewHolder(deals, deals.getAdapter().getItemViewType(0));
		deals.getAdapter().bindViewHolder(row, 0);
		assertTrue(visibleTexts(row.itemView).contains("Lunch for one"));
		// Its dish keeps its price: the menu total, and what the offer takes off it.
		String dollar = root.getString(R.string.dollt);
		// Worked numbers: the dish totals 15 and the offer costs 12, so 3 is taken off, which is
		// 20 per cent of 15 and matches the expected "(20" text.
		assertTrue(visibleTexts(row.itemView).containsAll(java.util.Arrays.asList(dollar + "15.0", "(20" + root.getString(R.string.zhe) + ")")));
	}

	/** Runs frames, 20 ms of clock each, until cond holds: a pending layout holds other messages back until its frame. */
	private static void frames(java.util.function.BooleanSupplier cond) {
		waitFor(() -> {
			// Advancing the looper clock, not only draining it, is what lets the paused
			// choreographer reach its next frame.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			return cond.getAsBoolean();
		});
	}
}
