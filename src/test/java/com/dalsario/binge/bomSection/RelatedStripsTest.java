/*
 * Tests the BomSectionView under a food post: a "More at" strip with the restaurant's other
 * dishes, and a list of nearby restaurants. openQuenelles seeds Ann's two dishes, signs Bob in,
 * opens the food page by name, waits for its bottom bar and lays the page out so the strips have
 * real sizes. The tests then check the texts and the order of the list, open a restaurant and a
 * dish from the strips, and measure a tile's width.
 */
package com.dalsario.binge.bomSection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.dalsario.binge.R;
import com.dalsario.binge.food.FoodTestSupport;
import com.dalsario.binge.food.Food_main;
import com.dalsario.binge.restoMain.RestoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class RelatedStripsTest extends FoodTestSupport {

	/** Bob opens Ann's Quenelles at this restaurant, where she also posted Tarte. */
	private View openQuenelles(Store.User ann, Map<String, Object> resto) {
		// The second dish, "Tarte", gives the "More at" strip an item besides the dish being
		// viewed.
		Map<String, Object> food = addFood(ann, resto, "Quenelles", "");
		addFood(ann, resto, "Tarte", "");
		signIn("13800000002", "Bob");
		startRoot();
		openByName("food_main", "fid", food.get("iId"));
		View foodView = rightPage().getView();
		// The bottom bar turning visible is taken as the sign that the page's data has arrived;
		// layout then gives the views sizes for taps and width checks.
		serve(() -> foodView.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);
		layout(foodView);
		return foodView;
	}

	/** Under a food post, the restaurant's other dishes and the nearby restaurants show and open. */
	@Test
	public void relatedStripsOpenPages() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> lu = addResto("Chez Lu", "3 Rue Neuve", "");
		Map<String, Object> near = addResto("Le Bouchon", "5 Rue Neuve", "");
		// This restaurant is added through the gateway store with an owner phone and password, not
		// through the support's addResto.
		gateway.store.addResto("13900000002", "pw456", "Bistro Two");
		BomSectionView strips = (BomSectionView) openQuenelles(ann, lu).findViewById(R.id.bom_section);
		assertTrue(texts(strips).containsAll(java.util.Arrays.asList("More at Chez Lu", "Tarte", "Nearby restaurants")));
		ListView rows = null;
		// The nearby list is the strip's ListView child; if there were several, the last would be
		// kept.
		for (int i = 0; i < strips.getChildCount(); i++) {
			if (strips.getChildAt(i) instanceof ListView) {
				rows = (ListView) strips.getChildAt(i);
			}
		}
		// Le Bouchon, added with an address, is listed first.
		assertEquals(near.get("iId"), ((com.dalsario.binge.api_util.ContentData$FoodLite) rows.getItemAtPosition(0)).iId);
		// a restaurant an owner registered has no position: no distance, listed last
		com.dalsario.binge.api_util.ContentData$FoodLite owned = (com.dalsario.binge.api_util.ContentData$FoodLite) rows.getItemAtPosition(1);
		assertEquals("Bistro Two", owned.iName);
		assertEquals(0f, owned.iDistance, 0f);
		// Tapping a nearby row opens that restaurant's page on the right.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		idle();
		assertTrue(rightPage() instanceof RestoFragment);
		// Going back rebuilds the food page, so the test waits for the bar again and lays out the
		// new view before tapping a tile.
		root.popContentFragment();
		idle();
		View again = rightPage().getView();
		serve(() -> again.findViewById(R.id.bottom_bar).getVisibility() == View.VISIBLE);
		strips = (BomSectionView) again.findViewById(R.id.bom_section);
		layout(again);
		// tap sends a finger down and up, then idles, so the tile's handler runs before the check.
		tap(findAll(strips, R.id.other_food_item_photo).get(0));
		assertTrue(rightPage() instanceof Food_main);

	}

	/** The "More at" tiles under a food post share the strip's width, three across. */
	@Test
	public void moreAtTilesShowAcrossTheStrip() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		BomSectionView strips = (BomSectionView) openQuenelles(ann, addResto("Chez Lu", "3 Rue Neuve", ""))
				.findViewById(R.id.bom_section);
		View tile = (View) findAll(strips, R.id.other_food_item_photo).get(0).getParent().getParent();
		// A tile is the photo's grandparent; with three across, a strip 900 wide gives tiles 300
		// wide, by integer division.
		assertEquals(strips.getWidth() / 3, tile.getWidth());
	}
}
