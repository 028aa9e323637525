package com.dalsario.binge.myEats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.food.FoodTestSupport;
import com.dalsario.binge.food.Food_main;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class MyEatsTest extends FoodTestSupport {

	/** My eats from the left menu, once my posts have loaded. */
	private MyEats_main openMyEats() {
		startRoot();
		openMenu(R.id.lhs_myeats);
		MyEats_main page = (MyEats_main) leftPage();
		serve(() -> !MyEats_main.foodYear.isEmpty());
		idle();
		return page;
	}

	/** My eats, from the left menu, lists my own posts by month; a tap opens the post. */
	@Test
	public void myEatsListsOwnPosts() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Store.User bob = signIn("13800000002", "Bob");
		Map<String, Object> resto = addResto("Chez Lu", "3 Rue Neuve", "");
		addFood(bob, resto, "Quenelles", "");
		addFood(ann, resto, "Tarte", "");
		MyEats_main page = openMyEats();
		layout(page.getView());
		assertTrue(texts(page).contains("Quenelles"));
		assertTrue(!texts(page).contains("Tarte"));
		View open = null;
		for (View v : findAll(page.getView(), R.id.myeats_month_withoutposts_btn)) {
			if (v.getTag() != null) {
				open = v;
			}
		}
		tap(open);
		assertTrue(rightPage() instanceof Food_main);
	}

	/** The toolbar's right button switches My eats from list to grid, and the choice is kept. */
	@Test
	public void myEatsSwitchesToGrid() {
		addFood(signIn("13800000002", "Bob"), addResto("Chez Lu", "3 Rue Neuve", ""), "Quenelles", "");
		MyEats_main page = openMyEats();
		Button type = ((toolbarConfigInterface) page.getParentFragment()).getRightButton();
		assertEquals(View.VISIBLE, type.getVisibility());
		type.performClick();
		assertTrue(page.expandList.getExpandableListAdapter() instanceof GridtypeExpandAdapter);
		assertFalse(StoreSharedPreferUtil.getCurrentIsListType(StoreSharedPreferUtil.MyEatsKey, true));
	}
}
