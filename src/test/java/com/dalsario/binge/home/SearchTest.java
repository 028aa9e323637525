/*
 * Robolectric tests for the keyword search reached from the home page's right-hand panel. Each
 * test seeds the gateway store through HomeFeedTest and starts RootContainerActivity. It then
 * types a keyword on the home page and submits it, gives the search page a location fix, and waits
 * on its expandable result list. The cases cover a keyword that finds a dish and a restaurant and
 * then opens the map, a footer pull while the box is blank, and a keyword with no match.
 */
package com.dalsario.binge.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.rhshome.RHS_HomePage;
import com.dalsario.binge.rhssearch.RHS_HomeSearchPage;
import com.dalsario.binge.rhssearch.RHSearchMapFragment;
import com.dalsario.binge.widget.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

	/**
	 * The action button is clicked once before and once after the keyword is set. Only after the
	 * second click and idle() is the right fragment expected to be the search page, so the final
	 * cast fails if the submit did not navigate.
	 */
	private RHS_HomeSearchPage searchFromHome(RootContainerActivity root, String keyword) {
		RHS_HomePage home = (RHS_HomePage) page(root.rightFragment);
		home.getView().findViewById(R.id.rhshomepage_action_button).performClick();
		((EditText) home.getView().findViewById(R.id.rhshomepage_search_edittext)).setText(keyword);
		home.getView().findViewById(R.id.rhshomepage_action_button).performClick();
		idle();
		return (RHS_HomeSearchPage) page(root.rightFragment);
	}

	/** The seeded dish and restaurant, searched from the home page with a fix in Beijing. */
	private RHS_HomeSearchPage searchSeededInBeijing(String keyword) throws Exception {
		// Seeding comes before the activity is built, so the first load already sees the dish and
		// restaurant rows.
		HomeFeedTest.seed(gateway.store);
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		RHS_HomeSearchPage search = searchFromHome(root, keyword);
		// The fix is handed to the page's field named locationListener after the search page
		// exists, so the query runs with coordinates 39.91, 116.40 and a city text.
		HomeFeedTest.giveFix(search, "locationListener", "Bei jing", 39.91, 116.40);
		return search;
	}

	@Test
	public void homeSearchFindsPostedDishAndRestaurant() throws Exception {
		RHS_HomeSearchPage search = searchSeededInBeijing("noodle");
		ExpandableListView list = (ExpandableListView) search.getView().findViewById(R.id.search_result_listview);
		// Waits until an adapter is set and holds exactly one group, which the next line expects
		// to show the dish name.
		waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
		assertTrue(visibleTexts(search.getView()).contains("Beef noodles"));

		// The restaurant tab reuses the same ExpandableListView, so the adapter read below holds
		// restaurant results.
		search.getView().findViewById(R.id.search_btn_resto_tab).performClick();
		idle();
		assertTrue(visibleTexts(search.getView()).toString(), visibleTexts(search.getView()).contains("Noodle House"));

		// the restaurant's map action shows it on the map with its address
		ExpandableListAdapter results = list.getExpandableListAdapter();
		// With a null convertView, getChildView builds a fresh row for group 0, child 0. Its map
		// control is clicked directly, without the row being attached to the list.
		android.view.View child = results.getChildView(0, 0, true, null, list);
		child.findViewById(R.id.restosearcg_item_map_lay).performClick();
		idle();
		// The map page replaces the search page as the activity's right fragment, so page() is
		// read from there again after idle().
		RHSearchMapFragment map = (RHSearchMapFragment) page(((RootContainerActivity) search.getActivity()).rightFragment);
		assertTrue(visibleTexts(map.getView()).contains("1 Wangfujing"));
	}

	/** A footer pull while the search box holds only spaces loads nothing and closes the footer again. */
	@Test
	public void footerPullWithBlankBoxCloses() throws Exception {
		RHS_HomeSearchPage search = searchSeededInBeijing("noodle");
		ExpandableListView list = (ExpandableListView) search.getView().findViewById(R.id.search_result_listview);
		waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
		((EditText) search.getView().findViewById(R.id.search_edit)).setText("  ");
		PullToRefreshView pull = (PullToRefreshView) search.getView().findViewById(R.id.pull_refresh_post_view);
		// startFooterRefresh is called by reflection to start a footer refresh directly, with no
		// touch drag simulated.
		java.lang.reflect.Method startFooter = PullToRefreshView.class.getDeclaredMethod("startFooterRefresh");
		startFooter.setAccessible(true);
		startFooter.invoke(pull);
		// The footer spinner is read from the view's footerProgressBar field, also by reflection.
		java.lang.reflect.Field footer = PullToRefreshView.class.getDeclaredField("footerProgressBar");
		footer.setAccessible(true);
		android.view.View spinner = (android.view.View) footer.get(pull);
		idle();
		// GONE after idle() shows the footer refresh was ended rather than left spinning.
		assertEquals(android.view.View.GONE, spinner.getVisibility());
	}

	@Test
	public void searchWithNoMatchShowsEmpty() throws Exception {
		// The whole search path is the same as the other tests; only the keyword differs, so the
		// empty layout becoming visible is the signal to wait on.
		RHS_HomeSearchPage search = searchSeededInBeijing("pizza");
		android.view.View empty = search.getView().findViewById(R.id.search_empty_layout);
		waitFor(() -> empty.getVisibility() == android.view.View.VISIBLE);
		ExpandableListView list = (ExpandableListView) search.getView().findViewById(R.id.search_result_listview);
		// Either no adapter was ever set or it has zero groups; both count as an empty result.
		assertTrue(list.getExpandableListAdapter() == null || list.getExpandableListAdapter().getGroupCount() == 0);
	}
}
