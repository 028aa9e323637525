package com.dalsario.binge.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalsario.binge.R;
import com.dalsario.binge.myfoodies.Myfoodies_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class FoodiesTest extends PeopleTestBase {

	private void follows(Store.User who, Store.User whom) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("iFollowId", gateway.store.newId());
		row.put("uid", who.uid);
		row.put("friendUid", whom.uid);
		gateway.store.table("follow").add(row);
	}

	/** C6: following and followers tabs, and the name filter. */
	@Test
	public void myFoodiesListsFollowingFollowersAndFilters() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		Store.User carol = gateway.store.addUser("13800000003", "secret3", "Carol");
		Store.User cathy = gateway.store.addUser("13800000004", "secret4", "Cathy");
		follows(me, bob);
		follows(carol, me);
		follows(cathy, me);
		Fragment page = openFromLeftMenu(R.id.lhs_myfoodies);
		assertTrue(String.valueOf(page), page instanceof Myfoodies_main);
		runServices();
		View v = page.getView();
		ListView list = (ListView) v.findViewById(R.id.list);
		List<String> texts = rowTexts(list);
		assertTrue(texts.toString(), texts.contains("Bob"));
		assertFalse(texts.contains("Carol"));

		v.findViewById(R.id.followerTab).performClick();
		texts = rowTexts(list);
		assertTrue(texts.toString(), texts.contains("Carol") && texts.contains("Cathy") && !texts.contains("Bob"));

		((EditText) v.findViewById(R.id.searchEdit)).setText("Cat");
		v.findViewById(R.id.searchButton).performClick();
		texts = rowTexts(list);
		assertTrue(texts.toString(), texts.contains("Cathy") && !texts.contains("Carol"));
		assertEquals(2, list.getAdapter().getCount());
	}
}
