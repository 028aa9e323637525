/*
 * Seeds the gateway store with a poster, a restaurant and a food post, signs in as a second user,
 * starts the root and opens the food page by name. openFood returns the page's view only once its
 * bottom bar is visible. modal takes the next intent the root started, checks its contentFragment
 * extra and builds a ModalActivityContainer from it. The first test reads its result from the
 * store's complain table; the second reads it from a toast and from the files saved on external
 * storage.
 */
package com.dalsario.binge.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.food.FoodTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class ComplainAndPhotosTest extends FoodTestSupport {

	private View openFood(Object fid) {
		openByName("food_main", "fid", fid);
		View foodView = rightPage().getView();
		// serve keeps going until the bottom bar shows, which is when the page counts as loaded.
		serve(() -> foodView.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);
		return foodView;
	}

	private ModalActivityContainer modal(String page) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each started
		// activity can be read only once.
		Intent next = shadowOf(root).getNextStartedActivity();
		// Checking the extra first makes a wrong page fail here with a clear message instead of at
		// a later cast.
		assertEquals(page, next.getStringExtra("contentFragment"));
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, next).setup().get();
		idle();
		return modal;
	}

	/** Reporting a food post from its share panel sends the reason and comment, then closes. */
	@Test
	public void complaintIsSentAndModalCloses() {
		// Ann owns the food post and Bob, a different user, reports it.
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> food = addFood(ann, addResto("Chez Lu", "3 Rue Neuve", ""), "Quenelles", "");
		signIn("13800000002", "Bob");
		startRoot();
		openFood(food.get("iId"));
		// the share panel's report entry calls this callback (ShareView binds other ids than its listener reads)
		((ShareView$shareViewCallBack) rightPage()).repost();
		ModalActivityContainer modal = modal(RepostMainPage.class.getName());
		RepostMainPage report = (RepostMainPage) modalPage(modal);
		// Pressing send before any reason is chosen must write no row, as the size check of 0
		// confirms.
		tap(report.getRightButton());
		assertEquals(0, gateway.store.table("complain").size());
		report.getView().findViewById(R.id.RepostMain_item1).performClick();
		report.editText.setText("Not food");
		tap(report.getRightButton());
		serve(modal::isFinishing);
		Map<String, Object> row = gateway.store.table("complain").get(0);
		assertEquals(String.valueOf(food.get("iId")), row.get("ref_id"));
		assertEquals("1", row.get("ref_type"));
		// Choosing RepostMain_item1 is expected to store issue_type "1"; ref_type "1" and ref_id,
		// the food's iId as a string, identify the reported post.
		assertEquals("1", row.get("issue_type"));
		assertEquals("Not food", row.get("issue_comment"));
	}

	/** A tapped food photo opens full screen at that photo; a long press offers save, which saves it. */
	@Test
	public void photoViewerOpensAndSaves() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> food = addFood(ann, addResto("Chez Lu", "3 Rue Neuve", ""), "Quenelles", "");
		signIn("13800000002", "Bob");
		startRoot();
		View foodView = openFood(food.get("iId"));
		android.support.v4.view.ViewPager photos = (android.support.v4.view.ViewPager) foodView.findViewById(R.id.foodPicPager);
		// Laying out the view makes the pager create its page children, which the loop below
		// searches.
		layout(foodView);
		View second = null;
		for (int i = 0; i < photos.getChildCount(); i++) {
			// Photo pages are tagged with their index, so tag 1 is the second photo; if no child
			// has it, second stays null and the click throws.
			if (Integer.valueOf(1).equals(photos.getChildAt(i).getTag())) {
				second = photos.getChildAt(i);
			}
		}
		second.performClick();
		ModalActivityContainer modal = modal(CommonPhotoBrowser.class.getName());
		CommonPhotoBrowser browser = (CommonPhotoBrowser) modalPage(modal);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) browser.getView().findViewById(R.id.vp_photobrowse);
		assertEquals(2, pager.getAdapter().getCount());
		// The browser holds both photos and opens at index 1, the photo that was tapped.
		assertEquals(1, pager.getCurrentItem());
		layout(browser.getView());
		// The pager's last child is taken as the page on screen.
		View shown = pager.getChildAt(pager.getChildCount() - 1);
		shown.performLongClick();
		assertEquals(View.VISIBLE, browser.toolbarLayout.getVisibility());
		// Saving needs mounted external storage, so the state is set before save is pressed.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		browser.getView().findViewById(R.id.b_photobrowse_save).performClick();
		idle();
		assertEquals(browser.getString(R.string.tip_pic_save_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// One save must leave exactly one file in the binge directory on external storage.
		assertEquals(1, new java.io.File(android.os.Environment.getExternalStorageDirectory(), "binge").list().length);
	}
}
