/*
 * Robolectric tests that drive login, sign-up, token expiry and the background web service end to
 * end against the gateway that AppTestSupport provides, whose store the tests seed and then
 * inspect. Each test starts logged out, through the support class's @Before. It then either builds
 * RootContainerActivity and works its views, or runs BackgroundWebIntentService directly. The
 * checks fall on the shared session singleton, toasts, dialogs and the gateway's stored users and
 * tokens. Replies from the background service are caught by LocalBroadcastManager receivers, and
 * the offline test removes both the network and the gateway before calling again.
 */
package com.dalsario.binge.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.BackgroundWebIntentService;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.lhshome.LHS_HomePage;
import com.dalsario.binge.login.EPXLoginFragment;
import com.dalsario.binge.login.RegisterFragment;
import com.dalsario.binge.login.RegisterPersonDetailFragment;
import com.dalsario.binge.login.RegisterVerification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import gateway.Store;

/** The user's session: login, sign-up, expiry, offline replies, background calls. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AccountTestSupport {

	@Test
	public void userLogsInFromTheLeftPane() {
		// The account exists only on the gateway and nothing is stored on the device, unlike
		// loggedIn(), so the root opens with the login page in the left pane.
		gateway.store.addUser(PHONE, PASSWORD, "Ann");
		startRoot();
		Fragment login = page(root.leftFragment);
		assertTrue(login instanceof EPXLoginFragment);
		type(login.getView(), R.id.phone_edittext, PHONE);
		type(login.getView(), R.id.password_edittext, PASSWORD);
		click(login.getView(), R.id.login_button);
		// Login answers asynchronously, so the test waits until the left pane has swapped to the
		// home page rather than checking right after the click.
		waitFor(() -> page(root.leftFragment) instanceof LHS_HomePage);
		// The token the session holds must be one the gateway issued, which ties the session to
		// the server's reply.
		assertTrue(gateway.store.userTokens.containsKey(sessionUtil.getSession().getMainLoginInfo().iLoginToken));
		assertEquals("Ann", sessionUtil.getSession().getMainLoginInfo().iLoginUsername);
	}

	@Test
	public void loginChecksItsInputAndShowsTheServersError() {
		gateway.store.addUser(PHONE, PASSWORD, "Ann");
		startRoot();
		View v = page(root.leftFragment).getView();
		// With both fields empty the phone check comes first; the password check is only reached
		// once a phone is typed, and each is answered by its own toast.
		click(v, R.id.login_button);
		assertEquals(root.getString(R.string.phone_null), toast());
		type(v, R.id.phone_edittext, PHONE);
		click(v, R.id.login_button);
		assertEquals(root.getString(R.string.password_null), toast());
		// A password the app accepts locally but the server refuses is reported by the server's
		// message in a dialog, not in a toast.
		type(v, R.id.password_edittext, "wrong1");
		click(v, R.id.login_button);
		waitFor(() -> dialogTexts().contains("Wrong mobile number or password"));
		assertFalse(sessionUtil.getSession().isUserLogin());
		assertTrue(page(root.leftFragment) instanceof EPXLoginFragment);
	}

	@Test
	public void signUpByMobileInThreeSteps() throws Exception {
		startRoot();
		click(page(root.leftFragment).getView(), R.id.signup);
		// Sign-up opens a separate ModalActivityContainer, and Robolectric only records the
		// intent, so the test builds that activity from the intent itself.
		Intent next = shadowOf(root).getNextStartedActivity();
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, next).setup().get();
		idle();
		assertTrue(modalPage(modal) instanceof RegisterFragment);
		String mobile = "13912345678";
		// The number is entered on the app's own keypad through keyIn's taps, not with setText.
		keyIn(modalPage(modal).getView().findViewById(R.id.register_keyboard), mobile);
		click(modalPage(modal).getView(), R.id.next_button);
		// Next waits for the gateway's reply, after which the page becomes the verification page
		// and the gateway holds an SMS code for this number in smsCodes.
		waitFor(() -> modalPage(modal) instanceof RegisterVerification);

		View code = modalPage(modal).getView();
		// Confirming with no code entered is refused on the device with the sms_empty toast.
		click(code, R.id.epx_header_rightbutton);
		assertEquals(root.getString(R.string.sms_empty), toast());
		// The expected code is read back from the gateway's store, the only place the test can
		// learn it.
		keyIn(code.findViewById(R.id.epx_keyboard), gateway.store.smsCodes.get(mobile));
		click(code, R.id.epx_header_rightbutton);
		// No wait is needed here; the move to the details page takes no server reply, which is
		// also why a wrong code gets past this step in the next test.
		assertTrue(modalPage(modal) instanceof RegisterPersonDetailFragment);

		Fragment details = modalPage(modal);
		// Request code 323 with a "setpic" path is how the details page receives its avatar;
		// avatarFile() supplies a small file in the cache directory.
		details.onActivityResult(323, Activity.RESULT_OK, new Intent().putExtra("setpic", avatarFile()));
		type(details.getView(), R.id.register_username, "Bo");
		// "abc" is refused on the device with the passwordtoshort toast, and the seven-character
		// PASSWORD is then accepted.
		type(details.getView(), R.id.register_password, "abc");
		click(details.getView(), R.id.register_submit);
		assertEquals(root.getString(R.string.passwordtoshort), toast());
		type(details.getView(), R.id.register_password, PASSWORD);
		click(details.getView(), R.id.register_submit);
		// A successful registration finishes the modal, so that is the signal to wait for.
		waitFor(modal::isFinishing);

		Store.User bo = gateway.store.userByMobile(mobile);
		assertEquals("Bo", bo.name);
		// The avatar reached the gateway: the stored user's avatar is non-empty.
		assertTrue(bo.avatar.length() > 0);
		assertTrue(sessionUtil.getSession().isUserLogin());
		// Sign-up happened in the modal, so the root's left pane is only checked after the root
		// has been paused and resumed, as when the modal closes.
		rootController.pause().resume();
		idle();
		assertTrue(page(root.leftFragment) instanceof LHS_HomePage);
	}

	@Test
	public void signUpRefusesAShortOrTakenNumberAndAWrongCode() throws Exception {
		// PHONE is taken beforehand, so the second number check fails on the server with "already
		// registered".
		gateway.store.addUser(PHONE, PASSWORD, "Ann");
		startRoot();
		click(page(root.leftFragment).getView(), R.id.signup);
		ModalActivityContainer modal = nextModal(root);
		View number = modalPage(modal).getView();
		// Five digits are refused on the device with the wrongmobile toast.
		keyIn(number.findViewById(R.id.register_keyboard), "13800");
		click(number, R.id.next_button);
		assertEquals(root.getString(R.string.wrongmobile), toast());
		// The keypad appends, so "13800" followed by "000000" gives "13800000000", which is PHONE,
		// already taken.
		keyIn(number.findViewById(R.id.register_keyboard), "000000");
		click(number, R.id.next_button);
		waitFor(() -> dialogTexts().contains("This mobile number is already registered"));
		// A refused number leaves the modal on the number page.
		assertTrue(modalPage(modal) instanceof RegisterFragment);

		// The code is only checked with the last step: a wrong one is refused there.
		click(page(root.leftFragment).getView(), R.id.signup);
		// A second modal is opened from the root for a number nobody holds.
		ModalActivityContainer again = nextModal(root);
		keyIn(modalPage(again).getView().findViewById(R.id.register_keyboard), "13912345678");
		click(modalPage(again).getView(), R.id.next_button);
		waitFor(() -> modalPage(again) instanceof RegisterVerification);
		// The typed code always differs from the stored one: if the stored code is "000000" it
		// types "000001", and otherwise it types "000000".
		String wrong = gateway.store.smsCodes.get("13912345678").equals("000000") ? "000001" : "000000";
		keyIn(modalPage(again).getView().findViewById(R.id.epx_keyboard), wrong);
		click(modalPage(again).getView(), R.id.epx_header_rightbutton);
		Fragment details = modalPage(again);
		details.onActivityResult(323, Activity.RESULT_OK, new Intent().putExtra("setpic", avatarFile()));
		type(details.getView(), R.id.register_username, "Bo");
		type(details.getView(), R.id.register_password, PASSWORD);
		click(details.getView(), R.id.register_submit);
		// The wrong code is caught only at submit, by the server's dialog, and neither a session
		// nor a user is created.
		waitFor(() -> dialogTexts().contains("Wrong verification code"));
		assertFalse(sessionUtil.getSession().isUserLogin());
		assertEquals(null, gateway.store.userByMobile("13912345678"));
	}

	@Test
	public void expiredTokenEndsInTheExpiredSessionDialog() {
		// Logging in before the root starts gives the root a valid session from its first screen.
		Store.User ann = loggedIn();
		startRoot();
		// Every token is invalidated after login, so the next authenticated call gets an expiry
		// reply.
		gateway.store.expireTokens();
		Bundle args = new Bundle();
		args.putString("uid", String.valueOf(ann.uid));
		// Opening a profile starts a background service call, which only runs when
		// runStartedServices replays the started intents.
		root.pushToRightNewFragmentByName("userprofile", args);
		idle();
		runStartedServices();
		// The expiry reply both logs the session out and shows the expired dialog.
		assertTrue(dialogTexts().contains(root.getString(R.string.root_expired_title)));
		assertFalse(sessionUtil.getSession().isUserLogin());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the dialog brings the left pane back to the login page.
		idle();
		assertTrue(page(root.leftFragment) instanceof EPXLoginFragment);
	}

	@Test
	public void backgroundServiceRunsAnOpAndBroadcastsItsResult() {
		loggedIn();
		// The receiver must be registered before the service runs; local broadcasts are not kept
		// for receivers that register later.
		List<Intent> replies = listen("checkpwdmatch");
		runService(new Intent().putExtra("api", "checkpwdmatch").putExtra("password", PASSWORD));
		// One run of the service gives exactly one reply for the op.
		assertEquals(1, replies.size());
		assertTrue(replies.get(0).getBooleanExtra("success", false));
		// On success the raw JSON reply is under "jsonString", with iStatus 0.
		assertTrue(replies.get(0).getStringExtra("jsonString").contains("\"iStatus\":0"));

		runService(new Intent().putExtra("api", "checkpwdmatch").putExtra("password", "wrong1"));
		// A refusal from the server arrives with success false, genericErrorCode -888 and the
		// server's message in errorJsonMsg.
		assertFalse(replies.get(1).getBooleanExtra("success", true));
		assertEquals(-888, replies.get(1).getIntExtra("genericErrorCode", 0));
		assertTrue(replies.get(1).getStringExtra("errorJsonMsg").contains("Wrong password"));
	}

	@Test
	public void offlineACachedReplyIsServedAndAnUncachedOpFails() {
		loggedIn();
		List<Intent> replies = listen("checkpwdmatch");
		// This first run happens online and leaves a reply for this op and password that the
		// offline call below can reuse.
		runService(new Intent().putExtra("api", "checkpwdmatch").putExtra("password", PASSWORD));
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network and the gateway stopped, there is no server to reach.
		shadowOf(cm).setActiveNetworkInfo(null);
		gateway.stop();

		// The same op with the same password is answered as a success, with JSON identical to the
		// online reply.
		runService(new Intent().putExtra("api", "checkpwdmatch").putExtra("password", PASSWORD));
		assertTrue(replies.get(1).getBooleanExtra("success", false));
		assertEquals(replies.get(0).getStringExtra("jsonString"), replies.get(1).getStringExtra("jsonString"));
		// A different password has no earlier reply, so the call fails with -201.
		runService(new Intent().putExtra("api", "checkpwdmatch").putExtra("password", "other1"));
		assertFalse(replies.get(2).getBooleanExtra("success", true));
		assertEquals(-201, replies.get(2).getIntExtra("genericErrorCode", 0));
	}

	/**
	 * Writes a five-byte temp file into the app's cache directory and returns its path for the
	 * "setpic" extra.
	 */
	private static String avatarFile() throws java.io.IOException {
		File avatar = File.createTempFile("avatar", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
		try (FileOutputStream out = new FileOutputStream(avatar)) {
			out.write(new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3 });
		}
		return avatar.getPath();
	}

	/**
	 * Collects, in arrival order, every local broadcast for one op; the action is
	 * "com.dalsario.binge.intentserviceApi_" followed by the op name.
	 */
	private static List<Intent> listen(String op) {
		final List<Intent> got = new ArrayList<>();
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				got.add(intent);
			}
		}, new IntentFilter("com.dalsario.binge.intentserviceApi_" + op));
		return got;
	}

	/**
	 * Aims the intent at BackgroundWebIntentService and runs it in place; idle() then lets the
	 * broadcasts reach listen's receivers.
	 */
	private static void runService(Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), BackgroundWebIntentService.class);
		Robolectric.buildIntentService(BackgroundWebIntentService.class, intent).create().handleIntent();
		idle();
	}
}
