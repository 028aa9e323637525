/*
 * Robolectric test that viewing a dish page adds it to the history shown from the left menu. The
 * dish is opened by name, allowed to load, then popped. History must show the dish name and
 * restaurant address and reopen the dish on a row click. The toolbar's right button plus a confirm
 * must clear the stored list and show the empty text.
 */
package com.dalsario.binge.myhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.food.FoodTestSupport;
import com.dalsario.binge.food.Food_main;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends FoodTestSupport {

	/** What was viewed shows in history from the left menu; a row opens it again; clear empties it. */
	@Test
	public void historyListsViewedPagesAndClears() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> resto = addResto("Chez Lu", "3 Rue Neuve", "");
		Map<String, Object> food = addFood(ann, resto, "Quenelles", "");
		signIn("13800000002", "Bob");
		startRoot();
		openByName("food_main", "fid", food.get("iId"));
		View foodView = rightPage().getView();
		// Waits for the bottom bar so the dish page has loaded before it is left; history is only
		// checked after this.
		serve(() -> foodView.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);
		// Popping the dish page returns to the root before the menu is opened.
		root.popContentFragment();
		idle();

		openMenu(R.id.lhs_myhistory);
		HistoryMainPage page = (HistoryMainPage) leftPage();
		layout(page.getView());
		assertTrue(texts(page).contains("Quenelles"));
		assertTrue(texts(page).contains("3 Rue Neuve"));
		android.widget.ListView list = (android.widget.ListView) page.getView().findViewById(R.id.history_list);
		// The first visible row is clicked with its own view, position 0.
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle();
		assertTrue(rightPage() instanceof Food_main);

		tap(page.toolbar.getRightBtnView());
		tapDialogButton(page.getString(R.string.confirm));
		// Cleared history may be stored as null or as an empty list; both pass.
		assertTrue(StoreSharedPreferUtil.getHistoryListData() == null || StoreSharedPreferUtil.getHistoryListData().isEmpty());
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.emptyTV).getVisibility());
	}
}
