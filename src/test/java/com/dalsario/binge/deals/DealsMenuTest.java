/*
 * Opens a dish page from seeded menu data and checks its like button and its comment screen.
 * openDish adds a restaurant and two dishes to the gateway, pushes MenuFood_main for the first
 * menu row, and waits for the restaurant name to load. Each test then acts on that page and waits
 * for the gateway's like or comment table to gain a row.
 */
package com.dalsario.binge.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.dealMenuFood.MenuFood_Comment;
import com.dalsario.binge.dealMenuFood.MenuFood_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import gateway.Store;

/** A dish's page, its likes and comments. */
@RunWith(RobolectricTestRunner.class)
public class DealsMenuTest extends DealsTestSupport {

	private MenuFood_main openDish() {
		Store.Resto resto = gateway.store.addResto("13900000001", "pw", "Noodle Bar");
		// The address is set so the dish page has it to show, which the first test asserts.
		resto.address = "1 Main St";
		for (String name : new String[] { "Beef noodles", "Dumplings" }) {
			Map<String, Object> dish = new LinkedHashMap<>();
			// newId gives each dish its own iId.
			dish.put("iId", gateway.store.newId());
			dish.put("iRid", resto.rid);
			dish.put("iItemName", name);
			dish.put("iDescription", "House special");
			dish.put("iPrice", 32f);
			dish.put("iImageURL", "");
			gateway.store.table("menu").add(dish);
		}
		// as the restaurant's menu opens a dish
		epxfragment f = new epxfragment();
		// The dish that opens is the first row of the menu table.
		int id = (Integer) gateway.store.table("menu").get(0).get("iId");
		f.configureWithContent(MenuFood_main.newInstance(f, id, -1, null, null));
		MenuFood_main dish = push(f);
		// The restaurant name appears only after the dish loads, so its arrival means the page is
		// ready.
		settle(() -> visibleTexts(dish.getView()).contains("Noodle Bar"));
		return dish;
	}

	@Test
	public void dishPageLikeAndFavourite() {
		signIn();
		MenuFood_main dish = openDish();
		assertTrue(visibleTexts(dish.getView()).contains("1 Main St"));
		((epxfragment) dish.getParentFragment()).getRightButton().performClick();
		// The container's right button records exactly one like in the gateway.
		settle(() -> gateway.store.table("like").size() == 1);
		// The page records this like with type 6.
		assertEquals(6, gateway.store.table("like").get(0).get("type"));
	}

	@Test
	public void dishCommentsShowAndTakeAComment() {
		signIn();
		MenuFood_main dish = openDish();
		// This icon opens the comment screen on the right side.
		dish.getView().findViewById(R.id.bookmark_icon).performClick();
		idle();
		Fragment comments = page(root.rightFragment);
		assertTrue(comments instanceof MenuFood_Comment);
		View v = comments.getView();
		// the lists load first; then the input bar opens the editor
		settle(() -> {
			// The click is retried each round because the input bar opens the editor only after
			// the lists have loaded.
			v.findViewById(R.id.menu_input_view).performClick();
			return v.findViewById(R.id.edit_fragContainer).getVisibility() == View.VISIBLE;
		});
		EditText text = (EditText) v.findViewById(R.id.et_edittextemoji_text);
		text.setText("Great noodles");
		// the keyboard's send key (the editor's send button is wired to ids it doesn't have)
		text.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
		// One row in the comment table means the comment sent by the send key reached the gateway.
		settle(() -> gateway.store.table("comment").size() == 1);
		ListView list = (ListView) v.findViewById(R.id.menu_comment_listview);
		// The list reloads and draws the new comment.
		settle(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
				&& rowTexts(list).contains("Great noodles"));
	}
}
