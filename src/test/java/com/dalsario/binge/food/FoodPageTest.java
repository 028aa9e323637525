package com.dalsario.binge.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsario.binge.R;
import com.dalsario.binge.sharetoken.HistoryUnit;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class FoodPageTest extends FoodTestSupport {

	/** E1: a food post opened by name shows its dish, restaurant, review and counts, and is kept in history. */
	@Test
	public void foodDetailShowsPostAndIsRemembered() {
		Store.User ann = gateway.store.addUser("13800000001", "pw", "Ann");
		Map<String, Object> resto = addResto("Chez Lu", "3 Rue Neuve", "0478123456");
		Map<String, Object> food = addFood(ann, resto, "Quenelles", "Light and creamy");
		addComment("food", food.get("iId"), ann, "Worth the queue");
		signIn("13800000002", "Bob");
		startRoot();
		openByName("food_main", "fid", food.get("iId"));
		Food_main page = (Food_main) rightPage();
		serve(() -> page.dataLoaded);
		assertTrue(texts(page).containsAll(java.util.Arrays.asList("Quenelles", "Chez Lu", "Light and creamy", "Ann", "0", "1")));
		HistoryUnit h = StoreSharedPreferUtil.getHistoryListData().get(0);
		assertEquals(StoreSharedPreferUtil.History_FoodType, h.unitType);
		assertEquals(food.get("iId"), h.unitId);
	}
}
