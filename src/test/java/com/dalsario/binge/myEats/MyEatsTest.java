package com.dalsario.binge.myEats;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.food.FoodTestSupport;
import com.dalsario.binge.food.Food_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class MyEatsTest extends FoodTestSupport {

	/** My eats, from the left menu, lists my own posts by month; a tap opens the post. */
	@Test
	public void myEatsListsOwnPosts() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Store.User bob = signIn("13800000002", "Bob");
		Map<String, Object> resto = addResto("Chez Lu", "3 Rue Neuve", "");
		addFood(bob, resto, "Quenelles", "");
		addFood(ann, resto, "Tarte", "");
		startRoot();
		openMenu(R.id.lhs_myeats);
		MyEats_main page = (MyEats_main) leftPage();
		serve(() -> !MyEats_main.foodYear.isEmpty());
		idle();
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
}
