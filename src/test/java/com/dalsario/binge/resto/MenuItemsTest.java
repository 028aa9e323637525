package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.dealRestoMenu.AdminMenuCategoriePage;
import com.dalsario.binge.dealRestoMenu.RestoMenu_Main;
import com.dalsario.binge.widget.PhotoChooseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MenuItemsTest extends RestoTestSupport {

	/** "+" opens the new-category form; its Create sends the name, and the categories page lists both. */
	@Test
	public void categoryIsAddedFromPlus() {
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
		GridView grid = openCategories();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		waitFor(() -> left() instanceof RestoMenu_Main);
		View page = left().getView();

		// A photo from the album is uploaded at once and becomes an unfinished dish.
		page.findViewById(R.id.ib_photo_button).performClick();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.LinearLayout2));
		ShadowActivity.IntentForResult album = shadowOf(root).getNextStartedActivityForResult();
		assertEquals("com.dalsario.binge.albumpage.AlbumsActivity", album.intent.getStringExtra("contentFragment"));
		File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dish.jpg");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		Intent picked = new Intent();
		picked.putExtra("fromwhere", PhotoChooseDialog.RESTO_MENU_KEY);
		picked.putStringArrayListExtra(PhotoChooseDialog.RESTO_MENU_KEY, new ArrayList<>(Arrays.asList(pic.getAbsolutePath())));
		shadowOf(root).receiveResult(album.intent, Activity.RESULT_OK, picked);
		RecyclerView items = (RecyclerView) page.findViewById(R.id.rl_menu_item_list);
		serve(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 1);
		Map<String, Object> item = gateway.store.table("menu").get(0);
		assertEquals(false, item.get("isFinish"));
		((EditText) page.findViewById(R.id.et_name)).setText("Hot and sour soup");
		((EditText) page.findViewById(R.id.priceEditText)).setText("18");
		page.findViewById(R.id.bt_activity_main_goPage).performClick();
		serve(() -> "Hot and sour soup".equals(item.get("iItemName")));
		assertEquals(18f, ((Number) item.get("iPrice")).floatValue(), 0.001f);
		assertEquals(true, item.get("isFinish"));
	}
}
