/*
 * Tests of the left-hand menu (LHS_HomePage): its unread counters, the notification dialog they
 * open, and a follow made in one activity that shows up in a later one. The static helpers login,
 * layout, pauseTaps and clickText are also used by the other home tests. A menu page is laid out
 * before it is read, because its entries live in pager pages that exist only once laid out.
 */
package com.dalsario.binge.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsario.binge.AppTestSupport;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.lhshome.LHS_HomePage;
import com.dalsario.binge.myEats.MyEats_main;
import com.dalsario.binge.userProfile.EPXUserProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class LeftHomeTest extends AppTestSupport {

	/**
	 * Every user made here is named "Ann" with password secret1, and the user is signed in through
	 * AppTestSupport's login.
	 */
	static Store.User login(Store store, String mobile) {
		Store.User u = store.addUser(mobile, "secret1", "Ann");
		login(mobile, "secret1");
		return u;
	}

	/** A notification of category type for u, sent by another user. */
	Map<String, Object> notify(Store.User u, int type, int iType, String content) {
		// Adds a notification row addressed to u, with the category and item type as given, sent
		// by the user id 7 that the message below also uses.
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("uid", u.uid);
		row.put("notificationType", type);
		row.put("iId", gateway.store.newId());
		row.put("iType", iType);
		row.put("iSender", "Bob");
		row.put("iSenderUID", 7);
		row.put("iNotificationContent", content);
		row.put("iDate", "2026-12-16 12:00:00");
		gateway.store.table("notification").add(row);
		return row;
	}

	@Test
	public void leftMenuCountsUnreadAndOpensPages() {
		Store.User u = login(gateway.store, "13800000001");
		// Two notifications of type 2 make the foodies counter show "2".
		notify(u, 2, 11, "Bob");
		notify(u, 2, 11, "Carl");
		// a message Bob sent, not yet read
		Map<String, Object> message = new LinkedHashMap<>();
		// One message to u still marked unread makes the messages counter show "1".
		message.put("from", 7);
		message.put("to", u.uid);
		message.put("read", 0);
		gateway.store.table("message").add(message);
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		LHS_HomePage home = (LHS_HomePage) page(root.leftFragment);
		// Without layout the menu's pager pages, and the counters inside them, are not yet
		// created.
		layout(home.getView());
		TextView foodies = (TextView) home.getView().findViewById(R.id.lhs_myfoodies_number);
		waitFor(() -> "2".equals(foodies.getText().toString()) && foodies.getVisibility() == View.VISIBLE);
		TextView messages = (TextView) home.getView().findViewById(R.id.lhs_mymessages_number);
		assertEquals("1", messages.getText().toString());
		assertEquals(View.VISIBLE, messages.getVisibility());

		// the counter opens the notification list; clearing it empties the list and the counter
		foodies.performClick();
		// The dialog opened by tapping the counter holds the notification list.
		Dialog list = ShadowDialog.getLatestDialog();
		ListView rows = (ListView) list.findViewById(R.id.lv_dlg_results);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		// The action button opens a confirmation dialog, where the clear_all text is tapped.
		list.findViewById(R.id.button_action).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		clickText(confirm.getWindow().getDecorView(), root.getString(R.string.clear_all));
		// Clearing empties the dialog's list and hides the counter; the assertion below checks
		// that the store's notification table is empty too.
		waitFor(() -> rows.getAdapter().getCount() == 0 && foodies.getVisibility() == View.GONE);
		assertTrue(gateway.store.table("notification").isEmpty());
		list.dismiss();
		// The next tap would fall inside DealUtils' one-second guard without this pause.
		pauseTaps();

		home.getView().findViewById(R.id.lhs_myeats).performClick();
		idle();
		assertTrue(page(root.leftFragment) instanceof MyEats_main);
	}

	/**
	 * Another diner follows me from my profile on their phone: my login brings the foodies counter
	 * (shown before the menu asks the gateway), whose list names the follower and opens their profile.
	 */
	@Test
	public void aFollowIsNoticedAndOpensTheFollower() {
		// Bob's session and activity come first so that he can follow Ann from her profile.
		Store.User ann = gateway.store.addUser("13800000003", "secret1", "Ann");
		Store.User bob = gateway.store.addUser("13800000004", "secret1", "Bob");
		login("13800000004", "secret1");
		ActivityController<RootContainerActivity> bobs = Robolectric.buildActivity(RootContainerActivity.class).setup();
		idle();
		Bundle args = new Bundle();
		args.putString("uid", ann.uid + "");
		bobs.get().pushToRightNewFragmentByName("userprofile", args);
		idle();
		View follow = page(bobs.get().rightFragment).getView().findViewById(R.id.userprofile_follow);
		// runServices answers the profile's background requests; the follow button appears only
		// once the profile has loaded.
		waitFor(() -> {
			runServices();
			return follow.getVisibility() == View.VISIBLE;
		});
		follow.performClick();
		TextView followers = (TextView) page(bobs.get().rightFragment).getView().findViewById(R.id.userprofile_followCountTv);
		waitFor(() -> {
			runServices();
			return "1".equals(followers.getText().toString());
		});
		// Bob's activity is torn down before Ann logs in, so only Ann's root is live afterwards.
		bobs.pause().stop().destroy();

		login("13800000003", "secret1");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network the menu cannot fetch counts, so the "1" read right after start
		// can only come from what Ann's login brought.
		shadowOf(cm).setActiveNetworkInfo(null);
		RootContainerActivity root = Robolectric.buildActivity(RootContainerActivity.class).setup().get();
		idle();
		LHS_HomePage home = (LHS_HomePage) page(root.leftFragment);
		layout(home.getView());
		TextView foodies = (TextView) home.getView().findViewById(R.id.lhs_myfoodies_number);
		assertEquals("1", foodies.getText().toString());

		// The network is restored before the counter is tapped, so the list can load from the
		// gateway.
		shadowOf(cm).setActiveNetworkInfo(online);
		foodies.performClick();
		ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dlg_results);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		assertTrue(visibleTexts(rows.getAdapter().getView(0, null, rows)).contains("Bob"));
		// Picking the only row opens the follower's profile, with Bob's uid as its argument.
		rows.performItemClick(null, 0, 0);
		idle();
		assertTrue(page(root.rightFragment) instanceof EPXUserProfileFragment);
		assertEquals(bob.uid + "", page(root.rightFragment).getArguments().getString("uid"));
	}

	/** Waits out DealUtils' one-second guard against double taps. */
	static void pauseTaps() {
		try {
			Thread.sleep(1100);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Measures and lays out a page, as a shown window would (pagers add their pages then). */
	static void layout(View v) {
		// A fixed 480 by 800 size, whatever the display metrics.
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
	}

	/**
	 * Taps the first shown TextView, depth first, whose text equals text exactly; if none matches
	 * it fails and lists the visible texts.
	 */
	static void clickText(View v, String text) {
		View found = find(v, text);
		if (found == null) {
			throw new AssertionError("no view shows " + text + ": " + visibleTexts(v));
		}
		found.performClick();
		idle();
	}

	private static View find(View v, String text) {
		// isShown skips hidden views that carry the same text.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
