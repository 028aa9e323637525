/*
 * Opens a restaurant's page as a diner or its owner would, and checks what its header, tabs,
 * chalkboard and find-us page show. Each test fills the gateway store with FoodTestSupport's
 * helpers, signs a user in and starts the root activity. It then opens pages by name or pushes
 * them, using serve to wait while the background web service answers. Tabs are switched by
 * clicking their containers and read through the page's own fields and adapters.
 */
package com.dalsario.binge.restoMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dalsario.binge.R;
import com.dalsario.binge.food.FoodTestSupport;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.sessionUtil;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class RestoPageTest extends FoodTestSupport {

	/**
	 * Opens the page by its registered name with rid, then serves until the page marks itself
	 * initialized. The extra idle lets views bound after that load settle.
	 */
	private RestoFragment openResto(Object rid) {
		openByName("resto_main", "rid", rid);
		RestoFragment page = (RestoFragment) rightPage();
		serve(() -> page.isInitialized);
		idle();
		return page;
	}

	/** A restaurant page shows its name, address, likes and badge; its tabs hold its menu, cheese and chalk. */
	@Test
	public void restaurantPageShowsTabs() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		// The phone argument matters in findUsCallsAfterConfirm, where the same number is dialled.
		Map<String, Object> resto = addResto("Chez Lu", "3 Rue Neuve", "0478123456");
		addFood(ann, resto, "Quenelles", "");
		addCheese(ann, resto, "Birthday");
		addComment("resto", resto.get("iId"), ann, "Lovely terrace");
		// Bob, not Ann, is signed in, so the page is seen by someone other than the poster.
		signIn("13800000002", "Bob");
		startRoot();
		RestoFragment page = openResto(resto.get("iId"));
		// "0" is expected among the texts as the like count, since nobody has liked the
		// restaurant.
		assertTrue(texts(page).containsAll(Arrays.asList("Chez Lu", "3 Rue Neuve", "0")));
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.rhs_badge).getVisibility());
		// Opening the page records it first in the browsing history, as a restaurant entry.
		assertEquals(StoreSharedPreferUtil.History_RestoType, StoreSharedPreferUtil.getHistoryListData().get(0).unitType);

		page.getView().findViewById(R.id.rhs_tabFoodContainer).performClick();
		idle();
		// The food data is read from the page's field. The adapter check below concerns which list
		// the tab shows.
		assertEquals("Quenelles", page.foods.get(0).iName);
		// an official restaurant's Food tab holds its menu
		assertTrue(((android.widget.ListView) page.getView().findViewById(R.id.rhs_pinnedlist)).getAdapter() instanceof RestoMenuPageAdapter);
		page.getView().findViewById(R.id.rhs_tabCheeseContainer).performClick();
		idle();
		assertEquals("Birthday", page.cheeseAdapter.getAdapteData().get(0).iTitle);
		page.getView().findViewById(R.id.rhs_tabChalkContainer).performClick();
		idle();
		assertEquals("Lovely terrace", page.chalkAdapter.getAdapteData().get(0).iComment);
	}

	/** Chalk written on the chalk tab goes on top of the chalkboard. */
	@Test
	public void chalkGoesOnTop() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> resto = addResto("Chez Lu", "3 Rue Neuve", "0478123456");
		// With one comment already stored, the list should hold two after posting, with the new
		// one first.
		addComment("resto", resto.get("iId"), ann, "Lovely terrace");
		signIn("13800000002", "Bob");
		startRoot();
		RestoFragment page = openResto(resto.get("iId"));
		page.getView().findViewById(R.id.rhs_tabChalkContainer).performClick();
		idle();
		// The post button opens the emoji editor, which must exist before its text field is looked
		// up.
		page.getView().findViewById(R.id.rhs_btnPostChalk).performClick();
		idle();
		View editor = page.getView().findViewById(R.id.rhs_editContainer);
		((EditText) editor.findViewById(R.id.et_edittextemoji_text)).setText("Back next week");
		editor.findViewById(R.id.bt_edittextemoji_send).performClick();
		serve(() -> page.chalkAdapter.getAdapteData().size() == 2);
		assertEquals("Back next week", page.chalkAdapter.getAdapteData().get(0).iComment);
		// The sender is the signed-in Bob, not Ann, who wrote the older chalk.
		assertEquals("Bob", page.chalkAdapter.getAdapteData().get(0).iSender.iUserName);
	}

	/** The owner, signed in on the main screen, opens the chalkboard as a chalk notification does, and answers on top. */
	@Test
	public void ownerWritesOnChalkboard() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Store.Resto lu = gateway.store.addResto("13900000001", "secret1", "Chez Lu");
		addComment("resto", lu.rid, ann, "Lovely terrace");
		// The root starts with nobody signed in; the restaurant login happens afterwards, on the
		// running app.
		startRoot();
		final boolean[] done = new boolean[1];
		RestoSessionUtil.getSession().login("13900000001", "secret1", new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean first) { done[0] = true; }
			public void userLoginFailWithError(int a, int b, String m) { throw new AssertionError(m); }
		});
		// Waits for both the callback and the root's restaurant-login flag, so the board below
		// opens with the owner signed in.
		waitFor(() -> done[0] && root.isRestoLogin);
		epxfragment container = epxfragment.getInstance();
		// The board is set as the container's content before the container is pushed. leftPage
		// then returns the board itself.
		container.configureWithContent(RestoComment.getInstance("Chez Lu", container, lu.rid, "7"));
		root.pushNewContentFragment(true, container);
		idle();
		RestoComment board = (RestoComment) leftPage();
		serve(() -> board.myArrayAdapter.getCount() == 1);
		assertTrue(texts(board).contains("Lovely terrace"));
		board.sendButton.performClick();
		idle();
		((EditText) board.inputContainer.findViewById(R.id.et_edittextemoji_text)).setText("Thank you!");
		board.inputContainer.findViewById(R.id.bt_edittextemoji_send).performClick();
		serve(() -> board.myArrayAdapter.getCount() == 2);
		assertEquals("Thank you!", board.myArrayAdapter.getAdapteData().get(0).iComment);
		// An iIsResto of 1 marks the new comment as written by the restaurant.
		assertEquals(1, board.myArrayAdapter.getAdapteData().get(0).iIsResto);
	}

	/** From a food post's restaurant picture, find us shows the restaurant and calls it after a confirm. */
	@Test
	public void findUsCallsAfterConfirm() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> food = addFood(ann, addResto("Chez Lu", "3 Rue Neuve", "0478123456"), "Quenelles", "");
		signIn("13800000002", "Bob");
		startRoot();
		openByName("food_main", "fid", food.get("iId"));
		View foodView = rightPage().getView();
		// The bottom bar shows once the food post has loaded, so the picture below can be clicked.
		serve(() -> foodView.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);
		foodView.findViewById(R.id.likeInfoImage).performClick();
		idle();
		FindusFragment findus = (FindusFragment) rightPage();
		assertTrue(texts(findus).containsAll(Arrays.asList("Chez Lu", "3 Rue Neuve", "0478123456")));
		View call = findus.getView().findViewById(R.id.findus_call);
		// The call view acts on a touch gesture, so the test dispatches a down event and then an
		// up event 10 ms later.
		call.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		call.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		android.content.Intent dial = org.robolectric.Shadows.shadowOf(root).getNextStartedActivity();
		assertEquals(android.content.Intent.ACTION_CALL, dial.getAction());
		// The number is dialled exactly as stored, under the tel scheme.
		assertEquals("tel:0478123456", dial.getData().toString());
	}
}
