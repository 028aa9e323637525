/*
 * Base for the Robolectric tests. Before each test it starts a GatewayServer, grants runtime
 * permissions and clears static singletons and the LocalBroadcastManager instance, so state from
 * an earlier test does not leak in. After each test it stops the server. Subclasses drive the app
 * through the helpers: waitFor and idle run work queued on the main looper, where replies are
 * delivered. login and runServices push a session and BackgroundWebIntentService requests through.
 * page, modalPage, visibleTexts and shownQrText read back what the screen shows.
 */
package com.dalsario.binge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.sessionUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import gateway.GatewayServer;

/**
 * What the tests share: the gateway stand-in running, the permissions an installed build
 * (targetSdk 22) holds, the main looper idled while replies come in, and page lookups.
 */
public abstract class AppTestSupport {

	/**
	 * Set afresh in startGateway before each test and stopped in stopGateway; subclasses read its
	 * store to seed accounts and to check what the app saved.
	 */
	protected GatewayServer gateway;

	@Before
	public void startGateway() throws Exception {
		// Sends Robolectric's captured log output to standard out, so the app's log lines appear
		// in the test output.
		org.robolectric.shadows.ShadowLog.stream = System.out;
		gateway = GatewayServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// Granted on the shadow application, so the app's checks for these five permissions
		// succeed without any prompt.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
		// Static, so without this reset it would keep whatever an earlier test assigned.
		RootContainerActivity.rootPauseHandler = null;
		// Singletons outlive a test in the sandbox; each test starts from a fresh install.
		for (Class<?> c : new Class<?>[] { com.dalsario.binge.api_util.sessionUtil.class,
				com.dalsario.binge.api_util.RestoSessionUtil.class, com.dalsario.binge.api_util.DatabaseUtil.class,
				com.dalsario.binge.api_util.MessagingDatabaseHelper.class,
				com.dalsario.binge.contactList.ContactManage.class,
				com.dalsario.binge.dealRoUserReply.UserRoSysn.class, com.dalsario.binge.util.DealUtils.class }) {
			// Each listed class must declare a static field named instance; getDeclaredField
			// throws NoSuchFieldException otherwise, which fails the setup of every test.
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// DealUtils also keeps a static lastClickTime; resetting it to 0 stops a click time left
		// by an earlier test from affecting clicks in this one.
		java.lang.reflect.Field click = com.dalsario.binge.util.DealUtils.class.getDeclaredField("lastClickTime");
		click.setAccessible(true);
		click.set(null, 0L);
		// mInstance is LocalBroadcastManager's static singleton; once it is null, getInstance
		// builds a new manager, so receivers registered by an earlier test's activities no longer
		// get this test's broadcasts.
		java.lang.reflect.Field lbm = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
		lbm.setAccessible(true);
		lbm.set(null, null);
	}

	@After
	public void stopGateway() {
		gateway.stop();
	}

	/** Runs the main looper until cond holds (gateway replies arrive on it), at most 10 s. */
	public static void waitFor(java.util.function.BooleanSupplier cond) {
		// The deadline is wall-clock time, so a condition that never holds fails with "timed out"
		// after about 10 s instead of hanging the run.
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Idling runs every task already queued on the main looper; the 20 ms sleep gives work
			// on other threads time to post its results before the next check.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Signs an account in through the app's own session. */
	protected static void login(String mobile, String password) {
		// A one-element array, because the anonymous callback may only capture effectively final
		// variables but must still flip the flag.
		final boolean[] done = new boolean[1];
		sessionUtil.getSession().login(mobile, password, new sessionUtil.loginCallback() {
			public void userLoginSuccess(boolean first) { done[0] = true; }
			public void userLoginFailWithError(int a, int b, String m) { throw new AssertionError(m); }
		});
		waitFor(() -> done[0]);
	}

	/** Runs the BackgroundWebIntentService requests started so far, as Android would. */
	protected static void runServices() {
		Intent i;
		// getNextStartedService removes each intent it returns, so the loop ends once every
		// started service has been taken; intents for other services are dropped without running.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (BackgroundWebIntentService.class.getName().equals(i.getComponent().getClassName())) {
				// create() then handleIntent() runs the service's work for this intent on the test
				// thread before the next intent is taken.
				Robolectric.buildIntentService(BackgroundWebIntentService.class, i).create().handleIntent();
			}
		}
	}

	/** The page shown in a container: its "newcontent" epxfragment's "content", or the page itself. */
	public static Fragment page(Fragment container) {
		Fragment f = container.getChildFragmentManager().findFragmentByTag("newcontent");
		// No "newcontent" child in the container gives null rather than the container itself.
		if (f == null) {
			return null;
		}
		Fragment content = f.getChildFragmentManager().findFragmentByTag("content");
		return content != null ? content : f;
	}

	public static Fragment modalPage(FragmentActivity modal) {
		Fragment f = modal.getSupportFragmentManager().findFragmentByTag("newcontent");
		// Unlike page, a missing "newcontent" fragment is not checked first: content stays null
		// and f, also null, is returned.
		Fragment content = f == null ? null : f.getChildFragmentManager().findFragmentByTag("content");
		return content != null ? content : f;
	}

	/** The texts a person sees in a view tree. */
	public static List<String> visibleTexts(View v) {
		List<String> out = new ArrayList<>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A view that is not VISIBLE is skipped along with its whole subtree, so hidden children
		// never add text.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			// Whitespace-only texts are left out and the rest are trimmed, so callers match
			// against trimmed strings.
			if (t != null && t.toString().trim().length() > 0) {
				out.add(t.toString().trim());
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The text of the QR code the latest dialog shows. */
	public static String shownQrText() throws Exception {
		// Throws if no dialog was shown, if the dialog has no image_qr view, or if its drawable is
		// not a BitmapDrawable.
		View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
		android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) dialog
				.findViewById(com.dalsario.binge.R.id.image_qr)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// ZXing reads the ARGB pixels through a luminance source and binarizer; decode throws if
		// it finds no QR code in the bitmap.
		return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
				new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(
						qr.getWidth(), qr.getHeight(), pixels)))).getText();
	}
}
