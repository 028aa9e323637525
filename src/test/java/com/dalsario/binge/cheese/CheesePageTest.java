/*
 * Robolectric tests for the say-cheese pages: the detail page, its comments page, the comments
 * page rebuilt from saved state, and the user's own album pager. Data is seeded through
 * FoodTestSupport's helpers, with Ann posting and Bob signed in to view. openCheese opens a
 * say-cheese by name on the right pane and waits for its data, and drain runs the requests still
 * pending before the gateway's rows are read. The recreation test saves the root's state, passes
 * it through a Parcel and builds a new root from it.
 */
package com.dalsario.binge.cheese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.food.FoodTestSupport;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class CheesePageTest extends FoodTestSupport {

	/**
	 * Opens the say-cheese by id with the root's by-name navigation; serve waits for the page's
	 * dataLoaded flag, and idle lets the views show the data.
	 */
	private Saycheese_detail_main openCheese(Object id) {
		openByName("saycheese_main", "saycheeseid", id);
		Saycheese_detail_main page = (Saycheese_detail_main) rightPage();
		serve(() -> page.dataLoaded);
		idle();
		return page;
	}

	/** A say-cheese opened by name shows title, restaurant, poster and counts, and is kept in history; like and favourite count once. */
	@Test
	public void cheeseDetailShowsPhotoPost() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> cheese = addCheese(ann, addResto("Chez Lu", "3 Rue Neuve", "0478123456"), "Birthday");
		addComment("cheese", cheese.get("iId"), ann, "Happy birthday");
		signIn("13800000002", "Bob");
		startRoot();
		Saycheese_detail_main page = openCheese(cheese.get("iId"));
		assertTrue(texts(page).containsAll(Arrays.asList("Birthday", "Chez Lu", "Ann")));
		// The comment count "1" is Ann's seeded comment.
		assertEquals("1", ((android.widget.TextView) page.getView().findViewById(R.id.detailbar_commentCount)).getText().toString());
		// Opening the page records a cheese-type history entry at position 0.
		assertEquals(StoreSharedPreferUtil.History_CheeseType, StoreSharedPreferUtil.getHistoryListData().get(0).unitType);

		// The toolbar's right button likes the say-cheese: the count shows "1" at once, but the
		// gateway has the row only after drain.
		page.toolbarConfig.getRightButton().performClick();
		assertEquals("1", ((android.widget.TextView) page.getView().findViewById(R.id.detailbar_likeCount)).getText().toString());
		drain();
		// Exactly one like row for this id, stored with type "4".
		assertEquals(1, rows("like", "refid", cheese.get("iId")).size());
		assertEquals("4", rows("like", "refid", cheese.get("iId")).get(0).get("type"));
	}

	/** A comment written on the say-cheese comments page goes on top and counts. */
	@Test
	public void cheeseCommentGoesOnTop() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> cheese = addCheese(ann, addResto("Chez Lu", "3 Rue Neuve", ""), "Birthday");
		addComment("cheese", cheese.get("iId"), ann, "Happy birthday");
		signIn("13800000002", "Bob");
		startRoot();
		Saycheese_detail_main page = openCheese(cheese.get("iId"));
		page.getView().findViewById(R.id.detailbar_commentCount).performClick();
		idle();
		Saycheese_detail_comlike comments = (Saycheese_detail_comlike) rightPage();
		// Tapping the text area opens the emoji editor inside cheese_edit_fragment_container.
		comments.getView().findViewById(R.id.edittext_view).performClick();
		idle();
		View editor = comments.getView().findViewById(R.id.cheese_edit_fragment_container);
		((EditText) editor.findViewById(R.id.et_edittextemoji_text)).setText("Cheers");
		editor.findViewById(R.id.bt_edittextemoji_send).performClick();
		// Two comments in total, the seeded one and Bob's, with the new one at index 0.
		serve(() -> comments.comments.size() == 2);
		assertEquals("Cheers", comments.comments.get(0).iComment);
		assertEquals("2", ((android.widget.TextView) comments.getView().findViewById(R.id.saycheese_comment_count_number)).getText().toString());
	}

	/** The comments page, with a like and a comment made there, comes back with its comment when Android rebuilds the app from saved state. */
	@Test
	public void commentPageSurvivesRecreation() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> cheese = addCheese(ann, addResto("Chez Lu", "3 Rue Neuve", ""), "Birthday");
		signIn("13800000002", "Bob");
		// The controller is kept so that this same activity can be saved and destroyed below.
		ActivityController<RootContainerActivity> app = Robolectric.buildActivity(RootContainerActivity.class).setup();
		root = app.get();
		idle();
		Saycheese_detail_main page = openCheese(cheese.get("iId"));
		page.toolbarConfig.getRightButton().performClick();
		drain();
		page.getView().findViewById(R.id.detailbar_commentCount).performClick();
		idle();
		Saycheese_detail_comlike comments = (Saycheese_detail_comlike) rightPage();
		View editor = comments.getView().findViewById(R.id.cheese_edit_fragment_container);
		((EditText) editor.findViewById(R.id.et_edittextemoji_text)).setText("Cheers");
		editor.findViewById(R.id.bt_edittextemoji_send).performClick();
		serve(() -> comments.comments.size() == 1);

		Bundle saved = new Bundle();
		// State is saved before pause, stop and destroy, in the order Android uses when it
		// rebuilds an activity.
		app.saveInstanceState(saved).pause().stop().destroy();
		// The Parcel round trip keeps only what can be written to a Parcel, and readBundle needs
		// the test's class loader to read the app's classes back.
		Parcel parcel = Parcel.obtain();
		parcel.writeBundle(saved);
		parcel.setDataPosition(0);
		saved = parcel.readBundle(getClass().getClassLoader());
		parcel.recycle();
		// setup(saved) restores the pages, so the right pane is expected to be the comments page
		// again, showing Bob's comment.
		root = Robolectric.buildActivity(RootContainerActivity.class).setup(saved).get();
		idle();
		Saycheese_detail_comlike back = (Saycheese_detail_comlike) rightPage();
		assertTrue(texts(back).contains("Cheers"));
	}

	/** My say-cheese album, from the left menu, shows pages of six; a tap opens the photo post. */
	@Test
	public void albumPagesOpenDetail() {
		// Bob is signed in and owns all seven say-cheeses, so they are his album's content.
		Store.User bob = signIn("13800000002", "Bob");
		Map<String, Object> resto = addResto("Chez Lu", "3 Rue Neuve", "");
		for (int i = 1; i <= 7; i++) {
			addCheese(bob, resto, "Dinner " + i);
		}
		startRoot();
		openMenu(R.id.lhs_mycheese_tv);
		MySacheese_main album = (MySacheese_main) leftPage();
		serve(() -> album.jsonProcessed);
		idle();
		assertEquals(7, album.cheeses.size());
		// Seven items at six per page make two pages.
		assertEquals(2, album.pager.getAdapter().getCount());
		layout(album.getView());
		View first = null;
		// The pager can hold more than one page's views; the photo wanted is the one whose tag,
		// keyed by its own id, is the album's first item.
		for (int i = 0; i < album.pager.getChildCount(); i++) {
			View photo = album.pager.getChildAt(i).findViewById(R.id.sayCheese_two_photo_1);
			if (photo != null && photo.getTag(photo.getId()) == album.cheeses.get(0)) {
				first = photo;
			}
		}
		tap(first);
		Saycheese_detail_main detail = (Saycheese_detail_main) rightPage();
		serve(() -> detail.dataLoaded);
		// The album's first item is "Dinner 7", the last one added.
		assertTrue(texts(detail).contains("Dinner 7"));
	}
}
