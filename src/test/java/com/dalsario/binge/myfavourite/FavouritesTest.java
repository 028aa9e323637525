/*
 * Robolectric test of the favourites page from the left menu. A restaurant favourite is written
 * straight into the gateway store. A dish favourite is added by tapping the favourite button on
 * the dish page. The test then checks both tabs, opens a dish tile, and deletes it in edit mode,
 * checking the store and the page afterwards.
 */
package com.dalsario.binge.myfavourite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.food.FoodTestSupport;
import com.dalsario.binge.food.Food_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends FoodTestSupport {

	/**
	 * Lays the page out first so list items exist. It then returns the first view with the given
	 * id that holds a tag keyed by that same id. Untagged views with that id are skipped, and
	 * finding none fails the test.
	 */
	private View tagged(View page, int id) {
		layout(page);
		for (View v : findAll(page, id)) {
			if (v.getTag(id) != null) {
				return v;
			}
		}
		throw new AssertionError("no item shown");
	}

	/** Favourites from the left menu list what was kept, by tab; a tile opens the post; select + delete removes it. */
	@Test
	public void favouritesListOpenAndDelete() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> resto = addResto("Chez Lu", "3 Rue Neuve", "");
		Map<String, Object> food = addFood(ann, resto, "Quenelles", "");
		Store.User bob = signIn("13800000002", "Bob");
		// The restaurant favourite is written directly with type "2". The dish favourite comes
		// from the UI below, so the final counts can tell them apart.
		Map<String, Object> fav = new LinkedHashMap<>();
		fav.put("iId", gateway.store.newId());
		fav.put("type", "2");
		fav.put("refid", resto.get("iId"));
		fav.put("uid", bob.uid);
		gateway.store.table("favourite").add(fav);
		startRoot();
		// The dish page is opened by name with its iId as fid, not through a list tap.
		openByName("food_main", "fid", food.get("iId"));
		Food_main foodPage = (Food_main) rightPage();
		// Waits until the dish page's bottom bar is visible before tapping the share view's
		// favourite button.
		serve(() -> foodPage.getView().findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);
		((com.dalsario.binge.widget.ShareView) foodPage.getView().findViewById(R.id.shareView)).getFavoriteBtn().performClick();
		drain();

		openMenu(R.id.lhs_myfavourite);
		Myfavourite_main page = (Myfavourite_main) leftPage();
		serve(() -> page.listView.getAdapter() != null);
		idle();
		tap(page.getView().findViewById(R.id.resto_tab));
		assertTrue(texts(page).contains("Chez Lu"));
		tap(page.getView().findViewById(R.id.food_tab));
		assertTrue(texts(page).contains("Quenelles"));
		tap(tagged(page.getView(), R.id.header_image));
		assertTrue(rightPage() instanceof Food_main);

		// editimage switches to select mode, so the next tap on the tile selects it instead of
		// opening it, and editlabel asks to delete the selection.
		tap(page.getView().findViewById(R.id.editimage));
		tap(tagged(page.getView(), R.id.header_image));
		tap(page.getView().findViewById(R.id.editlabel));
		tapDialogButton(page.getString(R.string.app_ok));
		drain();
		// Deleting the dish must leave no type "1" row while the directly written type "2"
		// restaurant row stays.
		assertEquals(0, rows("favourite", "type", "1").size());
		assertEquals(1, rows("favourite", "type", "2").size());
		layout(page.getView());
		assertTrue(!texts(page).contains("Quenelles"));
	}
}
