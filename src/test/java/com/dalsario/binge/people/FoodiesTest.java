/*
 * Robolectric tests for the signed-in user's foodies: the following and followers lists, finding a
 * user by phone number, and the phone contacts list. follows() writes follow rows straight into
 * the gateway store. The find-friend tests replay the intent the foodies page starts into a
 * ModalActivityContainer holding SearFriendFragment. The contacts test clears the ContactManage
 * singleton and registers TestContactsProvider under the contacts authority before opening the
 * list. follow() builds a fresh child row to reach a contact's action button.
 */
package com.dalsario.binge.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.R;
import com.dalsario.binge.contactList.ContactManage;
import com.dalsario.binge.contactList.FoodiesContact;
import com.dalsario.binge.myfoodies.SearFriendFragment;
import com.dalsario.binge.qr.AddFoodiesFragment;
import com.dalsario.binge.myfoodies.Myfoodies_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class FoodiesTest extends PeopleTestBase {

	/**
	 * Adds a follow row: uid is the follower and friendUid the followed user, with a fresh
	 * iFollowId.
	 */
	private void follows(Store.User who, Store.User whom) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("iFollowId", gateway.store.newId());
		row.put("uid", who.uid);
		row.put("friendUid", whom.uid);
		gateway.store.table("follow").add(row);
	}

	/** Following and followers tabs, and the name filter. */
	@Test
	public void myFoodiesListsFollowingFollowersAndFilters() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		Store.User carol = gateway.store.addUser("13800000003", "secret3", "Carol");
		Store.User cathy = gateway.store.addUser("13800000004", "secret4", "Cathy");
		// The signed-in user follows Bob, while Carol and Cathy follow the signed-in user. So the
		// following tab shows only Bob and the followers tab the other two.
		follows(me, bob);
		follows(carol, me);
		follows(cathy, me);
		Fragment page = openFromLeftMenu(R.id.lhs_myfoodies);
		assertTrue(String.valueOf(page), page instanceof Myfoodies_main);
		runServices();
		View v = page.getView();
		ListView list = (ListView) v.findViewById(R.id.list);
		List<String> texts = rowTexts(list);
		assertTrue(texts.toString(), texts.contains("Bob"));
		assertFalse(texts.contains("Carol"));

		v.findViewById(R.id.followerTab).performClick();
		texts = rowTexts(list);
		assertTrue(texts.toString(), texts.contains("Carol") && texts.contains("Cathy") && !texts.contains("Bob"));

		((EditText) v.findViewById(R.id.searchEdit)).setText("Cat");
		v.findViewById(R.id.searchButton).performClick();
		texts = rowTexts(list);
		assertTrue(texts.toString(), texts.contains("Cathy") && !texts.contains("Carol"));
		// After filtering, the adapter is still expected to hold two items, though the row texts
		// no longer contain Carol.
		assertEquals(2, list.getAdapter().getCount());
	}

	/**
	 * randomBlock starts an activity rather than a fragment. Its intent is taken from the shadow
	 * root and used to build the modal container directly.
	 */
	private ModalActivityContainer openFindFriend() {
		Fragment page = openFromLeftMenu(R.id.lhs_myfoodies);
		runServices();
		page.getView().findViewById(R.id.randomBlock).performClick();
		Intent next = shadowOf(root).getNextStartedActivity();
		ModalActivityContainer modal = Robolectric.buildActivity(ModalActivityContainer.class, next).setup().get();
		idle();
		// Fails early if the modal opened on anything but the phone search page.
		assertTrue(modalPage(modal) instanceof SearFriendFragment);
		return modal;
	}

	private void search(ModalActivityContainer modal, String number) {
		View v = modalPage(modal).getView();
		((EditText) v.findViewById(R.id.phoneEdit)).setText(number);
		// clearBtnLayout is the control that submits the phone search in this page.
		v.findViewById(R.id.clearBtnLayout).performClick();
	}

	/** A number finds its user's card; Follow follows and opens the profile. */
	@Test
	public void findFriendByPhoneAndFollow() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		ModalActivityContainer modal = openFindFriend();
		search(modal, "13800000002");
		// A found user replaces the search page inside the modal with an AddFoodiesFragment card.
		waitFor(() -> modalPage(modal) instanceof AddFoodiesFragment);
		View card = modalPage(modal).getView();
		assertEquals("Bob", ((TextView) card.findViewById(R.id.af_tv_username)).getText().toString());
		card.findViewById(R.id.af_bn_action).performClick();
		// Follow finishes the modal. The stored follow row for the found user must name the
		// signed-in user as follower.
		waitFor(() -> modal.isFinishing());
				assertEquals(me.uid, gateway.store.find("follow", "friendUid", bob.uid).get("uid"));
	}

	/** Error paths: a number too short is not sent; a user who blocked you is not shown. */
	@Test
	public void findFriendRefusesShortNumberAndBlocker() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		Map<String, Object> block = new LinkedHashMap<>();
		block.put("uid", bob.uid);
		block.put("blockedUid", me.uid);
		gateway.store.table("block").add(block);
		ModalActivityContainer modal = openFindFriend();
		// Six digits gets the no-phone toast.
		search(modal, "138000");
		idle();
		assertEquals(modal.getString(R.string.myfoodies_nophone), ShadowToast.getTextOfLatestToast());
		search(modal, "13800000002");
		// A number whose user blocked the signed-in user gives the confirm_height_unblock toast,
		// and the modal stays on the search page with no card.
		waitFor(() -> modal.getString(R.string.confirm_height_unblock).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(modalPage(modal) instanceof SearFriendFragment);
	}

	/** Contacts A-Z with members marked; Follow follows a member, Invite opens an SMS with the link. */
	@Test
	public void contactsFollowAndInvite() throws Exception {
		// ContactManage keeps a static field named instance. Setting it to null makes the next use
		// build a new one from the test provider instead of state left by another test.
		java.lang.reflect.Field single = ContactManage.class.getDeclaredField("instance");
		single.setAccessible(true);
		single.set(null, null);
		// The provider's entries are static, so they are cleared before the two contacts are
		// added.
		TestContactsProvider.entries.clear();
		// The first contact's number matches the gateway user created below, so that contact is a
		// member with Follow. The second number has no account and gets Invite.
		TestContactsProvider.add("Bob Brown", "B", "13800000002");
		TestContactsProvider.add("Dan Dale", "D", "13900000009");
		Robolectric.setupContentProvider(TestContactsProvider.class, ContactsContract.AUTHORITY);
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		Fragment foodies = openFromLeftMenu(R.id.lhs_myfoodies);
		runServices();
		foodies.getView().findViewById(R.id.timeBlock).performClick();
		idle();
		Fragment contacts = page(root.leftFragment);
		assertTrue(String.valueOf(contacts), contacts instanceof FoodiesContact);
		ExpandableListView list = (ExpandableListView) contacts.getView().findViewById(R.id.contactlist);
		// Waits for the adapter and for group 0's button to show the follow label, not just for
		// the list to exist.
		waitFor(() -> list.getExpandableListAdapter() != null
				&& follow(list, 0).getVisibility() == View.VISIBLE
				&& contacts.getString(R.string.contactBtn_follow).equals(((TextView) follow(list, 0)).getText().toString()));
		// Two letter groups, B and D, with one contact each.
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		follow(list, 0).performClick();
		waitFor(() -> gateway.store.find("follow", "friendUid", bob.uid) != null);
		// Once the follow row is stored, group 0's button is expected to hide.
		waitFor(() -> follow(list, 0).getVisibility() != View.VISIBLE);

		assertEquals(contacts.getString(R.string.contactBtn_invite), ((TextView) follow(list, 1)).getText().toString());
		follow(list, 1).performClick();
		Intent sms = shadowOf(root).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// Invite opens ACTION_SENDTO on an smsto: URI with the contact's number, and the body
		// starts with the invitation string.
		assertEquals("smsto:13900000009", sms.getData().toString());
		assertTrue(sms.getStringExtra("sms_body").startsWith(contacts.getString(R.string.invitation)));
	}

	/** The Follow/Invite button of the first contact in a group. */
	private static View follow(ExpandableListView list, int group) {
		// A null convertView makes a new row on each call, so every read reflects the adapter's
		// current state for the first child of the group.
		return list.getExpandableListAdapter().getChildView(group, 0, false, null, list).findViewById(R.id.close_friend);
	}
}
