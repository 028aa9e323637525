/*
 * Startup tests. They check that the application object is the running one and is not a debug
 * build, and that the launcher stops at its warning dialog without starting anything. They also
 * check that the five welcome pages lead to RootContainerActivity, that the main screen shows
 * login on the left and home on the right, and that pushing then popping a page on the right pane
 * returns to home.
 */
package com.dalsario.binge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.login.EPXLoginFragment;
import com.dalsario.binge.logo.LogoActivity;
import com.dalsario.binge.logo.WelcomePage;
import com.dalsario.binge.myhistory.HistoryMainPage;
import com.dalsario.binge.rhshome.RHS_HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

	@Test
	public void applicationStartsAsAReleaseBuild() {
		assertSame(RuntimeEnvironment.getApplication(), BellaTixApplication.getInstance());
		assertTrue(!BellaTixApplication.isDebug());
	}

	@Test
	public void unsignedLauncherStopsAtExitDialog() {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(visibleTexts(dialog.getWindow().getDecorView())
				.contains(logo.getString(R.string.Illegal_binge_warning)));
		// Null means the launcher started no further activity behind the dialog.
		assertNull(shadowOf(logo).getNextStartedActivity());
	}

	@Test
	public void welcomePagesLeadToMainScreen() {
		// The contentFragment extra names the page class the container is asked to show; modalPage
		// finds it afterwards.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModalActivityContainer.class);
		intent.putExtra("contentFragment", WelcomePage.class.getName());
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, intent).setup().get();
		idle();
		Fragment welcome = modalPage(modal);
		ViewPager pager = (ViewPager) welcome.getView().findViewById(R.id.welcome_page_ViewPager);
		assertEquals(5, pager.getAdapter().getCount());
		// Index 4 is the last of the five pages. The pager also keeps neighbouring pages as
		// children, so the start button is taken from whichever child shows it as VISIBLE.
		pager.setCurrentItem(4);
		idle();
		View start = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View b = pager.getChildAt(i).findViewById(R.id.imageButton_start);
			if (b != null && b.getVisibility() == View.VISIBLE) {
				start = b;
			}
		}
		start.performClick();
		Intent next = shadowOf(modal).getNextStartedActivity();
		assertEquals(RootContainerActivity.class.getName(), next.getComponent().getClassName());
		// Starting the main screen also finishes the welcome container.
		assertTrue(modal.isFinishing());
	}

	@Test
	public void mainScreenShowsLoginLeftAndHomeRight() {
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		// The application must point at this activity as its root once it is set up.
		assertSame(root, BellaTixApplication.getInstance().getRootActivity());
		assertTrue(page(root.leftFragment) instanceof EPXLoginFragment);
		assertTrue(page(root.rightFragment) instanceof RHS_HomePage);
	}

	@Test
	public void pageIsPushedAndPopped() {
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		// The page is wrapped in an epxfragment before the push, since page() looks for a
		// "content" child inside "newcontent".
		epxfragment epx = new epxfragment();
		epx.configureWithContent(new HistoryMainPage());
		root.pushNewContentFragment(false, epx);
		idle();
		assertTrue(page(root.rightFragment) instanceof HistoryMainPage);
		root.popContentFragment();
		idle();
		// Popping reveals the home page that was beneath the pushed one.
		assertTrue(page(root.rightFragment) instanceof RHS_HomePage);
	}
}
