package com.dalsario.binge.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.sessionUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import gateway.Store;

/** What the account tests share: a fresh session, the main screen, taps, typing, dialogs. */
public abstract class AccountTestSupport extends AppTestSupport {

	protected static final String PHONE = "13800000000";
	protected static final String PASSWORD = "secret1";

	protected ActivityController<RootContainerActivity> rootController;
	protected RootContainerActivity root;

	@Before
	public void freshSession() {
		// sessionUtil is a process-wide singleton: start each test logged out.
		sessionUtil.getSession().clearMainLoginInfo();
	}

	protected RootContainerActivity startRoot() {
		rootController = Robolectric.buildActivity(RootContainerActivity.class).setup();
		root = rootController.get();
		idle();
		return root;
	}

	/** An account on the gateway, logged in through the app's own session. */
	protected Store.User loggedIn() {
		Store.User u = gateway.store.addUser(PHONE, PASSWORD, "Ann");
		RuntimeEnvironment.getApplication().getSharedPreferences("loginStore", 0).edit()
				.putString("loginPhone", PHONE).commit();
		final boolean[] done = new boolean[1];
		sessionUtil.getSession().login(PHONE, PASSWORD, new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean first) {
				done[0] = true;
			}

			public void userLoginFailWithError(int a, int b, String m) {
				throw new AssertionError("login failed " + a);
			}
		});
		waitFor(() -> done[0]);
		return u;
	}

	/** A finger down and up on a view (the app's keypads act on touch-up). */
	protected static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	protected static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	protected static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	protected static String toast() {
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	protected static List<String> dialogTexts() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? java.util.Collections.<String>emptyList()
				: visibleTexts(d.getWindow().getDecorView());
	}

	/** Types digits on one of the app's RegisterKeyboards. */
	protected static void keyIn(View keyboard, String digits) {
		int[] keys = { R.id.registerKeyboardButton0, R.id.registerKeyboardButton1, R.id.registerKeyboardButton2,
				R.id.registerKeyboardButton3, R.id.registerKeyboardButton4, R.id.registerKeyboardButton5,
				R.id.registerKeyboardButton6, R.id.registerKeyboardButton7, R.id.registerKeyboardButton8,
				R.id.registerKeyboardButton9 };
		for (char c : digits.toCharArray()) {
			tap(keyboard.findViewById(keys[c - '0']));
		}
	}

	/** The modal page that an activity has just started (its intent as the app built it). */
	protected static ModalActivityContainer nextModal(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, next).setup().get();
		idle();
		return modal;
	}

	/** Runs the BackgroundWebIntentService calls the app has started, as the system would. */
	protected static void runStartedServices() {
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(BackgroundWebIntentService.class.getName())) {
				Robolectric.buildIntentService(BackgroundWebIntentService.class, i).create().handleIntent();
			}
		}
		idle();
	}
}
