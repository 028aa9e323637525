package gateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's endpoints for people: profiles, follows, block list, contacts (JOBS.md C).
 * Rows: "follow" {iFollowId, uid (follower), friendUid (followed)}, "block" {uid (who blocks),
 * blockedUid}, "comment" with target "user" and targetId = profile uid.
 */
final class PeopleOps {

	private PeopleOps() {
	}

	static void register(Ops ops) {
		Store store = ops.store;
		ops.put("getuserfollowingfollower", r -> {
			Store.User me = ops.user(r);
			if (me == null) {
				return Ops.status(-3);
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iFollowingList", followUsers(store, following(store, me.uid)));
			m.put("iFollowerList", followUsers(store, followers(store, me.uid)));
			return m;
		});
		ops.put("followuser", r -> {
			Store.User me = ops.user(r);
			Store.User friend = store.userById(num(r.get("friend_uid")));
			if (me == null || friend == null) {
				return Ops.error("No such user");
			}
			if (isBlocked(store, friend.uid, me.uid)) {
				return Ops.status(-8);
			}
			if (followRow(store, me.uid, friend.uid) == null) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("iFollowId", store.newId());
				row.put("uid", me.uid);
				row.put("friendUid", friend.uid);
				store.table("follow").add(row);
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iFriendUID", friend.uid);
			return m;
		});
		ops.put("unfollowuser", r -> {
			Store.User me = ops.user(r);
			if (me == null) {
				return Ops.status(-3);
			}
			String arr = String.valueOf(r.get("friend_arr")).replaceAll("[\\[\\]\"\\s]", "");
			for (String s : arr.split(",")) {
				Map<String, Object> row = followRow(store, me.uid, num(s));
				if (row != null) {
					store.table("follow").remove(row);
				}
			}
			return Ops.status(0);
		});
		ops.put("addtoblacklist", r -> {
			Store.User me = ops.user(r);
			Store.User other = store.userById(num(r.get("uid")));
			if (me == null || other == null) {
				return Ops.error("No such user");
			}
			if (!isBlocked(store, me.uid, other.uid)) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("uid", me.uid);
				row.put("blockedUid", other.uid);
				store.table("block").add(row);
			}
			return Ops.status(0);
		});
		ops.put("removeblacklist", r -> {
			Store.User me = ops.user(r);
			if (me == null) {
				return Ops.status(-3);
			}
			for (Map<String, Object> row : store.table("block")) {
				if (num(row.get("uid")) == me.uid && num(row.get("blockedUid")) == num(r.get("uid"))) {
					store.table("block").remove(row);
				}
			}
			return Ops.status(0);
		});
		ops.put("getblacklist", r -> {
			Store.User me = ops.user(r);
			if (me == null) {
				return Ops.status(-3);
			}
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> row : store.table("block")) {
				Store.User u = store.userById(num(row.get("blockedUid")));
				if (num(row.get("uid")) == me.uid && u != null) {
					list.add(Ops.subUser(u));
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iBlockList", list);
			return m;
		});
		ops.put("getregistermobilepeople", r -> {
			Store.User me = ops.user(r);
			List<Object> list = new ArrayList<>();
			String phones = String.valueOf(r.get("phoneArray")).replaceAll("[\\[\\]\"\\s]", "");
			for (String phone : phones.split(",")) {
				Store.User u = store.userByMobile(phone);
				if (u == null || (me != null && u.uid == me.uid)) {
					continue;
				}
				Map<String, Object> info = new LinkedHashMap<>();
				info.put("iUid", u.uid);
				info.put("iUserName", u.name);
				info.put("iUserAvatarURL", u.avatar);
				info.put("iRegisteredMobile", u.mobile);
				info.put("isFollowed", me != null && followRow(store, me.uid, u.uid) != null ? 1 : 0);
				info.put("isBlockMe", me != null && isBlocked(store, u.uid, me.uid) ? 1 : 0);
				info.put("isBlock", me != null && isBlocked(store, me.uid, u.uid) ? 1 : 0);
				list.add(info);
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iArrayExistRegistration", list);
			return m;
		});
	}

	static int num(Object o) {
		try {
			return Integer.parseInt(String.valueOf(o).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	static Map<String, Object> followRow(Store store, int uid, int friendUid) {
		for (Map<String, Object> row : store.table("follow")) {
			if (num(row.get("uid")) == uid && num(row.get("friendUid")) == friendUid) {
				return row;
			}
		}
		return null;
	}

	/** Whether uid has blocked other. */
	static boolean isBlocked(Store store, int uid, int other) {
		for (Map<String, Object> row : store.table("block")) {
			if (num(row.get("uid")) == uid && num(row.get("blockedUid")) == other) {
				return true;
			}
		}
		return false;
	}

	/** Follow rows of the users uid follows, with the followed uid under "other". */
	static List<Map<String, Object>> following(Store store, int uid) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : store.table("follow")) {
			if (num(row.get("uid")) == uid) {
				Map<String, Object> m = new LinkedHashMap<>(row);
				m.put("other", row.get("friendUid"));
				out.add(m);
			}
		}
		return out;
	}

	static List<Map<String, Object>> followers(Store store, int uid) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : store.table("follow")) {
			if (num(row.get("friendUid")) == uid) {
				Map<String, Object> m = new LinkedHashMap<>(row);
				m.put("other", row.get("uid"));
				out.add(m);
			}
		}
		return out;
	}

	/** ContentData$followUser rows for follow rows. */
	static List<Object> followUsers(Store store, List<Map<String, Object>> rows) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			Store.User u = store.userById(num(row.get("other")));
			if (u == null) {
				continue;
			}
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("iFollowId", row.get("iFollowId"));
			m.put("iUid", u.uid);
			m.put("iUserName", u.name);
			m.put("iUserSex", u.sex);
			m.put("iUserProfile", u.status);
			m.put("iUserLocation", u.location);
			m.put("iUserAvatar", u.avatar);
			m.put("iUserBirthday", u.birthday);
			list.add(m);
		}
		return list;
	}
}
