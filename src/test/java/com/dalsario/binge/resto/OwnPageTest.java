package com.dalsario.binge.resto;

import static org.junit.Assert.assertTrue;

import com.dalsario.binge.R;
import com.dalsario.binge.restoMain.RestoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner opens the restaurant's own public page from the admin home. */
@RunWith(RobolectricTestRunner.class)
public class OwnPageTest extends RestoTestSupport {

	@Test
	public void ownerOpensOwnPage() {
		startSignedIn();
		left().getView().findViewById(R.id.btn_setting).performClick();
		idle();
		assertTrue(left() instanceof RestoFragment);
		RestoFragment page = (RestoFragment) left();
		serve(() -> visibleTexts(page.getView()).contains("Bistro Two"));
	}
}
