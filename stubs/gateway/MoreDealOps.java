package gateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * More of the gateway stand-in's endpoints for users' deals: gift tokens and the token
 * gift shop.
 * <p>
 * Rows in "gift" by kind: "token" {uid (holder), iId, iUID and iUserName (who it came from), iCode
 * (the promotional code; empty for a friend's invite), iTokenCount, iExpiredTime, iIsInvited}; "promo" {code, tokens, expiresAt (ms), usedBy (uids)};
 * "item" a shop gift {iGiftId, iGiftName, iGiftDesc, iGiftImage, iGiftIndex (its price in tokens),
 * stock}; "checkout" {uid, giftIds, tokens, userName, email, mobile, address}.
 * A diner's own code is "BG" + uid; a friend who enters it gets a token, once.
 * <p>
 * Dishes: rows in "menu" hold RestoContentData.menuDetailItem's fields plus iRid (the restaurant's
 * rid, Store.Resto); the restaurant side writes them. Likes and favourites of a dish are rows
 * {type 6, refid, uid} in "like" and "favourite"; its comments rows {menuId, iId, iSender, iDate,
 * iComment (base64 text as posted), iIsResto, iReplyUID, iReplyName} in "comment".
 */
final class MoreDealOps {

	private MoreDealOps() {
	}

	static String individualCode(Store.User u) {
		return "BG" + u.uid;
	}

	static void register(Ops ops) {
		Store store = ops.store;
		registerMenu(ops);
		ops.put("getgifttokenlist", r -> {
			Store.User u = ops.user(r);
			Map<String, Object> m = Ops.status(0);
			m.put("iIndividualCode", individualCode(u));
			m.put("iContent", "Share your code " + individualCode(u) + ": a friend who enters it gives you a token.");
			m.put("iTokenList", tokens(store, u));
			return m;
		});
		ops.put("insertpromotionalcode", r -> {
			Store.User u = ops.user(r);
			String code = String.valueOf(r.get("proCode")).trim();
			Map<String, Object> m = Ops.status(0);
			Map<String, Object> promo = null;
			for (Map<String, Object> row : store.table("gift")) {
				if ("promo".equals(row.get("kind")) && code.equalsIgnoreCase((String) row.get("code"))) {
					promo = row;
				}
			}
			Store.User friend = null;
			for (Store.User o : store.users) {
				if (o != u && individualCode(o).equalsIgnoreCase(code)) {
					friend = o;
				}
			}
			if (promo != null) {
				@SuppressWarnings("unchecked")
				List<Object> used = (List<Object>) promo.get("usedBy");
				if ((Long) promo.get("expiresAt") < System.currentTimeMillis()) {
					m.put("iCheckStatus", -1003);
				} else if (used.contains(u.uid)) {
					m.put("iCheckStatus", -1001);
				} else {
					used.add(u.uid);
					addToken(store, u, 0, "Binge", code, ((Number) promo.get("tokens")).intValue(), 0);
					m.put("iCheckStatus", 0);
				}
			} else if (friend != null) {
				boolean invited = false;
				for (Map<String, Object> t : tokens(store, friend)) {
					invited |= Integer.valueOf(1).equals(t.get("iIsInvited")) && t.get("iUID").equals(u.uid);
				}
				if (invited) {
					m.put("iCheckStatus", -10034);
				} else {
					addToken(store, friend, u.uid, u.name, "", 1, 1);
					m.put("iCheckStatus", 0);
				}
			} else {
				m.put("iCheckStatus", -1002);
			}
			return m;
		});
		ops.put("getallcodegift", r -> {
			List<Map<String, Object>> items = new ArrayList<>();
			for (Map<String, Object> row : store.table("gift")) {
				if ("item".equals(row.get("kind"))) {
					// iIsGet: can be had now; iNumber: how many of it the cart holds (none yet)
					Map<String, Object> item = new LinkedHashMap<>(row);
					item.put("iIsGet", ((Number) row.get("stock")).intValue() > 0 ? 1 : 0);
					item.put("iNumber", 0);
					items.add(item);
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iGiftList", items);
			return m;
		});
		ops.put("checkoutcodegift", r -> {
			Store.User u = ops.user(r);
			int cost = 0;
			List<Map<String, Object>> items = new ArrayList<>();
			for (String id : String.valueOf(r.get("giftIds")).split(",")) {
				Map<String, Object> item = null;
				for (Map<String, Object> row : store.table("gift")) {
					if ("item".equals(row.get("kind")) && String.valueOf(row.get("iGiftId")).equals(id.trim())) {
						item = row;
					}
				}
				if (item == null) {
					return Ops.status(-2001);
				}
				items.add(item);
				cost += ((Number) item.get("iGiftIndex")).intValue();
			}
			int have = 0;
			for (Map<String, Object> t : tokens(store, u)) {
				have += ((Number) t.get("iTokenCount")).intValue();
			}
			if (cost > have) {
				return Ops.error("Not enough tokens");
			}
			for (Map<String, Object> item : items) {
				int left = ((Number) item.get("stock")).intValue() - 1;
				if (left < 0) {
					return Ops.status(-2001);
				}
				item.put("stock", left);
			}
			// spend the tokens, oldest first
			int due = cost;
			for (Map<String, Object> t : tokens(store, u)) {
				int n = ((Number) t.get("iTokenCount")).intValue(), take = Math.min(n, due);
				t.put("iTokenCount", n - take);
				due -= take;
			}
			store.table("gift").removeIf(t -> "token".equals(t.get("kind")) && ((Number) t.get("iTokenCount")).intValue() == 0);
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("kind", "checkout");
			c.put("uid", u.uid);
			c.put("giftIds", r.get("giftIds"));
			c.put("tokens", cost);
			for (String k : new String[] { "userName", "email", "mobile", "address" }) {
				c.put(k, r.get(k));
			}
			store.table("gift").add(c);
			return Ops.status(0);
		});
	}

	static void registerMenu(Ops ops) {
		Store store = ops.store;
		ops.put("newgetmenuitemdetail", r -> {
			Store.User u = ops.user(r);
			Map<String, Object> dish = store.find("menu", "iId", r.get("menuId"));
			if (dish == null) {
				return Ops.error("No such dish");
			}
			Store.Resto resto = null;
			for (Store.Resto o : store.restos) {
				if (String.valueOf(o.rid).equals(String.valueOf(dish.get("iRid")))) {
					resto = o;
				}
			}
			List<Map<String, Object>> dishes = new ArrayList<>();
			for (Map<String, Object> row : store.table("menu")) {
				if (String.valueOf(row.get("iRid")).equals(String.valueOf(dish.get("iRid")))) {
					dishes.add(dishView(store, row, u));
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iMenuId", dish.get("iId"));
			m.put("iMenuItemDetail", dishes);
			Map<String, Object> rm = new LinkedHashMap<>();
			if (resto != null) {
				rm.put("iId", resto.rid);
				rm.put("iName", resto.name);
				rm.put("iAddr", resto.address);
				rm.put("iTelephone", resto.telephone);
				rm.put("iTown", resto.city);
				rm.put("iRestoPicThumbURL", "");
				rm.put("iOpeningDay", resto.openingDay);
				rm.put("iOpeningTime", resto.openingTime);
			}
			m.put("iResto", rm);
			List<Object> pics = new ArrayList<>();
			if (dish.get("iImageURL") != null && !"".equals(dish.get("iImageURL"))) {
				pics.add(dish.get("iImageURL"));
			}
			m.put("iFoodPicList", pics);
			m.put("iIsFavourite", marked(store, "favourite", dish.get("iId"), u) ? 1 : 0);
			m.put("iCountComment", comments(store, dish.get("iId")).size());
			return m;
		});
		// likes and favourites of other things (foods …) stay with the area that registered them
		for (String op : new String[] { "addlike", "removelike", "addfavourite" }) {
			Ops.Op other = ops.get(op);
			String table = op.endsWith("like") ? "like" : "favourite";
			ops.put(op, r -> other == null || r.getInt("type", 0) == 6 ? mark(ops, r, table, op.startsWith("add")) : other.run(r));
		}
		Ops.Op otherRemove = ops.get("removefavourite");
		ops.put("removefavourite", r -> {
			// The favourites page's food tab sends its foods (refidArray) and their dishes together.
			if (otherRemove != null && (r.get("menuIdArray") == null || r.get("refidArray") != null)) {
				Object reply = otherRemove.run(r);
				if (r.get("menuIdArray") == null) {
					return reply;
				}
			}
			Store.User u = ops.user(r);
			for (String id : String.valueOf(r.get("menuIdArray")).replaceAll("[\\[\\]\" ]", "").split(",")) {
				store.table("favourite").removeIf(f -> Integer.valueOf(6).equals(f.get("type"))
						&& String.valueOf(f.get("refid")).equals(id) && f.get("uid").equals(u.uid));
			}
			return Ops.status(0);
		});
		ops.put("getfavlistandchalklist", r -> {
			List<Map<String, Object>> all = comments(store, r.get("menuId"));
			Map<String, Object> m = Ops.status(0);
			m.put("iMenuId", r.getInt("menuId", 0));
			m.put("iChalkList", all.subList(0, Math.min(6, all.size())));
			m.put("iMoreCommentToGet", all.size() > 6 ? 1 : 0);
			List<Map<String, Object>> fans = new ArrayList<>();
			for (Map<String, Object> l : store.table("like")) {
				Store.User fan = store.userById(((Number) l.get("uid")).intValue());
				if (Integer.valueOf(6).equals(l.get("type")) && String.valueOf(l.get("refid")).equals(r.get("menuId")) && fan != null) {
					fans.add(Ops.subUser(fan));
				}
			}
			m.put("iFavList", fans);
			return m;
		});
		ops.put("getmenucomments", r -> {
			int lastId = r.getInt("lastId", Integer.MAX_VALUE), max = r.getInt("maxToGet", 6);
			List<Map<String, Object>> older = new ArrayList<>();
			for (Map<String, Object> c : comments(store, r.get("menuId"))) {
				if (((Number) c.get("iId")).intValue() < lastId) {
					older.add(c);
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iCommentList", older.subList(0, Math.min(max, older.size())));
			m.put("iMoreToGet", older.size() > max ? 1 : 0);
			return m;
		});
		ops.put("postmenuchalk", r -> {
			Store.User u = ops.user(r);
			if (store.find("menu", "iId", r.get("menuId")) == null || r.get("message") == null || r.get("message").isEmpty()) {
				return Ops.error("Nothing to post");
			}
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("menuId", r.get("menuId"));
			c.put("iId", store.newId());
			c.put("iSender", Ops.subUser(u));
			c.put("iDate", DealOps.DATE.format(new java.util.Date()));
			c.put("iComment", r.get("message"));
			c.put("iIsResto", 0);
			Map<String, Object> to = store.find("comment", "iId", r.get("replyId"));
			c.put("iReplyUID", to == null ? 0 : ((Map<?, ?>) to.get("iSender")).get("iUid"));
			c.put("iReplyName", to == null ? "" : ((Map<?, ?>) to.get("iSender")).get("iUserName"));
			store.table("comment").add(c);
			Map<String, Object> dish = store.find("menu", "iId", r.get("menuId"));
			Notices.resto(store, dish.get("iRid"), u, 18, dish.get("iId"), dish.get("iItemName"), r.get("message"));
			Notices.user(store, c.get("iReplyUID"), Notices.NOTICES, Ops.subUser(u), 16, dish.get("iId"), dish.get("iItemName"), r.get("message"));
			// the comments newer than the one the poster had on top
			int lastId = r.getInt("lastId", -1);
			List<Map<String, Object>> newer = new ArrayList<>();
			for (Map<String, Object> o : comments(store, r.get("menuId"))) {
				if (((Number) o.get("iId")).intValue() > lastId) {
					newer.add(o);
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iCommentList", newer);
			m.put("iMoreToGet", 0);
			return m;
		});
	}

	/** A dish's comments, newest first. */
	static List<Map<String, Object>> comments(Store store, Object menuId) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> c : store.table("comment")) {
			if (c.containsKey("menuId") && String.valueOf(c.get("menuId")).equals(String.valueOf(menuId))) {
				list.add(0, c);
			}
		}
		return list;
	}

	static boolean marked(Store store, String table, Object menuId, Store.User u) {
		for (Map<String, Object> f : store.table(table)) {
			if (Integer.valueOf(6).equals(f.get("type")) && String.valueOf(f.get("refid")).equals(String.valueOf(menuId))
					&& u != null && f.get("uid").equals(u.uid)) {
				return true;
			}
		}
		return false;
	}

	static Map<String, Object> dishView(Store store, Map<String, Object> row, Store.User u) {
		Map<String, Object> d = new LinkedHashMap<>(row);
		int likes = 0;
		for (Map<String, Object> l : store.table("like")) {
			likes += Integer.valueOf(6).equals(l.get("type")) && String.valueOf(l.get("refid")).equals(String.valueOf(row.get("iId"))) ? 1 : 0;
		}
		d.put("iFavCount", likes);
		d.put("iIsLike", marked(store, "like", row.get("iId"), u) ? 1 : 0);
		d.put("iIsFavourite", marked(store, "favourite", row.get("iId"), u) ? 1 : 0);
		d.put("iChalkCount", comments(store, row.get("iId")).size());
		return d;
	}

	/** Adds or takes away the diner's like or favourite of a thing (type 6: a dish). */
	static Object mark(Ops ops, GatewayServer.Request r, String table, boolean add) {
		Store.User u = ops.user(r);
		int type = r.getInt("type", 0);
		String refid = r.get("refid");
		ops.store.table(table).removeIf(f -> Integer.valueOf(type).equals(f.get("type"))
				&& String.valueOf(f.get("refid")).equals(refid) && f.get("uid").equals(u.uid));
		if (add) {
			Map<String, Object> f = new LinkedHashMap<>();
			f.put("type", type);
			f.put("refid", refid);
			f.put("uid", u.uid);
			ops.store.table(table).add(f);
		}
		return Ops.status(0);
	}

	static List<Map<String, Object>> tokens(Store store, Store.User u) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> row : store.table("gift")) {
			if ("token".equals(row.get("kind")) && row.get("uid").equals(u.uid)) {
				list.add(row);
			}
		}
		return list;
	}

	static void addToken(Store store, Store.User holder, int fromUid, String fromName, String code, int count, int invited) {
		Map<String, Object> t = new LinkedHashMap<>();
		t.put("kind", "token");
		t.put("uid", holder.uid);
		t.put("iId", store.newId());
		t.put("iUID", fromUid);
		t.put("iUserName", fromName);
		t.put("iCode", code);
		t.put("iTokenCount", count);
		t.put("iExpiredTime", DealOps.DATE.format(new java.util.Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)));
		t.put("iIsInvited", invited);
		store.table("gift").add(t);
	}
}
