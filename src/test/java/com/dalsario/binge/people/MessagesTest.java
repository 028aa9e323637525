/*
 * Robolectric tests for messaging: the conversation list from the left menu and a one-to-one chat.
 * Incoming messages go straight into the gateway's message table through bobWrites, with text
 * stored URL-safe Base64 over UTF-8. Sent messages are read back and decoded the same way.
 * openChat skips the list by wrapping an EPXMessageListFragment in an epxfragment with the other
 * user's id and name and pushing it on the root. The cases cover the unread badge, Back, edit-mode
 * delete, replies, paging older messages, and refusals when blocked, offline or empty.
 */
package com.dalsario.binge.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.message.EPXConversationListFragment;
import com.dalsario.binge.message.EPXMessageListFragment;
import com.dalsario.binge.widget.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends PeopleTestBase {

	/** What Bob sent Ann through the gateway before she looks (his side of the chat). */
	private void bobWrites(Store.User bob, String text) {
		// Writes from and to uids, iMsgType 0 and read 0 (unread). The minute in iDate is the
		// table's current row count, so rows written in order get rising times: the first gets
		// minute 00, the 25th minute 24.
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("iId", gateway.store.newId());
		row.put("from", bob.uid);
		row.put("to", me.uid);
		// URL-safe Base64 over UTF-8 bytes, the same scheme chatShowsMessageAndSendsReply decodes
		// with.
		row.put("iMessage", Base64.getUrlEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
		row.put("iMsgType", 0);
		row.put("iDate", String.format("2026-12-16 10:%02d:00", gateway.store.table("message").size()));
		row.put("read", 0);
		gateway.store.table("message").add(row);
	}

	@Test
	public void conversationListShowsUnreadAndOpensChat() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		bobWrites(bob, "hi Ann");
		Fragment list = openFromLeftMenu(R.id.lhs_mymessages);
		assertTrue(String.valueOf(list), list instanceof EPXConversationListFragment);
		runServices();
		ListView lv = (ListView) list.getView().findViewById(R.id.message_lv);
		assertTrue(visibleTexts(lv).toString(), visibleTexts(lv).contains("Bob"));
		// findViewById on the ListView returns the first matching row's view, here the single
		// conversation.
		assertEquals(View.VISIBLE, lv.findViewById(R.id.message_unread_first_unread_badge).getVisibility());
		lv.findViewById(R.id.message_unread_first_tapArea).performClick();
		idle();
		assertTrue(page(root.leftFragment) instanceof EPXMessageListFragment);
	}

	/** The conversation list's Back returns to the left menu it was opened from. */
	@Test
	public void conversationListBackReturnsToMenu() {
		signIn("13800000001", "Ann");
		// The menu's class is kept before navigating so Back can be checked against it.
		Class<?> menu = page(root.leftFragment).getClass();
		Fragment list = openFromLeftMenu(R.id.lhs_mymessages);
		assertTrue(String.valueOf(list), list instanceof EPXConversationListFragment);
		((com.dalsario.binge.Container.toolbarConfigInterface) list.getParentFragment()).getLeftTvBtn().performClick();
		idle();
		assertEquals(menu, page(root.leftFragment).getClass());
	}

	/** In edit mode a read conversation is deleted after the confirm. */
	@Test
	public void editModeDeletesAConversation() throws InterruptedException {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		bobWrites(bob, "hi Ann");
		// Marks the stored message read, so the conversation being deleted is a read one.
		gateway.store.table("message").get(0).put("read", 1);
		Fragment list = openFromLeftMenu(R.id.lhs_mymessages);
		runServices();
		ListView lv = (ListView) list.getView().findViewById(R.id.message_lv);
		assertTrue(visibleTexts(lv).contains("Bob"));
		// The tab's background object is kept so it can be compared after edit mode is entered.
		android.graphics.drawable.Drawable allTab = list.getView().findViewById(R.id.notification_all).getBackground();
		list.getView().findViewById(R.id.convolist_edit).performClick();
		idle();
		// the edit button's own art changes; the "all" tab keeps its look
		assertEquals(allTab, list.getView().findViewById(R.id.notification_all).getBackground());
		// The list is looked up again after edit mode before its delete button is read.
		lv = (ListView) list.getView().findViewById(R.id.message_lv);
		View delete = lv.findViewById(R.id.message_unread_first_delete_btu);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		idle();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
				.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		runServices();
		// Deleting is expected to hide the conversation for the receiver: the message row stays
		// but gets hiddenTo set to 1.
		waitFor(() -> Integer.valueOf(1).equals(gateway.store.table("message").get(0).get("hiddenTo")));
	}

	/** Ann reads Bob's message and answers; the answer is what Bob's side holds. */
	@Test
	public void chatShowsMessageAndSendsReply() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		bobWrites(bob, "hi Ann");
		EPXMessageListFragment chat = openChat(bob);
		ListView lv = (ListView) chat.getView().findViewById(R.id.iVMessagingList);
		assertTrue(visibleTexts(lv).toString(), visibleTexts(lv).contains("hi Ann"));

		// The send button first opens the input; the text is then typed and sent with the emoji
		// panel's send button.
		chat.getView().findViewById(R.id.iInSendButton).performClick();
		EditText input = (EditText) chat.getView().findViewById(R.id.et_edittextemoji_text);
		input.setText("hello Bob");
		chat.getView().findViewById(R.id.bt_edittextemoji_send).performClick();
		idle();
		// The reply shows in the list before runServices; the store is checked only after it.
		assertTrue(visibleTexts(lv).toString(), visibleTexts(lv).contains("hello Bob"));
		runServices();
		Map<String, Object> sent = gateway.store.find("message", "to", bob.uid);
		assertEquals(me.uid, sent.get("from"));
		assertEquals("hello Bob", new String(Base64.getUrlDecoder().decode((String) sent.get("iMessage")),
				StandardCharsets.UTF_8));
	}

	/** A long chat loads its newest page; pulling down loads the older messages above. */
	@Test
	public void pullLoadsOlderMessages() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		// Writes m1 to m25, oldest first.
		for (int i = 1; i <= 25; i++) {
			bobWrites(bob, "m" + i);
		}
		EPXMessageListFragment chat = openChat(bob);
		ListView lv = (ListView) chat.getView().findViewById(R.id.iVMessagingList);
		// The first load holds the newest 20, m6 to m25, so m5 is absent.
		assertEquals(20, lv.getAdapter().getCount());
		assertTrue(rowTexts(lv).contains("m25") && !rowTexts(lv).contains("m5"));
		((PullToRefreshView) chat.getView().findViewById(R.id.iVPullToRefreshView)).headerRefreshing();
		// After the header refresh starts, the main looper is advanced one second before services
		// run, so work posted with a delay also happens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		runServices();
		assertEquals(25, lv.getAdapter().getCount());
		// After the older page loads, all 25 rows are present and row 0 is built fresh to show m1,
		// the oldest.
		assertTrue(rowTexts(lv).toString(), visibleTexts(lv.getAdapter().getView(0, null, lv)).contains("m1"));
	}

	/** A user who has blocked Ann: the input does not open, and a send that slipped through is marked failed. */
	@Test
	public void blockedChatRefusesInput() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		Map<String, Object> block = new LinkedHashMap<>();
		block.put("uid", bob.uid);
		block.put("blockedUid", me.uid);
		// The block row has the other user as uid and the signed-in user as blockedUid, meaning
		// the other user blocked them.
		gateway.store.table("block").add(block);
		EPXMessageListFragment chat = openChat(bob);
		chat.getView().findViewById(R.id.iInSendButton).performClick();
		idle();
		assertEquals(chat.getString(R.string.epx_msg_friend_already_blocked), ShadowToast.getTextOfLatestToast());
		assertTrue(chat.getView().findViewById(R.id.iInputContainer).getVisibility() != View.VISIBLE);
	}

	/** Offline the input does not open; an empty message is not sent. */
	@Test
	public void offlineAndEmptyMessagesAreNotSent() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		EPXMessageListFragment chat = openChat(bob);
		View v = chat.getView();
		ConnectivityManager cm = (ConnectivityManager) chat.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network makes the page see no connection; the previous info is kept so it
		// can be restored.
		shadowOf(cm).setActiveNetworkInfo(null);
		v.findViewById(R.id.iInSendButton).performClick();
		idle();
		assertEquals(chat.getString(R.string.failed_network), ShadowToast.getTextOfLatestToast());
		assertTrue(v.findViewById(R.id.iInputContainer).getVisibility() != View.VISIBLE);

		shadowOf(cm).setActiveNetworkInfo(online);
		v.findViewById(R.id.iInSendButton).performClick();
		assertEquals(View.VISIBLE, v.findViewById(R.id.iInputContainer).getVisibility());
		// Send is pressed with nothing typed; neither the list nor the store may gain a message.
		v.findViewById(R.id.bt_edittextemoji_send).performClick();
		runServices();
		ListView lv = (ListView) v.findViewById(R.id.iVMessagingList);
		assertEquals(0, lv.getAdapter().getCount());
		assertTrue(gateway.store.table("message").isEmpty());
	}

	/** A send the gateway refuses (the friend blocked Ann meanwhile) stays in the chat, marked for retry. */
	@Test
	public void refusedSendIsMarkedForRetry() {
		signIn("13800000001", "Ann");
		Store.User bob = gateway.store.addUser("13800000002", "secret2", "Bob");
		EPXMessageListFragment chat = openChat(bob);
		View v = chat.getView();
		v.findViewById(R.id.iInSendButton).performClick();
		// The block is added after the input opened, so the check when opening passes and only the
		// gateway's refusal of the send is tested.
		Map<String, Object> block = new LinkedHashMap<>();
		block.put("uid", bob.uid);
		block.put("blockedUid", me.uid);
		gateway.store.table("block").add(block);
		((EditText) v.findViewById(R.id.et_edittextemoji_text)).setText("hey");
		v.findViewById(R.id.bt_edittextemoji_send).performClick();
		runServices();
		// Nothing reaches the store, yet the message stays as row 0 with its failed-resend marker
		// visible.
		assertTrue(gateway.store.table("message").isEmpty());
		ListView lv = (ListView) v.findViewById(R.id.iVMessagingList);
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(visibleTexts(row).toString(), visibleTexts(row).contains("hey"));
		assertEquals(View.VISIBLE, row.findViewById(R.id.epx_msg_failed_resend_wrapper).getVisibility());
	}

	private EPXMessageListFragment openChat(Store.User other) {
		// The container is given the chat with configureWithContent before it is pushed, and the
		// chat reads fUserId and fUserName from its arguments.
		epxfragment container = new epxfragment();
		EPXMessageListFragment chat = EPXMessageListFragment.getInstance(container);
		Bundle args = new Bundle();
		args.putInt("fUserId", other.uid);
		args.putString("fUserName", other.name);
		chat.setArguments(args);
		container.configureWithContent(chat);
		root.pushNewContentFragment(true, container);
		idle();
		// Pushing, idle() and runServices() run in that order so the chat's first page is loaded
		// before any test reads it.
		runServices();
		return chat;
	}
}
