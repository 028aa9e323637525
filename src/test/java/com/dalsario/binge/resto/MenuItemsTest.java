package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.dealRestoMenu.AdminMenuCategoriePage;
import com.dalsario.binge.dealRestoMenu.RestoMenu_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MenuItemsTest extends RestoTestSupport {

	/** From the admin home, "+" on the categories page creates the category "Noodles"; the dish page stays open on it. */
	private View newCategory() {
		left().getView().findViewById(R.id.btn_orders).performClick();
		waitFor(() -> left() instanceof AdminMenuCategoriePage);
		((toolbarConfigInterface) left().getParentFragment()).getRightButton().performClick();
		waitFor(() -> left() instanceof RestoMenu_Main);
		View page = left().getView();
		((EditText) page.findViewById(R.id.et_cate_name)).setText("Noodles");
		page.findViewById(R.id.bt_cate_create).performClick();
		serve(() -> gateway.store.find("category", "iName", "Noodles") != null);
		waitFor(() -> page.findViewById(R.id.rl_cate_name_layout).getVisibility() == View.GONE);
		return page;
	}

	/** A new category's photos become its dishes, and the categories page lists it with them. */
	@Test
	public void newCategoryPhotosBecomeDishes() throws Exception {
		startSignedIn();
		View page = newCategory();
		addPhotos(page, 2);
		page.findViewById(R.id.bt_activity_main_backPage).performClick();
		waitFor(() -> left() instanceof AdminMenuCategoriePage);
		GridView grid = (GridView) left().getView().findViewById(R.id.categorygridview);
		serve(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1
				&& visibleTexts(grid.getAdapter().getView(0, null, grid)).contains("0/2"));
	}

	/** The owner changes the price of the selected dish, taps it, changes it back, taps it again, then sets another price: that one is saved. */
	@Test
	public void editOnSelectedDishIsSaved() throws Exception {
		startSignedIn();
		View page = newCategory();
		addPhotos(page, 1);
		RecyclerView items = (RecyclerView) page.findViewById(R.id.rl_menu_item_list);
		RecyclerView.ViewHolder dish = items.getAdapter().createViewHolder(items, 0);
		items.getAdapter().bindViewHolder(dish, 0);
		EditText price = (EditText) page.findViewById(R.id.priceEditText);
		String first = price.getText().toString();
		for (String p : new String[] { "20", first }) {
			price.setText(p);
			dish.itemView.performClick();
		}
		((EditText) page.findViewById(R.id.et_name)).setText("Beef noodles");
		price.setText("25");
		page.findViewById(R.id.bt_activity_main_goPage).performClick();
		serve(() -> gateway.store.find("menu", "iItemName", "Beef noodles") != null);
		assertEquals(25f, ((Number) gateway.store.find("menu", "iItemName", "Beef noodles").get("iPrice")).floatValue(), 0.001f);
	}

	@Test
	public void dishIsNamedPricedAndSaved() throws Exception {
		startSignedIn();
		// Two photos become two dishes; one is named and priced, the other goes out untouched.
		Map<String, Object> item = addDish("Hot and sour soup", "18", 2);
		assertEquals(18f, ((Number) item.get("iPrice")).floatValue(), 0.001f);
		assertEquals(true, item.get("isFinish"));
		GridView grid = (GridView) left().getView().findViewById(R.id.categorygridview);
		serve(() -> visibleTexts(grid.getAdapter().getView(0, null, grid)).contains("1/2"));
		assertTrue(visibleTexts(grid.getAdapter().getView(0, null, grid)).contains("Soups"));
	}
}
