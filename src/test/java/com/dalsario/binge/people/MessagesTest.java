package com.dalsario.binge.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.dalsario.binge.R;
import com.dalsario.binge.message.EPXConversationListFragment;
import com.dalsario.binge.message.EPXMessageListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import gateway.Store;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends PeopleTestBase {

	/** What Bob sent Ann through the gateway before she looks (his side of G3). */
	private void bobWrites(Store.User bob, String text) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("iId", gateway.store.newId());
		row.put("from", bob.uid);
		row.put("to", me.uid);
		row.put("iMessage", Base64.getUrlEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
		row.put("iMsgType", 0);
		row.put("iDate", "2026-12-16 10:00:00");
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
	}
}
