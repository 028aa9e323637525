/*
 * Checks the footprint page reached from the left menu. The shared HomeFeedTest seed adds
 * restaurant 501 with a dish by another user, the test adds restaurant 502 and three dishes by the
 * signed-in user, then it opens the page, switches it from map to list and reads the rows. The
 * honours page opened from the list is read last, so its totals cover the same seeded rows.
 */
package com.dalsario.binge.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.foodprint.FoodPrinrFragment;
import com.dalsario.binge.foodprint.FoodPrint_detail;
import com.dalsario.binge.lhshome.LHS_HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class FoodprintTest extends AppTestSupport {

	/**
	 * Sends a down and an up event at (1,1), 50 ms apart, for views that act on touch events and
	 * not on performClick.
	 */
	static void touchUp(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	@Test
	public void leftMenuFoodprintListsVisitedRestaurantsAndHonours() {
		HomeFeedTest.seed(gateway.store);
		Store.User me = LeftHomeTest.login(gateway.store, "13800000002");
		// Restaurant 502 has a country, while the seeded 501 has none.
		gateway.store.table("resto").add(HomeFeedTest.row("iId", 502, "iName", "Far Dumplings", "iAddr", "9 Nanjing Road",
				"iTown", "Shang hai", "iCountry", "China", "iLat", 31.23, "iLon", 121.47));
		// One of the user's dishes is at 501 and two are at 502, so the list groups them into two
		// restaurant rows.
		gateway.store.table("food").add(HomeFeedTest.row("iId", 611, "iRid", 501, "iUid", me.uid, "iName", "Dan dan noodles",
				"iDate", "2026-12-02 12:00:00"));
		gateway.store.table("food").add(HomeFeedTest.row("iId", 612, "iRid", 502, "iUid", me.uid, "iName", "Soup dumplings",
				"iDate", "2026-12-03 12:00:00"));
		gateway.store.table("food").add(HomeFeedTest.row("iId", 613, "iRid", 502, "iUid", me.uid, "iName", "Pork buns",
				"iDate", "2026-12-04 12:00:00"));
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		LHS_HomePage home = (LHS_HomePage) page(root.leftFragment);
		LeftHomeTest.layout(home.getView());
		home.getView().findViewById(R.id.lhs_myfpfork).performClick();
		idle();
		FoodPrinrFragment print = (FoodPrinrFragment) page(root.leftFragment);
		View locate = print.getView().findViewById(R.id.locateButton);
		// The locate button becoming clickable is taken as the sign that the page has its data.
		waitFor(() -> locate.isClickable());
		// the page opens on the map; its toggle switches to the list
		touchUp(print.getView().findViewById(R.id.mapButton));
		ListView list = (ListView) print.getView().findViewById(R.id.listView);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Two rows, one per restaurant visited, not one per dish.
		assertEquals(2, list.getAdapter().getCount());
		// newest visit first: name, last visit, dishes eaten there, likers
		assertEquals(java.util.Arrays.asList("Far Dumplings", "2026-12-04", "Dishes", "2", "Likes", "0"),
				visibleTexts(list.getAdapter().getView(0, null, list)));
		// Restaurant 501's only dish by this user is older than both at 502, so it sorts second.
		assertEquals("Noodle House", visibleTexts(list.getAdapter().getView(1, null, list)).get(0));

		// The locate button opens the honours page in the left-hand pane.
		touchUp(print.getView().findViewById(R.id.locateButton));
		FoodPrint_detail honours = (FoodPrint_detail) page(root.leftFragment);
		// user, countries, restaurants, say-cheese photos, dishes
		assertEquals(java.util.Arrays.asList("Honours", "Ann", "Where I have eaten", "Countries", "1", "Restaurants", "2",
				"Say cheese photos", "0", "Dishes", "3"), visibleTexts(honours.getView()));
	}
}
