/*
 * Tests of the right-hand home feed (RHS_HomePage) and static helpers that FoodprintTest also
 * uses. The page loads nothing until it gets a location fix, so each test starts the root activity
 * and then pushes one fix through giveFix or the same reflective call. The tests cover the grid of
 * restaurants and dishes, adverts reported on a later start, the reload view after a failed fix,
 * gift image fetching and the update prompt.
 */
package com.dalsario.binge.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.food.Food_main;
import com.dalsario.binge.rhshome.RHS_HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends AppTestSupport {

	/**
	 * Reads the arguments as alternating keys and values, keeping insertion order; for example
	 * row("iId", 501, "iName", "x") gives {iId=501, iName=x}. An odd count throws
	 * ArrayIndexOutOfBoundsException, and a key that is not a String throws ClassCastException.
	 */
	static Map<String, Object> row(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** A restaurant in Bei jing, one dish posted there by another user, and a deal of it. */
	static void seed(Store store) {
		// The poster is a different user from any the tests log in, so dish 601 never counts as
		// the viewer's own.
		Store.User poster = store.addUser("13900000009", "pw1234", "Bob");
		store.table("resto").add(row("iId", 501, "iName", "Noodle House", "iAddr", "1 Wangfujing",
				"iTown", "Bei jing", "iLat", 39.915, "iLon", 116.404, "iTelephone", "01012345678", "iIsOfficial", 1));
		store.table("food").add(row("iId", 601, "iRid", 501, "iUid", poster.uid, "iName", "Beef noodles",
				"iReview", "Rich broth", "iDate", "2026-12-01 12:00:00", "iRating", 2));
		store.table("deal").add(row("iId", 701, "iDealId", 701, "iRid", 501, "iTitle", "Two bowls for one",
				"iPrice", 40, "iDealPrice", 20, "iExpiredDays", 5));
	}

	/** Gives a page the single location fix its AMap client would report. */
	static void giveFix(Fragment page, String field, String city, double lat, double lon) throws Exception {
		// getDeclaredField finds only fields declared on the page's own class, not inherited ones.
		java.lang.reflect.Field f = page.getClass().getDeclaredField(field);
		f.setAccessible(true);
		AMapLocation fix = new AMapLocation("gps");
		// Error code 0 marks the fix as successful, so the page goes on to load its feed for this
		// city.
		fix.setErrorCode(0);
		fix.setCity(city);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		((AMapLocationListener) f.get(page)).onLocationChanged(fix);
	}

	@Test
	public void feedShowsTabsAdvertAndOpensItems() throws Exception {
		seed(gateway.store);
		// Two adverts both point at restaurant 501 with content type 3.
		gateway.store.table("advert").add(row("iAdvertId", 81, "iAdvertImg", "", "iContentType", 3, "iContentRef", 501));
		gateway.store.table("advert").add(row("iAdvertId", 82, "iAdvertImg", "", "iContentType", 3, "iContentRef", 501));
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		RHS_HomePage home = (RHS_HomePage) page(root.rightFragment);
		giveFix(home, "locationListener", "Bei jing", 39.91, 116.40);
		GridView grid = (GridView) home.getView().findViewById(R.id.rhspagehome_gridview);
		// middle tab: restaurants, after the advert held for that tab
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		TextView tab1 = (TextView) home.getView().findViewById(R.id.rhshomepage_tab1_tv);
		assertEquals("Food", tab1.getText().toString());
		// The first grid item is the seeded restaurant 501.
		assertEquals(501, ((com.dalsario.binge.api_util.ContentData$reward) grid.getAdapter().getItem(0)).iId);

		// Tapping the "Food" tab switches the grid to dishes, and the seeded dish comes first.
		tab1.performClick();
		idle();
		assertEquals("Beef noodles", ((com.dalsario.binge.api_util.ContentData$reward) grid.getAdapter().getItem(0)).iName);
		// Layout makes the grid create its child views, which performItemClick needs to reach a
		// row.
		LeftHomeTest.layout(grid);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		idle();
		assertTrue(page(root.rightFragment) instanceof Food_main);

		// the advert shown is reported once, on the next start of the home page
		RootContainerActivity again = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		giveFix(page(again.rightFragment), "locationListener", "Bei jing", 39.91, 116.40);
		// Advert 82 is the one this test expects to have been shown; the store's iSlotCount
		// reaching 1 is its report.
		Map<String, Object> advert = gateway.store.find("advert", "iAdvertId", 82);
		waitFor(() -> Integer.valueOf(1).equals(advert.get("iSlotCount")));
	}

	@Test
	public void failedFixWithNothingStoredShowsReload() throws Exception {
		// Nothing is seeded and no location was stored earlier, so the failed fix leaves the page
		// with nothing to show.
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		RHS_HomePage home = (RHS_HomePage) page(root.rightFragment);
		AMapLocation failed = new AMapLocation("gps");
		// A nonzero error code marks the fix as failed.
		failed.setErrorCode(12);
		java.lang.reflect.Field f = RHS_HomePage.class.getDeclaredField("locationListener");
		f.setAccessible(true);
		((AMapLocationListener) f.get(home)).onLocationChanged(failed);
		View reload = home.getView().findViewById(R.id.rhspagehome_reloadview);
		View loading = home.getView().findViewById(R.id.rhshomepage_loading_layout);
		// The loading layout hides first, and the reload view must be visible at that point.
		waitFor(() -> loading.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, reload.getVisibility());
	}

	@Test
	public void loggedInFeedFetchesNewGiftImages() throws Exception {
		LeftHomeTest.login(gateway.store, "13800000005");
		// Once a logged-in feed loads, the gift image version stored in shared preferences should
		// move to 1.
		gateway.store.table("gift").add(row("iGiftImage", "http://img.example/gift1.png"));
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		giveFix(page(root.rightFragment), "locationListener", "Bei jing", 39.91, 116.40);
		waitFor(() -> com.dalsario.binge.sharetoken.StoreSharedPreferUtil.getGiftImgVersionPrefer() == 1);
	}

	@Test
	public void newerVersionPromptsUpdate() throws Exception {
		// A version number far above the app's own, so the feed should prompt an update.
		gateway.store.table("appversion").add(row("iAndroidVersion", 9999));
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		RHS_HomePage home = (RHS_HomePage) page(root.rightFragment);
		giveFix(home, "locationListener", "Bei jing", 39.91, 116.40);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(root.getString(R.string.rhspaymentpincode_frag_update_alert_update_button),
				prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The positive button opens a view intent, presumably to the download page; only its
		// ACTION_VIEW action is checked.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent view = shadowOf(root).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
	}
}
