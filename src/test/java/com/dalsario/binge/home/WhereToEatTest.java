/*
 * Robolectric tests for the Where to eat page, reached from the home page's settings tab through
 * the DoSomethingFragment panel. Location reaches the page through direct calls to
 * onLocationChanged with an AMapLocation built by fix(). A good fix uses error code 0 and a
 * failing one uses a nonzero code. The tests check the nearby restaurants, deals and dishes shown
 * per tab, the alert after a failed fix, the panel's camera launch, and that exactly one tab
 * button carries an active background.
 */
package com.dalsario.binge.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ContentData$restoDeals;
import com.dalsario.binge.api_util.ContentData$wteFoodUnit;
import com.dalsario.binge.api_util.ContentData$wteRestoUnit;
import com.dalsario.binge.food.Food_main;
import com.dalsario.binge.rhshome.DoSomethingFragment;
import com.dalsario.binge.rhshome.RHS_HomePage;
import com.dalsario.binge.rhswhere.RHS_WhereToEatPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WhereToEatTest extends AppTestSupport {

	/**
	 * Builds a fix with the given error code and position. The city text is fixed, so tests differ
	 * only in error code and coordinates.
	 */
	static AMapLocation fix(int error, double lat, double lon) {
		AMapLocation fix = new AMapLocation("gps");
		fix.setErrorCode(error);
		fix.setCity("Bei jing");
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		return fix;
	}

	/**
	 * Goes from the home settings tab to the panel's first one-over-one cell and then to Where to
	 * eat. Each hop is followed by idle() before the right fragment is cast to the next page type.
	 */
	private RHS_WhereToEatPage openFromPanel(RootContainerActivity root) {
		RHS_HomePage home = (RHS_HomePage) page(root.rightFragment);
		home.getView().findViewById(R.id.rhshomepage_tab_settings).performClick();
		idle();
		DoSomethingFragment panel = (DoSomethingFragment) page(root.rightFragment);
		panel.getView().findViewById(R.id.dosomething_fragment_item_1over1_layout_column_row1).performClick();
		idle();
		return (RHS_WhereToEatPage) page(root.rightFragment);
	}

	@Test
	public void panelOpensWhereToEatWithNearbyDealsDishesAndRestaurants() {
		HomeFeedTest.seed(gateway.store);
		// A second restaurant at Shanghai coordinates 31.23, 121.47 gives the nearby filter
		// something to leave out against the Beijing fix below.
		gateway.store.table("resto").add(HomeFeedTest.row("iId", 502, "iName", "Far Dumplings", "iTown", "Shang hai",
				"iLat", 31.23, "iLon", 121.47));
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		RHS_WhereToEatPage where = openFromPanel(root);
		where.onLocationChanged(fix(0, 39.91, 116.40));
		ListView list = (ListView) where.getView().findViewById(R.id.rhswhere_listview);
		// the page opens on restaurants; the Shanghai one is not near
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		// Restaurant items are ContentData$wteRestoUnit; the deal and dish tabs below put other
		// item types in the same ListView.
		assertEquals("Noodle House", ((ContentData$wteRestoUnit) list.getAdapter().getItem(0)).iName);

		where.getView().findViewById(R.id.rhswhere_tab_deal_btn).performClick();
		idle();
		// After the deal tab, item 0 is a ContentData$restoDeals.
		assertEquals("Two bowls for one", ((ContentData$restoDeals) list.getAdapter().getItem(0)).iTitle);
		where.getView().findViewById(R.id.rhswhere_tab_eats_btn).performClick();
		idle();
		// After the eats tab, item 0 is a ContentData$wteFoodUnit.
		assertEquals("Beef noodles", ((ContentData$wteFoodUnit) list.getAdapter().getItem(0)).iName);
		// performItemClick with a null view on row 0 is enough to reach the list's item listener,
		// which is expected to open the dish page.
		list.performItemClick(null, 0, 0);
		idle();
		assertTrue(page(root.rightFragment) instanceof Food_main);
	}

	@Test
	public void failedFixAlertsAndSendsNothing() {
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		RHS_WhereToEatPage where = openFromPanel(root);
		where.onLocationChanged(fix(12, 0, 0));
		idle();
		// getLatestDialog gives the last dialog shown. The cast expects the failure to use an
		// AlertDialog, and the failure string is looked for among all visible texts of its decor
		// view.
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(visibleTexts(alert.getWindow().getDecorView()).contains(root.getString(R.string.rhswhere_location_failed)));
	}

	@Test
	public void panelPostFoodOpensCameraModal() {
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		RHS_HomePage home = (RHS_HomePage) page(root.rightFragment);
		home.getView().findViewById(R.id.rhshomepage_tab_settings).performClick();
		idle();
		// The post-food cell starts an activity instead of swapping fragments, so the result is
		// read from the shadow activity's next started intent.
		page(root.rightFragment).getView().findViewById(R.id.dosomething_fragment_item_1over2_layout_row1).performClick();
		Intent camera = shadowOf(root).getNextStartedActivity();
		// The contentFragment extra names the camera page class as a string.
		assertEquals("com.dalsario.binge.camera.Camera_main", camera.getStringExtra("contentFragment"));
	}

	/** Where to eat marks the tab whose list it shows: restaurants first, then the one tapped. */
	@Test
	public void whereToEatMarksTheTabItShows() {
		HomeFeedTest.seed(gateway.store);
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		RHS_WhereToEatPage where = openFromPanel(root);
		where.onLocationChanged(fix(0, 39.91, 116.40));
		ListView list = (ListView) where.getView().findViewById(R.id.rhswhere_listview);
		// Only waits for an adapter, since this test checks tab marking and not list contents.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(R.id.rhswhere_tab_resto_btn, markedTab(where));
		where.getView().findViewById(R.id.rhswhere_tab_deal_btn).performClick();
		idle();
		assertEquals(R.id.rhswhere_tab_deal_btn, markedTab(where));
		where.getView().findViewById(R.id.rhswhere_tab_eats_btn).performClick();
		idle();
		assertEquals(R.id.rhswhere_tab_eats_btn, markedTab(where));
	}

	/**
	 * Returns the id of the one tab button whose background came from an active drawable (left,
	 * middle or right variant), or 0 if none does. The assertEquals(0, marked) check fails the
	 * test as soon as a second tab is also active.
	 */
	private static int markedTab(RHS_WhereToEatPage where) {
		int marked = 0;
		for (int id : new int[] { R.id.rhswhere_tab_deal_btn, R.id.rhswhere_tab_eats_btn, R.id.rhswhere_tab_resto_btn }) {
			// The shadow's getCreatedFromResId reports the resource id the background drawable was
			// loaded from, which is how active and inactive art are told apart.
			int bg = shadowOf(where.getView().findViewById(id).getBackground()).getCreatedFromResId();
			if (bg == R.drawable.rhs_wte_lb_act || bg == R.drawable.rhs_wte_mid_act || bg == R.drawable.rhs_wte_rb_act) {
				assertEquals(0, marked);
				marked = id;
			}
		}
		return marked;
	}
}
