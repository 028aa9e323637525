package gateway;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The gateway stand-in's endpoints for messages. Rows of table "message":
 * {iId, from, to, iMessage (base64), iMsgType, iDate (GMT), read (0/1), hiddenFrom, hiddenTo}.
 */
final class MessageOps {

	/** Messages per load. */
	static final int PAGE = 20;

	private MessageOps() {
	}

	static void register(Ops ops) {
		Store store = ops.store;
		ops.put("sendmessage", r -> {
			Store.User me = ops.user(r);
			Store.User to = store.userById(PeopleOps.num(r.get("to")));
			if (me == null || to == null) {
				return Ops.error("No such user");
			}
			if (PeopleOps.isBlocked(store, to.uid, me.uid) || PeopleOps.isBlocked(store, me.uid, to.uid)) {
				return Ops.status(-8);
			}
			Map<String, Object> row = add(store, me.uid, to.uid, r.get("message"), 0);
			Map<String, Object> m = Ops.status(0);
			m.put("iNewMessageId", row.get("iId"));
			m.put("iRandomNumberString", r.get("randomNumber"));
			return m;
		});
		ops.put("sharelink", r -> {
			Store.User me = ops.user(r);
			Store.User to = store.userById(PeopleOps.num(r.get("to_uid")));
			if (me == null || to == null) {
				return Ops.error("No such user");
			}
			if (PeopleOps.isBlocked(store, to.uid, me.uid) || PeopleOps.isBlocked(store, me.uid, to.uid)) {
				return Ops.status(-8);
			}
			Map<String, Object> link = new LinkedHashMap<>();
			link.put("linkType", PeopleOps.num(r.get("linkType")));
			link.put("linkRef", PeopleOps.num(r.get("linkRef")));
			link.put("linkName", "");
			String json = new com.google.gson.Gson().toJson(link);
			add(store, me.uid, to.uid, java.util.Base64.getUrlEncoder().encodeToString(json.getBytes(
					java.nio.charset.StandardCharsets.UTF_8)), 1);
			return Ops.status(0);
		});
		ops.put("getconversationlist", r -> {
			Store.User me = ops.user(r);
			if (me == null) {
				return Ops.status(-3);
			}
			Map<Integer, Map<String, Object>> convs = new LinkedHashMap<>();
			for (Map<String, Object> row : store.table("message")) {
				int other = otherOf(row, me.uid);
				Store.User u = store.userById(other);
				if (other < 0 || u == null) {
					continue;
				}
				Map<String, Object> c = convs.get(other);
				if (c == null) {
					c = new LinkedHashMap<>();
					c.put("iFUid", u.uid);
					c.put("iFUsername", u.name);
					c.put("iFAvatar", u.avatar);
					c.put("iUnread", 0);
					convs.put(other, c);
				}
				c.put("iLastUpdateDate", row.get("iDate"));
				if (PeopleOps.num(row.get("to")) == me.uid && PeopleOps.num(row.get("read")) == 0) {
					c.put("iUnread", (Integer) c.get("iUnread") + 1);
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iConversationList", new ArrayList<>(convs.values()));
			return m;
		});
		ops.put("deleteconversationwith", r -> {
			Store.User me = ops.user(r);
			if (me == null) {
				return Ops.status(-3);
			}
			int other = PeopleOps.num(r.get("foddieUID"));
			for (Map<String, Object> row : store.table("message")) {
				if (otherOf(row, me.uid) == other) {
					row.put(PeopleOps.num(row.get("from")) == me.uid ? "hiddenFrom" : "hiddenTo", 1);
				}
			}
			return Ops.status(0);
		});
		ops.put("getnewmessages", r -> {
			Store.User me = ops.user(r);
			Store.User target = store.userById(PeopleOps.num(r.get("targetUID")));
			if (me == null || target == null) {
				return Ops.error("No such user");
			}
			int lastId = PeopleOps.num(r.get("lastUID"));
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> row : store.table("message")) {
				if (otherOf(row, me.uid) == target.uid && PeopleOps.num(row.get("iId")) > lastId) {
					rows.add(row);
				}
			}
			// a first load (nothing stored yet) gets the newest PAGE; older ones come by getoldermessages
			if (lastId <= 0 && rows.size() > PAGE) {
				rows = rows.subList(rows.size() - PAGE, rows.size());
			}
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> row : rows) {
				list.add(message(row, me.uid, target.uid));
			}
			// the chat is open: the whole conversation counts as read
			for (Map<String, Object> row : store.table("message")) {
				if (otherOf(row, me.uid) == target.uid && PeopleOps.num(row.get("to")) == me.uid) {
					row.put("read", 1);
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iTargetUser", Ops.subUser(target));
			m.put("iMessagesList", list);
			m.put("iIsBlockMe", PeopleOps.isBlocked(store, target.uid, me.uid) ? 1 : 0);
			int unread = unreadFor(store, me.uid);
			m.put("iUnreadFlag", unread > 0 ? "1" : "0");
			m.put("iBadgeCount", unread);
			return m;
		});
		ops.put("getoldermessages", r -> {
			Store.User me = ops.user(r);
			Store.User target = store.userById(PeopleOps.num(r.get("uid")));
			if (me == null || target == null) {
				return Ops.error("No such user");
			}
			int lastId = PeopleOps.num(r.get("lastId"));
			List<Map<String, Object>> older = new ArrayList<>();
			for (Map<String, Object> row : store.table("message")) {
				if (otherOf(row, me.uid) == target.uid && (lastId <= 0 || PeopleOps.num(row.get("iId")) < lastId)) {
					older.add(row);
				}
			}
			int from = Math.max(0, older.size() - PAGE);
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> row : older.subList(from, older.size())) {
				list.add(message(row, me.uid, target.uid));
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iTargetUser", Ops.subUser(target));
			m.put("iMoreToGet", from > 0 ? 1 : 0);
			m.put("iMessagesList", list);
			return m;
		});
		ops.put("refreshmsg", r -> {
			Store.User me = ops.user(r);
			Store.User target = store.userById(PeopleOps.num(r.get("tagretUid")));
			if (me == null || target == null) {
				return Ops.error("No such user");
			}
			List<Object> list = new ArrayList<>();
			List<String> unreadSent = new ArrayList<>();
			for (Map<String, Object> row : store.table("message")) {
				if (otherOf(row, me.uid) != target.uid) {
					continue;
				}
				boolean read = PeopleOps.num(row.get("read")) == 1;
				if (PeopleOps.num(row.get("from")) == me.uid) {
					if (!read) {
						unreadSent.add(String.valueOf(row.get("iId")));
					}
				} else if (!read) {
					list.add(message(row, me.uid, target.uid));
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iTargetUser", Ops.subUser(target));
			m.put("iUnReadMsgID", String.join(",", unreadSent));
			m.put("iMessagesList", list);
			return m;
		});
	}

	private static Map<String, Object> add(Store store, int from, int to, String message, int type) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("iId", store.newId());
		row.put("from", from);
		row.put("to", to);
		row.put("iMessage", message);
		row.put("iMsgType", type);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		row.put("iDate", f.format(new Date()));
		row.put("read", 0);
		store.table("message").add(row);
		return row;
	}

	/** The other party of a message row that uid can see, or -1. */
	private static int otherOf(Map<String, Object> row, int uid) {
		if (PeopleOps.num(row.get("from")) == uid && row.get("hiddenFrom") == null) {
			return PeopleOps.num(row.get("to"));
		}
		if (PeopleOps.num(row.get("to")) == uid && row.get("hiddenTo") == null) {
			return PeopleOps.num(row.get("from"));
		}
		return -1;
	}

	static int unreadFor(Store store, int uid) {
		int n = 0;
		for (Map<String, Object> row : store.table("message")) {
			if (otherOf(row, uid) >= 0 && PeopleOps.num(row.get("to")) == uid && PeopleOps.num(row.get("read")) == 0) {
				n++;
			}
		}
		return n;
	}

	/** A ContentData$epxmessage as uid sees it; an incoming message is read once delivered. */
	private static Map<String, Object> message(Map<String, Object> row, int uid, int friend) {
		boolean incoming = PeopleOps.num(row.get("to")) == uid;
		if (incoming) {
			row.put("read", 1);
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("iId", row.get("iId"));
		m.put("iDate", row.get("iDate"));
		m.put("iMessage", row.get("iMessage"));
		m.put("iFriendUID", friend);
		m.put("iFromFriend", incoming ? 1 : 0);
		m.put("iMsgType", row.get("iMsgType"));
		m.put("iMsgStatus", incoming || PeopleOps.num(row.get("read")) == 1 ? 0 : 1);
		m.put("iRandomString", "0");
		return m;
	}
}
