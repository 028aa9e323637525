package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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

	/** On the own page, Hide slides the header away into the full page with its menu bar; Show brings it back. */
	@Test
	public void ownPageHidesHeaderIntoFullPage() {
		startSignedIn();
		left().getView().findViewById(R.id.btn_setting).performClick();
		idle();
		RestoFragment page = (RestoFragment) left();
		serve(() -> visibleTexts(page.getView()).contains("Bistro Two"));
		View menuBar = page.getView().findViewById(R.id.rhs_menuBar);
		assertEquals(View.GONE, menuBar.getVisibility());
		page.getView().findViewById(R.id.rhs_leftTabHide).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, menuBar.getVisibility());
		page.getView().findViewById(R.id.rhs_rightTabShow).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertEquals(View.GONE, menuBar.getVisibility());
	}
}
