package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dalsario.binge.R;
import com.dalsario.binge.dealRestoMenu.AdminMenuCategoriePage;
import com.dalsario.binge.dealRestoMenu.RestoMenu_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MenuItemsTest extends RestoTestSupport {

	@Test
	public void dishIsNamedPricedAndSaved() {
		startSignedIn();
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("iId", gateway.store.newId());
		c.put("iRid", resto.rid);
		c.put("iName", "Soups");
		c.put("iIsDeal", 0);
		gateway.store.table("category").add(c);
		// A dish photo uploaded earlier, not yet named or priced.
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("iId", gateway.store.newId());
		item.put("iRid", resto.rid);
		item.put("iCategoryId", c.get("iId"));
		item.put("iItemName", "");
		item.put("iDescription", "");
		item.put("iPrice", 0f);
		item.put("iImageURL", "menu/1.jpg");
		item.put("iSpicy", 0);
		item.put("iSpecial", 0);
		item.put("isFinish", false);
		gateway.store.table("menu").add(item);
		left().getView().findViewById(R.id.btn_orders).performClick();
		waitFor(() -> left() instanceof AdminMenuCategoriePage);
		GridView grid = (GridView) left().getView().findViewById(R.id.categorygridview);
		serve(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		idle();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		waitFor(() -> left() instanceof RestoMenu_Main);
		View page = left().getView();
		RecyclerView items = (RecyclerView) page.findViewById(R.id.rl_menu_item_list);
		waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 1);
		((EditText) page.findViewById(R.id.et_name)).setText("Hot and sour soup");
		((EditText) page.findViewById(R.id.priceEditText)).setText("18");
		page.findViewById(R.id.bt_activity_main_goPage).performClick();
		serve(() -> "Hot and sour soup".equals(item.get("iItemName")));
		assertEquals(18f, ((Number) item.get("iPrice")).floatValue(), 0.001f);
		assertEquals(true, item.get("isFinish"));
	}
}
