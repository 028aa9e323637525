package gateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's endpoints for people: profiles (with their food and say-cheese posts),
 * follows, block list, contacts.
 * Rows: "follow" {iFollowId, uid (follower), friendUid (followed)}, "block" {uid (who blocks),
 * blockedUid}, "comment" with target "user" and targetId = profile uid.
 */
final class PeopleOps {

	private PeopleOps() {
	}

	static void register(Ops ops) {
		registerProfile(ops);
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
				Notices.user(store, friend.uid, Notices.FOLLOWS, Ops.subUser(me), 1, me.uid, null, "");
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iFriendUID", friend.uid);
			m.put("uid", friend.uid);
			m.put("username", friend.name);
			m.put("useravatarURL", friend.avatar);
			m.put("friendStatus", 0);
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

	static void registerProfile(Ops ops) {
		Store store = ops.store;
		ops.put("getuserpublic", r -> {
			Store.User me = ops.user(r);
			Store.User u = store.userById(num(r.get("uid")));
			if (u == null) {
				return Ops.error("No such user");
			}
			Map<String, Object> m = Ops.status(0);
			Map<String, Object> p = new LinkedHashMap<>();
			p.put("iUid", u.uid);
			p.put("iUserAvatarURL", u.avatar);
			p.put("iUserPicThumbURL", u.avatar);
			p.put("user_birthday", u.birthday == null || u.birthday.isEmpty() ? "0000-00-00 00:00" : u.birthday);
			p.put("username", u.name);
			p.put("userStatus", u.status);
			p.put("ud_sex", u.sex);
			p.put("ud_location", u.location);
			m.put("iUserProfile", p);
			List<Object> followers = followUsers(store, followers(store, u.uid));
			List<Object> following = followUsers(store, following(store, u.uid));
			List<Object> chalk = chalk(store, u.uid, -1);
			m.put("iFollowerList", followers);
			m.put("iFollowList", following);
			m.put("iProfileChalkList", chalk);
			m.put("iFollowerTotalCount", followers.size());
			m.put("iFoodiesTotalCount", following.size());
			m.put("iFoodiesCount", following.size());
			m.put("iProfileChalkTotalCount", chalk.size());
			m.put("iUsfoodList", posts(store, "food", u.uid, -1, r.getInt("foodPage_size", -1), new int[1]));
			m.put("iFoodTotalCount", FoodOps.rowsWhere(store, "food", "iUid", u.uid).size());
			m.put("iSayCheeseList", posts(store, "cheese", u.uid, -1, r.getInt("cheese_pageSize", -1), new int[1]));
			m.put("iSayCheeseTotalCount", FoodOps.rowsWhere(store, "cheese", "iUid", u.uid).size());
			m.put("iIsFollow", me != null && followRow(store, me.uid, u.uid) != null ? 1 : 0);
			m.put("iIsBlock", me != null && isBlocked(store, me.uid, u.uid) ? 1 : 0);
			m.put("iIsBlockMe", me != null && isBlocked(store, u.uid, me.uid) ? 1 : 0);
			return m;
		});
		ops.put("getuserfood", r -> {
			int[] more = new int[1];
			Map<String, Object> m = Ops.status(0);
			m.put("iUsfoodList", posts(store, "food", num(r.get("uid")), r.getInt("lastId", -1), r.getInt("maxToGet", -1), more));
			m.put("iMoreToGet", more[0]);
			return m;
		});
		ops.put("getfollower", r -> more(store, followers(store, num(r.get("uid"))), r));
		ops.put("getfollowing", r -> more(store, following(store, num(r.get("uid"))), r));
		ops.put("postprofilechalk", r -> {
			Store.User me = ops.user(r);
			Store.User u = store.userById(num(r.get("uid")));
			if (me == null || u == null) {
				return Ops.error("No such user");
			}
			if (isBlocked(store, u.uid, me.uid)) {
				return Ops.status(-8);
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("iId", store.newId());
			row.put("target", "user");
			row.put("targetId", u.uid);
			row.put("senderUid", me.uid);
			row.put("iComment", r.get("message"));
			row.put("iDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
			// replyId names the chalk being answered (0 for a plain post)
			Map<String, Object> answered = num(r.get("replyId")) > 0 ? store.find("comment", "iId", num(r.get("replyId"))) : null;
			Store.User replied = answered == null ? null : store.userById(num(answered.get("senderUid")));
			if (replied != null) {
				row.put("iReplyUID", replied.uid);
				row.put("iReplyName", replied.name);
			}
			store.table("comment").add(row);
			Notices.user(store, u.uid, Notices.NOTICES, Ops.subUser(me), 5, u.uid, u.name, r.get("message"));
			if (replied != null && replied.uid != u.uid) {
				Notices.user(store, replied.uid, Notices.NOTICES, Ops.subUser(me), 5, u.uid, u.name, r.get("message"));
			}
			Map<String, Object> m = Ops.status(0);
			List<Object> newer = new ArrayList<>();
			for (Object c : chalk(store, u.uid, -1)) {
				if (num(((Map<?, ?>) c).get("iId")) > num(r.get("lastId"))) {
					newer.add(0, c);
				}
			}
			m.put("iNewerMessages", newer);
			return m;
		});
		ops.put("getprofilecomments", r -> {
			Map<String, Object> m = Ops.status(0);
			List<Object> list = chalk(store, num(r.get("uid")), num(r.get("lastId")));
			int max = num(r.get("maxToGet"));
			m.put("iCommentList", max > 0 && list.size() > max ? list.subList(0, max) : list);
			m.put("iMoreToGet", max > 0 && list.size() > max ? 1 : 0);
			return m;
		});
	}

	/** The chalk comments on uid's wall, newest first, older than lastId when lastId > 0. */
	static List<Object> chalk(Store store, int uid, int lastId) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> row : store.table("comment")) {
			if (!"user".equals(row.get("target")) || num(row.get("targetId")) != uid
					|| (lastId > 0 && num(row.get("iId")) >= lastId)) {
				continue;
			}
			Store.User sender = store.userById(num(row.get("senderUid")));
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("iId", row.get("iId"));
			c.put("iSender", sender == null ? null : Ops.subUser(sender));
			c.put("iDate", row.get("iDate"));
			c.put("iComment", row.get("iComment"));
			c.put("iIsResto", 0);
			c.put("iReplyUID", row.containsKey("iReplyUID") ? row.get("iReplyUID") : 0);
			c.put("iReplyName", row.get("iReplyName"));
			list.add(0, c);
		}
		return list;
	}

	/** uid's posts in table "food" or "cheese" older than lastId (-1: from the newest), at most max (-1: all), as the app reads them. */
	static List<Object> posts(Store store, String table, int uid, int lastId, int max, int[] more) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> row : FoodOps.older(FoodOps.rowsWhere(store, table, "iUid", uid), lastId, max, more)) {
			list.add("food".equals(table) ? FoodOps.food(store, row) : FoodOps.cheese(row));
		}
		return list;
	}

	/** A page of follow rows after lastId (userGetMoreResult). */
	private static Object more(Store store, List<Map<String, Object>> rows, GatewayServer.Request r) {
		int lastId = num(r.get("lastId"));
		int max = num(r.get("maxToGet"));
		List<Map<String, Object>> page = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			if (lastId <= 0 || num(row.get("iFollowId")) > lastId) {
				page.add(row);
			}
		}
		boolean more = max > 0 && page.size() > max;
		Map<String, Object> m = Ops.status(0);
		m.put("iFollowList", followUsers(store, more ? page.subList(0, max) : page));
		m.put("iMoreToGet", more ? 1 : 0);
		return m;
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
