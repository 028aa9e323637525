package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

	/** "+" opens the new-category form; its Create sends the name, and the categories page lists both. */
	@Test
	public void categoryIsAddedFromPlus() {
		startSignedIn();
		openCategories();
		((toolbarConfigInterface) left().getParentFragment()).getRightButton().performClick();
		waitFor(() -> left() instanceof RestoMenu_Main);
		View page = left().getView();
		((EditText) page.findViewById(R.id.et_cate_name)).setText("Noodles");
		page.findViewById(R.id.bt_cate_create).performClick();
		serve(() -> gateway.store.find("category", "iName", "Noodles") != null);
		waitFor(() -> page.findViewById(R.id.rl_cate_name_layout).getVisibility() == View.GONE);
		page.findViewById(R.id.bt_activity_main_backPage).performClick();
		waitFor(() -> left() instanceof AdminMenuCategoriePage);
		GridView grid = (GridView) left().getView().findViewById(R.id.categorygridview);
		serve(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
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
