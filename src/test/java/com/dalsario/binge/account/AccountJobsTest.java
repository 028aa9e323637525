/*
 * Account and settings flows driven through the UI against the gateway's store. They cover logging
 * out, resetting a password by phone or, for a restaurant admin, by email, and saving profile
 * fields then reading them back after a new login. They also cover changing the phone number,
 * opening the terms page and showing the user's QR code. Each test taps and types as a user would,
 * waits for pages that appear only after gateway replies, then checks both the screen and the
 * records in gateway.store.
 */
package com.dalsario.binge.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.login.AdminLoginFragment;
import com.dalsario.binge.login.ChangePwd_Getcode;
import com.dalsario.binge.login.ChangePwd_Submit;
import com.dalsario.binge.login.EPXLoginFragment;
import com.dalsario.binge.set.ChangePhoneGetPWPage;
import com.dalsario.binge.set.ChangePhoneNewNumberPage;
import com.dalsario.binge.set.ChangePhoneWaitMessagePage;
import com.dalsario.binge.set.ChangeSuccessPage;
import com.dalsario.binge.set.UserAgreenFragment;
import com.dalsario.binge.set.setting_main;
import com.bellatix.bellatixApp.securityUtil.securityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import gateway.Store;

/** The account and settings jobs from where the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AccountTestSupport {

	/** Logged in, main screen up, settings opened from the left menu's settings button. */
	private ModalActivityContainer openSettings() {
		startRoot();
		// The left pane's "newcontent" epxfragment carries the button that opens settings in a new
		// modal container.
		epxfragment left = (epxfragment) root.leftFragment.getChildFragmentManager().findFragmentByTag("newcontent");
		left.getLeftButton().performClick();
		ModalActivityContainer modal = nextModal(root);
		assertTrue(modalPage(modal) instanceof setting_main);
		return modal;
	}

	private static String picture() throws Exception {
		// A small file in the cache folder; only its path is handed to the settings page as a
		// chosen picture.
		File f = File.createTempFile("pic", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[] { (byte) 0xff, (byte) 0xd8, 7, 7 });
		}
		return f.getPath();
	}

	@Test
	public void logoutFromSettingsShowsTheLoginPage() {
		loggedIn();
		String token = sessionUtil.getSession().getMainLoginInfo().iLoginToken;
		ModalActivityContainer modal = openSettings();
		click(modalPage(modal).getView(), R.id.dataSubmitButton);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Runs any service requests started by the logout before the gateway's token list is
		// checked.
		runStartedServices();
		assertTrue(modal.isFinishing());
		assertFalse(sessionUtil.getSession().isUserLogin());
		// The token read before logout must be gone from the gateway's store.
		assertFalse(gateway.store.userTokens.containsKey(token));
		assertTrue(page(root.leftFragment) instanceof EPXLoginFragment);
	}

	@Test
	public void forgottenPasswordIsResetByPhone() {
		Store.User ann = gateway.store.addUser(PHONE, PASSWORD, "Ann");
		startRoot();
		click(page(root.leftFragment).getView(), R.id.loginpage_forgetpassword);
		ModalActivityContainer modal = nextModal(root);
		View get = modalPage(modal).getView();
		assertTrue(modalPage(modal) instanceof ChangePwd_Getcode);
		// Asking for a code with the phone field empty is refused with the not-null toast.
		click(get, R.id.code_btn);
		assertEquals(root.getString(R.string.toast_content_not_null), toast());
		type(get, R.id.phone_input, PHONE);
		click(get, R.id.code_btn);
		// The submit page appears only after the gateway answers the code request, hence the wait.
		waitFor(() -> modalPage(modal) instanceof ChangePwd_Submit);

		View submit = modalPage(modal).getView();
		// Wrong inputs are tried in turn against the checks: "abc" is too short, then "newpasz"
		// does not match, then the code is missing, each with its own toast.
		type(submit, R.id.pwd_input, "abc");
		click(submit, R.id.submit_btn);
		assertEquals(root.getString(R.string.toast_pwd_length_error), toast());
		type(submit, R.id.pwd_input, "newpass");
		type(submit, R.id.confirm_input, "newpasz");
		click(submit, R.id.submit_btn);
		assertEquals(root.getString(R.string.toast_pwd_confirm_error), toast());
		type(submit, R.id.confirm_input, "newpass");
		click(submit, R.id.submit_btn);
		assertEquals(root.getString(R.string.toast_code_is_null), toast());
		// The code the gateway recorded for this phone stands in for the one a user would read
		// from an SMS.
		type(submit, R.id.code_input, gateway.store.smsCodes.get(PHONE));
		click(submit, R.id.submit_btn);
		waitFor(modal::isFinishing);
		assertEquals(root.getString(R.string.toast_password_change_succ), toast());

		View login = page(root.leftFragment).getView();
		type(login, R.id.phone_edittext, PHONE);
		type(login, R.id.password_edittext, "newpass");
		click(login, R.id.login_button);
		waitFor(() -> sessionUtil.getSession().isUserLogin());
		// The store's record holds the new password, and the login above succeeded with it.
		assertEquals("newpass", ann.password);
	}

	@Test
	public void restaurantAdminResetsItsPasswordByEmail() {
		Store.Resto resto = gateway.store.addResto("02100000000", "oldpass", "Noodle Bar");
		resto.email = "owner@noodle.example";
		startRoot();
		// The forgot_text link swaps the left pane over to AdminLoginFragment.
		tap(page(root.leftFragment).getView().findViewById(R.id.forgot_text));
		assertTrue(page(root.leftFragment) instanceof AdminLoginFragment);
		click(page(root.leftFragment).getView(), R.id.form_forgetpassword);
		ModalActivityContainer modal = nextModal(root);
		type(modalPage(modal).getView(), R.id.email_input, resto.email);
		click(modalPage(modal).getView(), R.id.code_btn);
		waitFor(() -> modalPage(modal) instanceof ChangePwd_Submit);
		View submit = modalPage(modal).getView();
		type(submit, R.id.pwd_input, "newpass");
		type(submit, R.id.confirm_input, "newpass");
		// The reset code for an email request is kept under the email address in the same smsCodes
		// map.
		type(submit, R.id.code_input, gateway.store.smsCodes.get(resto.email));
		click(submit, R.id.submit_btn);
		waitFor(modal::isFinishing);
		assertEquals("newpass", resto.password);
	}

	@Test
	public void savedProfileAndSettingsAreWhatShowsNext() throws Exception {
		Store.User ann = loggedIn();
		ModalActivityContainer modal = openSettings();
		Fragment settings = modalPage(modal);
		View v = settings.getView();
		type(v, R.id.statusEdit, "Hungry again");
		// Results are fed straight to the page as if its pickers had returned: 565 delivers the
		// city under sel_city. 656 and 655 each deliver a picture path under setpic, and between
		// them fill the avatar and background checked below.
		settings.onActivityResult(565, Activity.RESULT_OK, new Intent().putExtra("sel_city", "Shanghai"));
		settings.onActivityResult(656, Activity.RESULT_OK, new Intent().putExtra("setpic", picture()));
		settings.onActivityResult(655, Activity.RESULT_OK, new Intent().putExtra("setpic", picture()));
		click(v, R.id.sexLayout);
		// Clicking sexLayout here opens the date picker. Its month is zero-based, so 4 means May,
		// shown as "05" and saved as 1990-05-12.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(1990, 4, 12);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("05", ((TextView) v.findViewById(R.id.birthdaymonth)).getText().toString());
		// Each switch is tapped once from its starting state; the saved result expected is sex 1
		// and isSearch 0.
		v.findViewById(R.id.sexSwitch).performClick();
		v.findViewById(R.id.allowSearchIViewN).findViewById(R.id.sex_cell_switch).performClick();
		((setting_main) settings).getRightButton().performClick();
		waitFor(modal::isFinishing);

		assertEquals("Hungry again", ann.status);
		assertEquals("Shanghai", ann.location);
		assertEquals("1990-05-12", ann.birthday);
		assertEquals(1, ann.sex);
		assertTrue(ann.background.startsWith(gateway.baseUrl() + "/pic/background/"));
		assertEquals(0, ann.isSearch);
		assertTrue(ann.avatar.startsWith(gateway.baseUrl() + "/pic/avatar/"));

		// A new login brings the saved profile back from the gateway.
		sessionUtil.getSession().clearMainLoginInfo();
		loggedInAgain();
		View again = modalPage(openSettings()).getView();
		assertEquals("Hungry again", ((TextView) again.findViewById(R.id.statusEdit)).getText().toString());
		assertEquals("1990", ((TextView) again.findViewById(R.id.birthdayyear)).getText().toString());
		// The saved sex 1 and isSearch 0 come back as both switches unchecked.
		assertFalse(((CompoundButton) again.findViewById(R.id.sexSwitch)).isChecked());
		assertFalse(((CompoundButton) again.findViewById(R.id.allowSearchIViewN).findViewById(R.id.sex_cell_switch)).isChecked());
		assertEquals(ann.avatar, sessionUtil.getSession().getMainLoginInfo().iLoginUserAvatar);
		assertEquals(ann.background, sessionUtil.getSession().getMainLoginInfo().iUserLoginInfo.iUserBackgroundURL);
	}

	private void loggedInAgain() {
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
	}

	@Test
	public void phoneNumberChangesInFourPages() {
		Store.User ann = loggedIn();
		ModalActivityContainer settings = openSettings();
		click(modalPage(settings).getView(), R.id.phoneButton);
		// The phone-change pages open in a new modal container started from the settings one.
		ModalActivityContainer modal = nextModal(settings);
		assertTrue(modalPage(modal) instanceof ChangePhoneGetPWPage);
		View pw = modalPage(modal).getView();
		assertEquals(PHONE, ((TextView) pw.findViewById(R.id.changemobilepage_phone)).getText().toString());
		type(pw, R.id.changemobilepage_inputpw_edit, "wrong1");
		click(pw, R.id.changemobilepage_inputpw_submitbutton);
		// A wrong password shows the gateway's "Wrong password" text in a dialog and leaves the
		// page as it is.
		waitFor(() -> dialogTexts().contains("Wrong password"));
		type(pw, R.id.changemobilepage_inputpw_edit, PASSWORD);
		click(pw, R.id.changemobilepage_inputpw_submitbutton);
		waitFor(() -> modalPage(modal) instanceof ChangePhoneNewNumberPage);

		String mobile = "13700001111";
		// The new-number and code pages take digits through their own keyboard views, so input is
		// keyed in rather than typed.
		keyIn(modalPage(modal).getView().findViewById(R.id.changemobilepage_registerkeyboard), mobile);
		((newepxfragment) modalPage(modal)).getRightButton().performClick();
		waitFor(() -> modalPage(modal) instanceof ChangePhoneWaitMessagePage);
		keyIn(modalPage(modal).getView().findViewById(R.id.first_keybord), gateway.store.smsCodes.get(mobile));
		((newepxfragment) modalPage(modal)).getRightButton().performClick();
		waitFor(() -> modalPage(modal) instanceof ChangeSuccessPage);
		// The gateway's store now holds the new number on the same user's record.
		assertEquals(mobile, ann.mobile);

		click(modalPage(modal).getView(), R.id.ok_btn);
		// Confirming the change signs the user out, and the left pane falls back to the login
		// page.
		runStartedServices();
		assertFalse(sessionUtil.getSession().isUserLogin());
		assertTrue(page(root.leftFragment) instanceof EPXLoginFragment);
	}

	@Test
	public void termsPageOpensFromSettings() {
		loggedIn();
		ModalActivityContainer settings = openSettings();
		click(modalPage(settings).getView(), R.id.privacy);
		ModalActivityContainer modal = nextModal(settings);
		assertTrue(modalPage(modal) instanceof UserAgreenFragment);
		WebView web = (WebView) modalPage(modal).getView().findViewById(R.id.userargree_WV);
		// The WebView must have been asked to load the terms URL.
		assertEquals("http://terms.example/tc/user.htm", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void myQrCarriesTheSignedUserCode() throws Exception {
		Store.User ann = loggedIn();
		ModalActivityContainer settings = openSettings();
		click(modalPage(settings).getView(), R.id.aboutMeLayoutModi);
		// The decoded QR text must be the qr link whose d value is signQRCode applied to op, id
		// and type, with id the signed-in user's uid.
		assertEquals("http://qrhost.example/qr?d=" + securityUtil.signQRCode("op=1&id=" + ann.uid + "&type=3"), shownQrText());
	}
}
