/*
 * Signs restaurants up through the register page that the admin login opens. fill clears both
 * sessions, builds a new root activity, goes from the diner login to the admin login, presses the
 * toolbar's right button, builds the started modal and types every field; signUp then submits and
 * waits for the thank-you page, and TableQrTest calls it to make restaurants of its own. The city
 * is picked by sending the local broadcast the page listens for, with "sel_city" set to Hangzhou.
 * One test leaves the city out and expects an alert with no account made; the other signs up,
 * signs in as the owner and reads the default opening hours in the settings.
 */
package com.dalsario.binge.resto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.Container.toolbarConfigInterface;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.api_util.sessionUtil;
import com.dalsario.binge.deal.Admin_setpage;
import com.dalsario.binge.login.AdminRegisterFinishHint;
import com.dalsario.binge.login.AdminRegisterPage;
import com.dalsario.binge.login.EPXLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class AdminRegisterTest extends RestoTestSupport {

	/**
	 * The view found under id must be an EditText, or the cast fails.
	 */
	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** An owner signs a restaurant up on the register page that the admin login opens; the page then thanks them. */
	public static ModalActivityContainer signUp(String name, String mobile) {
		// Fills the form with a city picked, since without one the page refuses the submit, as the
		// test below shows.
		ModalActivityContainer modal = fill(name, mobile, true);
		modalPage(modal).getView().findViewById(R.id.rest_admin_register_dialog_submit_button_id).performClick();
		waitFor(() -> modalPage(modal) instanceof AdminRegisterFinishHint);
		return modal;
	}

	/** The register page that the admin login opens, with every field typed in; the city is picked only if asked. */
	private static ModalActivityContainer fill(String name, String mobile, boolean pickCity) {
		// Both sessions are cleared first so that the new root activity opens on the diner login
		// page, which the next lines cast to EPXLoginFragment.
		RestoSessionUtil.getSession().clearRestoLoginInfo();
		sessionUtil.getSession().clearMainLoginInfo();
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		View forgot = ((EPXLoginFragment) page(root.leftFragment)).getView().findViewById(R.id.forgot_text);
		// Here a lone ACTION_UP is dispatched, and the test relies on it to open the admin login.
		forgot.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
		// The admin login page sits under the left fragment as the child tagged "newcontent"; its
		// toolbar's right button starts the register page.
		toolbarConfigInterface bar = (toolbarConfigInterface) root.leftFragment.getChildFragmentManager()
				.findFragmentByTag("newcontent");
		bar.getRightButton().performClick();
		Intent next = shadowOf(root).getNextStartedActivity();
		assertEquals(AdminRegisterPage.class.getName(), next.getStringExtra("contentFragment"));
		// The modal is built from the very intent that was started, so its extras pick the
		// register page.
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, next).setup().get();
		idle();
		View form = modalPage(modal).getView();
		type(form, R.id.rest_admin_register_dialog_rest_name_edittext_id, name);
		type(form, R.id.rest_admin_register_dialog_address_edittext_id, "1 West Lake Rd");
		type(form, R.id.rest_admin_register_dialog_postcode_edittext_id, "310000");
		type(form, R.id.rest_admin_register_dialog_rest_phone_edittext_id, "057188888888");
		type(form, R.id.rest_admin_register_dialog_username_edittext_id, "Li");
		type(form, R.id.rest_admin_register_dialog_telephone_edittext_id, mobile);
		type(form, R.id.rest_admin_register_dialog_email_edittext_id, "li@noodle.example");
		if (pickCity) {
			// The city comes in as a local broadcast with action
			// "com.dalsario.binge.post.selcity"; idle() lets the page handle it before fill
			// returns.
			Intent city = new Intent("com.dalsario.binge.post.selcity");
			city.putExtra("sel_city", "Hangzhou");
			LocalBroadcastManager.getInstance(modal).sendBroadcast(city);
			idle();
		}
		return modal;
	}

	/** Every field filled but no city picked: the page alerts that the city is missing and makes no account. */
	@Test
	public void signUpWithoutCityIsRefused() {
		ModalActivityContainer modal = fill("Noodle House", "13911112222", false);
		modalPage(modal).getView().findViewById(R.id.rest_admin_register_dialog_submit_button_id).performClick();
		idle();
		// The alert's text is the city title string followed directly by the no-value string, and
		// no restaurant may exist under the mobile number.
		assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(
				modal.getString(R.string.rest_admin_register_city_title) + modal.getString(R.string.rest_admin_register_no_value)));
		assertNull(gateway.store.restoByMobile("13911112222"));
	}

	/** Signed up without opening hours, the restaurant is open all day, every day, as its settings show. */
	@Test
	public void restaurantSignsUpFromAdminLoginOpenAllDay() {
		ModalActivityContainer modal = signUp("Noodle House", "13911112222");
		Store.Resto made = gateway.store.restoByMobile("13911112222");
		assertNotNull(made);
		// The stored city is the one sent in fill's broadcast.
		assertEquals("Hangzhou", made.city);
		assertTrue(visibleTexts(modalPage(modal).getView()).toString().contains("Noodle House"));

		// The owner signs in with the password sent to the phone and opens the opening hours.
		resto = made;
		// startAsOwner uses the resto field that was just set to the new restaurant.
		startAsOwner();
		Admin_setpage set = openSettings();
		Button hours = (Button) set.getView().findViewById(R.id.admin_set_opentime_button);
		// With no hours given at sign-up, the button shows the full day, 00:00-23:59.
		assertEquals("00:00-23:59", hours.getText().toString());
		hours.performClick();
		ListView days = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_timepicker_bottom_lv);
		// All seven rows of the day list show their check box, so every day of the week is ticked.
		for (int i = 0; i < 7; i++) {
			assertEquals(View.VISIBLE, days.getAdapter().getView(i, null, days).findViewById(R.id.dpc_checkBox).getVisibility());
		}
	}
}
