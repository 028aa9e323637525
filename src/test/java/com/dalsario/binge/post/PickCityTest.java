/*
 * Checks how the dish post page gets its city and region. After one photo is shot and filtered,
 * the add-restaurant icon and city row start a modal whose contentFragment names
 * ChangeCityFragment; the test builds that modal from the started intent, looks in its expandable
 * A–Z list for the child equal to the shang_hai string, and taps it. Picking closes the modal and
 * sets writeCity and the city text on the post page. The region spinner then opens a dialog whose
 * grid holds four regions, and tapping position 1 sets writeRegion and the spinner's title.
 */
package com.dalsario.binge.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.camera.CameraTest;
import com.dalsario.binge.post.city.ChangeCityFragment;
import com.dalsario.binge.post.city.MySpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The dish page's city comes from the change-city page's A–Z list; its region from the spinner's dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.ShotCamera.class)
public class PickCityTest extends PostTestSupport {

	@Test
	public void cityFromListAndRegionFromSpinner() {
		signIn("13800000001", "Ann");
		ActivityController<ModalActivityContainer> c = shootAndFilter("post_food", -1, 1);
		((EPXPostFilterFragment) modalPage(c.get())).getRightButton().performClick();
		idle();
		post_food_main post = (post_food_main) modalPage(c.get());
		View pv = post.getView();
		String city = post.getString(R.string.shang_hai);
		pv.findViewById(R.id.postfood_addresticon).performClick();
		pv.findViewById(R.id.postfood_citylayout).performClick();
		// The city row starts an activity, so the test takes the started intent and builds the
		// modal itself.
		Intent in = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(ChangeCityFragment.class.getName(), in.getStringExtra("contentFragment"));
		ModalActivityContainer cityModal = Robolectric.buildActivity(ModalActivityContainer.class, in).setup().get();
		ExpandableListView list = (ExpandableListView) modalPage(cityModal).getView().findViewById(R.id.fragment_change_city_listview);
		// The list's adapter arrives asynchronously, so the test polls for it before reading
		// groups.
		waitFor(() -> list.getExpandableListAdapter() != null);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		View row = null;
		// Scans every group and child; the last match wins, and row stays null if the city is
		// absent.
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			for (int i = 0; i < adapter.getChildrenCount(g); i++) {
				if (city.equals(adapter.getChild(g, i))) {
					row = adapter.getChildView(g, i, false, null, list);
				}
			}
		}
		row.findViewById(R.id.city_manage_tv_name).performClick();
		idle();
		assertTrue(cityModal.isFinishing());
		assertEquals(city, post.writeCity);
		assertEquals(city, ((TextView) pv.findViewById(R.id.postfood_citytext)).getText().toString());

		MySpinner spinner = (MySpinner) pv.findViewById(R.id.writecityspinner);
		spinner.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView regions = (GridView) dialog.findViewById(R.id.grid_view);
		assertEquals(4, regions.getAdapter().getCount());
		// Picks the grid's second item; the assertions expect the same region name in writeRegion
		// and on the spinner.
		regions.performItemClick(null, 1, 1);
		assertEquals("Xu hui", post.writeRegion.x);
		assertEquals("Xu hui", spinner.getTitleTv().getText().toString());
	}
}
