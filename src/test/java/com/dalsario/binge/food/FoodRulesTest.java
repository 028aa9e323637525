/*
 * Checks how the food page behaves for a missing post and for a guest. No test here signs in, and
 * the inherited signOut runs before each test, so the app starts signed out.
 */
package com.dalsario.binge.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalsario.binge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class FoodRulesTest extends FoodTestSupport {

	/** A deleted post shows the server's message and the reload view; a guest gets no like button, and a favourite only asks to log in. */
	@Test
	public void deletedPostAndGuestLike() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> food = addFood(ann, addResto("Chez Lu", "3 Rue Neuve", ""), "Quenelles", "");
		startRoot();
		// 999999 is an id absent from the food table.
		openByName("food_main", "fid", 999999);
		Food_main gone = (Food_main) rightPage();
		// The reload view turning visible marks the end of the failed load; the gateway's message
		// is then shown in the latest dialog.
		serve(() -> gone.reloadView.getVisibility() == View.VISIBLE);
		assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This post has been deleted"));
		ShadowDialog.getLatestDialog().dismiss();

		root.popContentFragment();
		idle();
		openByName("food_main", "fid", food.get("iId"));
		Food_main page = (Food_main) rightPage();
		serve(() -> page.dataLoaded);
		// A guest gets no like button at all.
		assertEquals(View.GONE, page.toolbar.getRightButton().getVisibility());
		((com.dalsario.binge.widget.ShareView) page.getView().findViewById(R.id.shareView)).getFavoriteBtn().performClick();
		idle();
		// The favourite tap only shows the login hint; drain then proves that no favourite request
		// reached the store.
		assertEquals(page.getString(R.string.login_first_hint), ShadowToast.getTextOfLatestToast());
		drain();
		assertEquals(0, gateway.store.table("favourite").size());
	}
}
