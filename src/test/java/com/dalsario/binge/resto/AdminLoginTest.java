/*
 * Logs a restaurant in through the diner login page: a touch on the "forgot" text swaps the left
 * slot to the admin login, and the mobile and password typed there must land on AdminHome with the
 * restaurant session signed in. The restaurant is added to the gateway store before the root
 * activity is built, so the login has an account to match.
 */
package com.dalsario.binge.resto;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.deal.AdminHome;
import com.dalsario.binge.login.AdminLoginFragment;
import com.dalsario.binge.login.EPXLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdminLoginTest extends RestoTestSupport {

	@Test
	public void restaurantLogsInFromLoginPage() {
		gateway.store.addResto("13900000001", "pw123", "Chez Test");
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		EPXLoginFragment login = (EPXLoginFragment) page(root.leftFragment);
		View forgot = login.getView().findViewById(R.id.forgot_text);
		// A DOWN and then an UP event are sent, each stamped with the current uptime; the next
		// page is read only after idle() has run the swap.
		forgot.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		forgot.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
		AdminLoginFragment admin = (AdminLoginFragment) page(root.leftFragment);
		((EditText) admin.getView().findViewById(R.id.inputID)).setText("13900000001");
		((EditText) admin.getView().findViewById(R.id.inputPassword)).setText("pw123");
		admin.getView().findViewById(R.id.loginButton).performClick();
		// The page is polled until AdminHome replaces the login; then the session and the
		// restaurant's name on screen are checked.
		waitFor(() -> page(root.leftFragment) instanceof AdminHome);
		assertTrue(RestoSessionUtil.getSession().isUserLogin());
		assertTrue(visibleTexts(root.leftFragment.getView()).contains("Chez Test"));
	}
}
