/*
 * Drives the user-profile page under Robolectric. Every test signs in through the base class, adds
 * users and, where needed, follow, block, post or chalk rows straight into gateway.store, opens
 * the profile with openProfile, taps its views, and then checks both the screen and the rows the
 * app wrote back. Requests the page starts are handled only when runServices is called, so a step
 * that needs an answer calls it, or polls with waitFor, before asserting. Small private helpers
 * build store rows with the column names the assertions read back, and two recursive finders
 * locate a ShareView in a view tree and a fragment of a given class in a fragment tree.
 */
package com.dalsario.binge.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.message.EPXMessageSearchFragment;
import com.dalsario.binge.myfoodies.MyBlockpage_main;
import com.dalsario.binge.myfoodies.Myfoodies_main;
import com.dalsario.binge.widget.ShareView;

import com.dalsario.binge.api_util.ContentData$Food;
import com.dalsario.binge.userProfile.EPXUserProfileFragment;
import com.dalsario.binge.userProfile.ProfileListAdapter;
import com.dalsario.binge.widget.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends PeopleTestBase {

	/**
	 * Pushes the page named "userprofile" onto the right-hand stack with the uid passed as a
	 * String (uid 7 becomes "7"), so callers get a profile whose first requests have already been
	 * answered.
	 */
	private EPXUserProfileFragment openProfile(Store.User u) {
		Bundle args = new Bundle();
		args.putString("uid", String.valueOf(u.uid));
		root.pushToRightNewFragmentByName("userprofile", args);
		idle();
		// The order matters: idle lets the new page start its service requests, and runServices
		// then handles them so the header and counts are filled in.
		runServices();
		Fragment f = page(root.rightFragment);
		// The message prints whatever page is shown if it is not a profile.
		assertTrue(String.valueOf(f), f instanceof EPXUserProfileFragment);
		return (EPXUserProfileFragment) f;
	}

	/** A user's profile opens by name with its header, and its following / followers tabs. */
	@Test
	public void profileShowsHeader() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		Store.User carol = gateway.store.addUser("13800000003", "secret3", "Carol");
		Store.User dan = gateway.store.addUser("13800000004", "secret4", "Dan");
		// The viewed user follows one person and is followed by another, so each tab has exactly
		// one expected row and must not show the other's.
		follow(bob, carol);
		follow(dan, bob);
		EPXUserProfileFragment profile = openProfile(bob);
		View v = profile.getView();
		List<String> texts = visibleTexts(v);
		assertTrue(texts.toString(), texts.contains("Bob"));
		// One ListView serves both tabs; each touch view swaps what it shows.
		ListView list = (ListView) v.findViewById(R.id.userprofile_bom_listView);
		// The foodies touch view lists whom the viewed user follows.
		v.findViewById(R.id.userprofile_foodies_touchView).performClick();
		idle();
		// rowTexts builds every row through the adapter, so rows not laid out on screen still
		// count.
		assertTrue(rowTexts(list).toString(), rowTexts(list).contains("Carol") && !rowTexts(list).contains("Dan"));
		// The follow button lists the viewed user's followers.
		v.findViewById(R.id.userprofile_floats_followBtn).performClick();
		idle();
		assertTrue(rowTexts(list).toString(), rowTexts(list).contains("Dan") && !rowTexts(list).contains("Carol"));
	}

	/** A profile counts the person's dishes and say-cheese photos; pulling up its dish list brings the older dishes. */
	@Test
	public void profileCountsDishesAndLoadsOlderOnes() throws Exception {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		// Thirty dishes exceed the 28 the first page shows, which leaves 2 for the next page.
		for (int i = 0; i < 30; i++) {
			post("food", bob, "Dish " + i);
		}
		post("cheese", bob, "Cheers");
		EPXUserProfileFragment profile = openProfile(bob);
		View v = profile.getView();
		assertEquals("30", ((TextView) v.findViewById(R.id.userprofile_eatCountTv)).getText().toString());
		assertEquals("1", ((TextView) v.findViewById(R.id.userprofile_cheeseCountTv)).getText().toString());
		ListView list = (ListView) v.findViewById(R.id.userprofile_bom_listView);
		// The test keeps this list object and later waits on its size, so it relies on the adapter
		// appending the next page to this same list.
		List<?> dishes = ((ProfileListAdapter<?>) list.getAdapter()).getContentDataList();
		assertEquals(28, dishes.size()); // the first page
		// a finger pulling the list's end up
		java.lang.reflect.Field pull = PullToRefreshView.class.getDeclaredField("footerListener");
		pull.setAccessible(true);
		PullToRefreshView view = (PullToRefreshView) v.findViewById(R.id.userprofile_bom_listRefreshView);
		((PullToRefreshView.OnFooterRefreshListener) pull.get(view)).onFooterRefresh(view);
		// Lets main-thread work posted with up to 500 ms of delay run before polling.
		org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
		// After the second page, 30 dishes are in; index 29 is expected to be the first dish
		// added, so the list runs newest first.
		waitFor(() -> dishes.size() == 30);
		assertEquals("Dish 0", ((ContentData$Food) dishes.get(29)).iName);
	}

	/**
	 * Adds a row to the food or cheese table with a fresh store id and the poster's uid; food rows
	 * take the text under iName and any other table under iTitle, so post("cheese", ...) sets
	 * iTitle.
	 */
	private void post(String table, Store.User by, String name) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("iId", gateway.store.newId());
		row.put("iUid", by.uid);
		row.put("food".equals(table) ? "iName" : "iTitle", name);
		row.put("iDate", "2026-12-01 12:00:00");
		gateway.store.table(table).add(row);
	}

	/**
	 * The uid column is the follower and friendUid the person followed, the same layout
	 * followAndUnfollow reads back with find("follow", "friendUid", ...).
	 */
	private void follow(Store.User who, Store.User whom) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("iFollowId", gateway.store.newId());
		row.put("uid", who.uid);
		row.put("friendUid", whom.uid);
		gateway.store.table("follow").add(row);
	}

	/**
	 * Depth-first search that returns the first ShareView found in v's tree, or null if the tree
	 * has none.
	 */
	private static ShareView shareView(View v) {
		if (v instanceof ShareView) {
			return (ShareView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ShareView s = shareView(((ViewGroup) v).getChildAt(i));
				if (s != null) {
					return s;
				}
			}
		}
		return null;
	}

	/** Follow then unfollow from the profile buttons; the count and the stored follows change. */
	@Test
	public void followAndUnfollow() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		EPXUserProfileFragment profile = openProfile(bob);
		View v = profile.getView();
		TextView count = (TextView) v.findViewById(R.id.userprofile_followCountTv);
		// The follow request goes through the intent service, so the count and the stored row
		// change only after runServices.
		v.findViewById(R.id.userprofile_follow).performClick();
		runServices();
		assertEquals("1", count.getText().toString());
		assertEquals(View.VISIBLE, v.findViewById(R.id.userprofile_unfollow).getVisibility());
		// The stored follow has the signed-in user as uid and the viewed user as friendUid.
		assertEquals(me.uid, gateway.store.find("follow", "friendUid", bob.uid).get("uid"));
		v.findViewById(R.id.userprofile_unfollow).performClick();
		runServices();
		assertEquals("0", count.getText().toString());
		// After unfollowing, no row with that friendUid remains at all.
		assertNull(gateway.store.find("follow", "friendUid", bob.uid));
	}

	/** A user who has blocked you cannot be followed. */
	@Test
	public void blockedByUserCannotFollow() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		// Here the viewed user is the blocker (uid) and the signed-in user the blocked one
		// (blockedUid).
		Map<String, Object> block = new LinkedHashMap<>();
		block.put("uid", bob.uid);
		block.put("blockedUid", me.uid);
		gateway.store.table("block").add(block);
		EPXUserProfileFragment profile = openProfile(bob);
		profile.getView().findViewById(R.id.userprofile_follow).performClick();
		// Only idle, not runServices, runs after the tap, so the toast and the missing follow row
		// come without handling any request the tap could start.
		idle();
		assertEquals(profile.getString(R.string.blocked_user), ShadowToast.getTextOfLatestToast());
		assertNull(gateway.store.find("follow", "friendUid", bob.uid));
	}

	/** Block from the share panel, the user is on the block list, Undo unblocks. */
	@Test
	public void blockThenUnblockFromBlockList() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		EPXUserProfileFragment profile = openProfile(bob);
		// The block entry sits in the profile's share panel; tapping it asks for confirmation in
		// an AlertDialog, and the positive button sends the block.
		shareView(profile.getView()).getUserBlockView().performClick();
		idle();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runServices();
		assertEquals(profile.getString(R.string.string_user_profile_receiver_268), ShadowToast.getTextOfLatestToast());
		// This time the signed-in user is stored as uid and the blocked user as blockedUid.
		assertEquals(me.uid, gateway.store.find("block", "blockedUid", bob.uid).get("uid"));

		// Leaves the profile so the test can reach the left menu of the home page.
		root.popContentFragment();
		idle();
		assertTrue(openFromLeftMenu(R.id.lhs_myfoodies) instanceof Myfoodies_main);
		// The right button of the page tagged "newcontent" in the left fragment's child manager
		// opens the block list.
		runServices();
		((epxfragment) root.leftFragment.getChildFragmentManager().findFragmentByTag("newcontent")).getRightButton()
				.performClick();
		idle();
		runServices();
		Fragment blockPage = page(root.leftFragment);
		assertTrue(String.valueOf(blockPage), blockPage instanceof MyBlockpage_main);
		ListView list = (ListView) blockPage.getView().findViewById(R.id.block_list);
		assertTrue(rowTexts(list).toString(), rowTexts(list).contains("Bob"));
		// A fresh row is built from the adapter to reach its undo button, since list rows are
		// never laid out here.
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.undo_button).performClick();
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		runServices();
		// Once the unblock is confirmed and its request handled, the list is empty and the block
		// row is gone.
		assertEquals(0, list.getAdapter().getCount());
		assertNull(gateway.store.find("block", "blockedUid", bob.uid));
	}

	/** A user's profile turned to its chalkboard. */
	private View openChalkBoard(Store.User u) {
		// The blackboard touch view switches the profile's list to chalks, and runServices loads
		// them before the caller starts waiting for rows.
		View v = openProfile(u).getView();
		v.findViewById(R.id.userprofile_blackboard_touchView).performClick();
		idle();
		runServices();
		return v;
	}

	/** A chalk on a user's wall, as postprofilechalk stores it. */
	private void chalk(Store.User wall, Store.User by, String text) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("iId", gateway.store.newId());
		row.put("target", "user");
		row.put("targetId", wall.uid);
		row.put("senderUid", by.uid);
		// The text is stored base64-encoded through commonUtil.base64encode; the tests expect the
		// board to show it as plain text.
		row.put("iComment", com.dalsario.binge.api_util.commonUtil.base64encode(text));
		row.put("iDate", "2026-12-03 10:00:00");
		gateway.store.table("comment").add(row);
	}

	/** A chalk written on the wall goes on top of the chalk list and is stored for the wall's owner. */
	@Test
	public void chalkWallPost() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		View v = openChalkBoard(bob);
		// The chalk pen opens the emoji input where the text is typed, and the send button posts
		// it.
		v.findViewById(R.id.userprofile_bottom_chalkPen).performClick();
		((EditText) v.findViewById(R.id.et_edittextemoji_text)).setText("nice wall");
		v.findViewById(R.id.bt_edittextemoji_send).performClick();
		ListView list = (ListView) v.findViewById(R.id.userprofile_bom_listView);
		// Polls rather than asserting at once, because the new chalk reaches the list only after
		// the post completes.
		waitFor(() -> rowTexts(list).contains("nice wall"));
		// The new row is found by the wall owner's uid in targetId, and its sender must be the
		// signed-in user.
		Map<String, Object> row = gateway.store.find("comment", "targetId", bob.uid);
		assertEquals(me.uid, row.get("senderUid"));
	}

	/** A reply to a chalk on a wall opens the input at once and is stored as a reply to the chalk's writer. */
	@Test
	public void chalkReplyKeepsItsTarget() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		Store.User carol = gateway.store.addUser("13800000003", "secret3", "Carol");
		chalk(bob, carol, "hello wall");
		View v = openChalkBoard(bob);
		ListView list = (ListView) v.findViewById(R.id.userprofile_bom_listView);
		waitFor(() -> rowTexts(list).contains("hello wall"));
		// The first tap on the chalk opens the whole board; the next one replies.
		for (int i = 0; i < 2; i++) {
			list.getAdapter().getView(0, null, list).findViewById(R.id.tv_comment_content).performClick();
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		}
		assertEquals(View.VISIBLE, v.findViewById(R.id.userprofile_emoji_container).getVisibility());
		((EditText) v.findViewById(R.id.et_edittextemoji_text)).setText("thanks");
		v.findViewById(R.id.bt_edittextemoji_send).performClick();
		waitFor(() -> gateway.store.find("comment", "senderUid", me.uid) != null);
		// The reply keeps the chalk writer's uid in iReplyUID, not the wall owner's.
		assertEquals(carol.uid, gateway.store.find("comment", "senderUid", me.uid).get("iReplyUID"));
	}

	/** The profile's share panel sends the profile to a friend picked from my foodies; the friend gets it as a link message. */
	@Test
	public void shareProfileToFriend() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		Store.User carol = gateway.store.addUser("13800000003", "secret3", "Carol");
		// The signed-in user follows the friend directly in the store, so the friend appears among
		// the picker's foodies.
		Map<String, Object> follow = new LinkedHashMap<>();
		follow.put("iFollowId", gateway.store.newId());
		follow.put("uid", me.uid);
		follow.put("friendUid", carol.uid);
		gateway.store.table("follow").add(follow);
		EPXUserProfileFragment profile = openProfile(bob);
		// Clears the double-tap guard's last-tap time so the share tap is not dropped as a repeat.
		afterPause();
		shareView(profile.getView()).findViewById(R.id.id_resto_slide_view_79a).performClick(); // the message icon
		idle();
		runServices();
		// The picker sits somewhere under the right fragment's child fragments, so the whole tree
		// is searched.
		EPXMessageSearchFragment picker = (EPXMessageSearchFragment) find(root.rightFragment, EPXMessageSearchFragment.class);
		ListView list = (ListView) picker.getView().findViewById(R.id.iLVMessageSearchRight);
		assertTrue(rowTexts(list).toString(), rowTexts(list).contains("Carol"));
		list.getAdapter().getView(0, null, list).findViewById(R.id.msg_cardCell1).performClick();
		runServices();
		// The success toast appears only after runServices has handled the send.
		assertEquals(profile.getString(R.string.m_share_send_success), ShadowToast.getTextOfLatestToast());
		Map<String, Object> sent = gateway.store.find("message", "to", carol.uid);
		assertEquals(me.uid, sent.get("from"));
		assertEquals(1, sent.get("iMsgType"));
	}

	/**
	 * Depth-first: returns in itself when it is an instance of cls, otherwise searches each child
	 * fragment manager's fragments, skipping null entries, and returns null when nothing matches.
	 */
	private static Fragment find(Fragment in, Class<?> cls) {
		if (cls.isInstance(in)) {
			return in;
		}
		for (Fragment f : in.getChildFragmentManager().getFragments()) {
			Fragment found = f == null ? null : find(f, cls);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
