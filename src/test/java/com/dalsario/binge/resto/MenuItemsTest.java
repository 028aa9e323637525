package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.dalsario.binge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MenuItemsTest extends RestoTestSupport {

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
