/*
 * Covers the dish post flow in two tests. The first chooses a filter and the second thumbnail on
 * the filter page, moves on with two photos, types the dish and review, searches restaurants by
 * text with a location fix delivered, picks the single result and sends, then checks the stored
 * food row and that the main screen opens its dish page. The second walks the page's checks in
 * order, from missing review to missing restaurant to empty typed name, confirms a typed-in
 * restaurant, steps back to the filter page to see the draft kept, sends, and finds the typed
 * address on the dish page.
 */
package com.dalsario.binge.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.camera.CameraTest;
import com.dalsario.binge.food.Food_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import gateway.Store;

/** Filter and post a dish. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.ShotCamera.class)
public class PostFoodTest extends PostTestSupport {

	@Test
	public void filterThenPostDishToSearchedRestaurant() throws Exception {
		Store.User ann = signIn("13800000001", "Ann");
		Map<String, Object> resto = addResto("Chez Lu", "3 Dong cheng road");
		ActivityController<ModalActivityContainer> c = shootAndFilter("post_food", -1, 2);
		EPXPostFilterFragment filter = (EPXPostFilterFragment) modalPage(c.get());
		View fv = filter.getView();
		// The assertion ties the gpuimage_filter4 view to filter index 3 for the first photo.
		fv.findViewById(R.id.gpuimage_filter4).performClick();
		assertEquals(Integer.valueOf(3), filter.filterIndexes.get(0));
		assertEquals(View.VISIBLE, fv.findViewById(R.id.gpuimage_filter4_label).getVisibility());
		// Tapping the second thumbnail's selected view makes photo index 1 current.
		fv.findViewById(R.id.img_post_filter_thumb2_selected).performClick();
		assertEquals(1, filter.currentIndex);
		filter.getRightButton().performClick();
		idle();

		post_food_main post = (post_food_main) modalPage(c.get());
		View pv = post.getView();
		// Both shot photos reach the post page in the postfood argument list.
		assertEquals(2, post.getArguments().getStringArrayList("postfood").size());
		((EditText) pv.findViewById(R.id.postfood_foodtext)).setText("Duck noodles");
		((EditText) pv.findViewById(R.id.postfood_reviewtext)).setText("Rich broth");
		pv.findViewById(R.id.postfood_selectresttext).performClick();
		EditText search = (EditText) pv.findViewById(R.id.postfood_searchresto);
		search.setText("chez");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// After the search action, a location fix is delivered through the page's locationListener
		// field; the test then waits until exactly one restaurant is listed.
		deliverFix(post, "locationListener", "Bei jing", 39.92, 116.41);
		ListView list = (ListView) pv.findViewById(R.id.enp_friend_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		// Tapping row 0 sets restoId to the added restaurant's id.
		assertEquals(((Number) resto.get("iId")).intValue(), post.restoId);

		tapUp(post.getRightButton());
		waitFor(() -> c.get().isFinishing());
		idle();
		List<Map<String, Object>> foods = gateway.store.table("food");
		assertEquals(1, foods.size());
		Map<String, Object> food = foods.get(0);
		assertEquals("Duck noodles", food.get("iName"));
		assertEquals("Rich broth", food.get("iReview"));
		assertEquals(resto.get("iId"), food.get("iRid"));
		assertEquals(ann.uid, food.get("iUid"));
		// Both photos are stored with the dish.
		assertEquals(2, ((List<?>) food.get("pics")).size());
		assertTrue(page(root.rightFragment) instanceof Food_main);
		assertEquals(food.get("iId"), page(root.rightFragment).getArguments().getInt("fid"));
	}

	@Test
	public void postDishToTypedInRestaurantAfterItsChecks() {
		signIn("13800000001", "Ann");
		ActivityController<ModalActivityContainer> c = shootAndFilter("post_food", -1, 1);
		((EPXPostFilterFragment) modalPage(c.get())).getRightButton().performClick();
		idle();
		post_food_main post = (post_food_main) modalPage(c.get());
		View pv = post.getView();
		// With nothing typed, the first send is refused with the reviewrequire toast; once dish
		// and review are filled in, the next refusal asks for a restaurant.
		tapUp(post.getRightButton());
		assertEquals(post.getString(R.string.reviewrequire), ShadowToast.getTextOfLatestToast());
		((EditText) pv.findViewById(R.id.postfood_foodtext)).setText("Jianbing");
		((EditText) pv.findViewById(R.id.postfood_reviewtext)).setText("Crisp");
		tapUp(post.getRightButton());
		assertEquals(post.getString(R.string.writemanualresto), ShadowToast.getTextOfLatestToast());

		pv.findViewById(R.id.postfood_addresticon).performClick();
		// The add icon shows the form for typing a restaurant by hand.
		assertEquals(View.VISIBLE, pv.findViewById(R.id.postfood_new_layout).getVisibility());
		pv.findViewById(R.id.postfood_manual_confirmbtn).performClick();
		idle();
		// Confirming the form with empty fields gives the empty-name toast.
		assertEquals(post.getString(R.string.alert_empty_resto_name), ShadowToast.getTextOfLatestToast());
		((EditText) pv.findViewById(R.id.postfood_manualrestoedit1)).setText("Lao Wang");
		((EditText) pv.findViewById(R.id.postfood_manualrestoedit2)).setText("8 Hutong");
		pv.findViewById(R.id.postfood_manual_confirmbtn).performClick();
		// Confirming a typed restaurant leaves restoId at 0 and no food row exists yet; the
		// restaurant row is only looked up after the dish is sent.
		assertEquals(0, post.restoId);
		assertEquals(0, gateway.store.table("food").size());

		// back to the filter page and on again: the draft comes back
		post.getLeftButton().performClick();
		idle();
		((EPXPostFilterFragment) modalPage(c.get())).getRightButton().performClick();
		idle();
		post = (post_food_main) modalPage(c.get());
		assertEquals("Jianbing", ((EditText) post.getView().findViewById(R.id.postfood_foodtext)).getText().toString());
		assertEquals("Crisp", ((EditText) post.getView().findViewById(R.id.postfood_reviewtext)).getText().toString());
		assertEquals(0, post.restoId);

		tapUp(post.getRightButton());
		waitFor(() -> c.get().isFinishing());
		idle();
		Map<String, Object> resto = gateway.store.find("resto", "iName", "Lao Wang");
		Map<String, Object> food = gateway.store.find("food", "iName", "Jianbing");
		assertEquals(resto.get("iId"), food.get("iRid"));
		// The typed address is not part of the stored restaurant's iTown, yet the dish page is
		// expected to show it.
		assertFalse(String.valueOf(resto.get("iTown")).contains("8 Hutong"));
		// the dish page gives the typed-in address
		Food_main dish = (Food_main) page(root.rightFragment);
		// Each poll handles queued service requests before reading the page, since the dish page
		// fills in through them.
		waitFor(() -> {
			runServices();
			return visibleTexts(dish.getView()).stream().anyMatch(t -> t.contains("8 Hutong"));
		});
	}
}
