package gateway;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The gateway stand-in's endpoints for food posts, restaurants, say-cheese.
 * Tables: "food" (iId, iRid, iUid, iName, iReview, iDate, iRating, iType, iIsRestoSubmit,
 * iFoodPicThumbURL, pics: list of urls), "resto" (iId, iName, iAddr, iTelephone, iLat, iLon,
 * iIsOfficial, iType, iRestoPicThumbURL, pics), "cheese" (iId, iRid, iUid, iTitle, iDate,
 * iIsRestoSubmit, pics), "comment" (kind food|resto|cheese, ref, iId, uid, iIsResto, iComment as
 * sent, iDate, iReplyUID, iReplyName), "like" and "favourite" (type, refid, uid, iDate).
 * Like and favourite types: 1 food, 2 restaurant, 4 cheese, 6 dish.
 */
final class FoodOps {

	private FoodOps() {
	}

	static void register(Ops ops) {
		Store s = ops.store;
		ops.put("getfood", r -> getfood(ops, r));
		ops.put("addlike", r -> mark(ops, r, "like", true));
		ops.put("removelike", r -> mark(ops, r, "like", false));
		ops.put("addfavourite", r -> mark(ops, r, "favourite", true));
		ops.put("removefavourite", r -> mark(ops, r, "favourite", false));
		ops.put("getfavourites", r -> getfavourites(ops, r));
		ops.put("postfoodchalk", r -> postComment(ops, r, "food", r.get("fid"), "iCommentList"));
		ops.put("getfoodcomments", r -> comments(s, "food", r.get("fid"), r));
		ops.put("getresto", r -> getresto(ops, r));
		ops.put("getrestofoods", r -> getrestofoods(s, r));
		ops.put("getrestocomments", r -> comments(s, "resto", r.get("rid"), r));
		ops.put("postrestochalk", r -> postComment(ops, r, "resto", r.get("rid"), "iCommentList"));
		ops.put("getsaycheesebyresto", r -> cheeseList(s, "iRid", r.get("rid"), r));
		ops.put("getsaycheesebyuser", r -> cheeseList(s, "iUid", r.get("uid") != null ? r.get("uid")
				: ops.user(r) == null ? "-1" : String.valueOf(ops.user(r).uid), r));
		ops.put("getsaycheesedetail", r -> getsaycheesedetail(ops, r));
		ops.put("postsaycheesechalk", r -> postComment(ops, r, "cheese", r.get("saycheese_id"), "iNewerComments"));
		ops.put("getcheesecomments", r -> comments(s, "cheese", r.get("cheese_id"), r));
		ops.put("getmyfood", r -> getmyfood(ops, r));
		ops.put("sendcomplain", r -> sendcomplain(ops, r));
	}

	static String now() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		return f.format(new Date());
	}

	static int num(Object o) {
		if (o instanceof Number) {
			return ((Number) o).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(o));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static String str(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	@SuppressWarnings("unchecked")
	static List<String> pics(Map<String, Object> row) {
		Object p = row == null ? null : row.get("pics");
		return p instanceof List ? (List<String>) p : new ArrayList<String>();
	}

	/** Rows of table "like" or "favourite" for one item. */
	static List<Map<String, Object>> marks(Store s, String table, String type, Object refid) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : s.table(table)) {
			if (str(row.get("type")).equals(type) && str(row.get("refid")).equals(str(refid))) {
				out.add(row);
			}
		}
		return out;
	}

	static int marked(Store s, String table, String type, Object refid, Store.User u) {
		if (u == null) {
			return 0;
		}
		for (Map<String, Object> row : marks(s, table, type, refid)) {
			if (num(row.get("uid")) == u.uid) {
				return 1;
			}
		}
		return 0;
	}

	static List<Map<String, Object>> likers(Store s, String type, Object refid) {
		List<Map<String, Object>> out = new ArrayList<>();
		List<Map<String, Object>> rows = marks(s, "like", type, refid);
		for (int i = rows.size() - 1; i >= 0; i--) {
			Store.User u = s.userById(num(rows.get(i).get("uid")));
			if (u != null) {
				out.add(Ops.subUser(u));
			}
		}
		return out;
	}

	/** Adds or removes the caller's like or favourite; a like counts once per user. */
	static Object mark(Ops ops, GatewayServer.Request r, String table, boolean add) {
		Store.User u = ops.user(r);
		if (u == null) {
			return Ops.status(-3);
		}
		String type = str(r.get("type"));
		if (add) {
			String refid = r.get("refid");
			if (refid == null || marked(ops.store, table, type, refid, u) == 1) {
				return Ops.status(0);
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("iId", ops.store.newId());
			row.put("type", type);
			row.put("refid", refid);
			row.put("uid", u.uid);
			row.put("iDate", now());
			ops.store.table(table).add(row);
			if ("2".equals(type)) {
				Notices.resto(ops.store, refid, u, 10, refid, null, "");
			} else if ("1".equals(type) || "4".equals(type)) {
				Map<String, Object> item = ops.store.find("1".equals(type) ? "food" : "cheese", "iId", refid);
				if (item != null) {
					Notices.user(ops.store, item.get("iUid"), Notices.NOTICES, Ops.subUser(u), 4, refid,
							item.get("1".equals(type) ? "iName" : "iTitle"), "");
				}
			}
		} else {
			String ids = r.get("refidArray") != null ? r.get("refidArray") : str(r.get("refid"));
			for (String refid : ids.split(",")) {
				for (Map<String, Object> row : marks(ops.store, table, type, refid.trim())) {
					if (num(row.get("uid")) == u.uid) {
						ops.store.table(table).remove(row);
					}
				}
			}
		}
		return Ops.status(0);
	}

	/** A restaurant's public data: its "resto" row, else its owner account. */
	static Map<String, Object> resto(Store s, int rid) {
		Map<String, Object> row = PostOps.resto(s, rid);
		if (row == null) {
			return null;
		}
		Map<String, Object> m = new LinkedHashMap<>(row);
		m.remove("pics");
		m.put("iTotalLike", marks(s, "like", "2", rid).size());
		return m;
	}

	static Map<String, Object> food(Store s, Map<String, Object> row) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : row.entrySet()) {
			if (!e.getKey().equals("pics")) {
				m.put(e.getKey(), e.getValue());
			}
		}
		List<String> pics = pics(row);
		if (!m.containsKey("iFoodPicThumbURL") && !pics.isEmpty()) {
			m.put("iFoodPicThumbURL", pics.get(0));
		}
		m.put("iTotalLike", marks(s, "like", "1", row.get("iId")).size());
		Store.User u = s.userById(num(row.get("iUid")));
		if (u != null) {
			m.put("iUser", Ops.subUser(u));
		}
		Map<String, Object> resto = resto(s, num(row.get("iRid")));
		if (resto != null) {
			m.put("iRName", resto.get("iName"));
			m.put("iAddr", resto.get("iAddr"));
			m.put("iPhone", resto.get("iTelephone"));
		}
		return m;
	}

	static Map<String, Object> cheese(Map<String, Object> row) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : row.entrySet()) {
			if (!e.getKey().equals("pics")) {
				m.put(e.getKey(), e.getValue());
			}
		}
		List<String> pics = pics(row);
		m.put("iImageList", pics);
		if (!pics.isEmpty()) {
			m.put("iImagePath", pics.get(0));
			m.put("iSaycheeseThumbURL", pics.get(0));
		}
		return m;
	}

	static Map<String, Object> comment(Store s, Map<String, Object> row) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("iId", row.get("iId"));
		m.put("iDate", row.get("iDate"));
		m.put("iComment", row.get("iComment"));
		m.put("iIsResto", row.get("iIsResto"));
		m.put("iReplyUID", row.get("iReplyUID"));
		m.put("iReplyName", row.get("iReplyName"));
		Map<String, Object> sender;
		if (num(row.get("iIsResto")) == 1) {
			Map<String, Object> resto = resto(s, num(row.get("ref")));
			sender = new LinkedHashMap<>();
			sender.put("iUid", row.get("uid"));
			sender.put("iUserName", resto == null ? "" : resto.get("iName"));
			sender.put("iUserAvatar", "");
		} else {
			Store.User u = s.userById(num(row.get("uid")));
			sender = u == null ? new LinkedHashMap<String, Object>() : Ops.subUser(u);
		}
		m.put("iSender", sender);
		return m;
	}

	/** The comments of one item, newest first. */
	static List<Map<String, Object>> commentRows(Store s, String kind, Object ref) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : s.table("comment")) {
			if (kind.equals(row.get("kind")) && str(row.get("ref")).equals(str(ref))) {
				out.add(row);
			}
		}
		out.sort((a, b) -> num(b.get("iId")) - num(a.get("iId")));
		return out;
	}

	/** A page of comments older than lastId (-1: from the newest). */
	static Map<String, Object> page(Store s, String kind, Object ref, int lastId, int max) {
		List<Map<String, Object>> list = new ArrayList<>();
		int more = 0;
		for (Map<String, Object> row : commentRows(s, kind, ref)) {
			if (lastId < 0 || num(row.get("iId")) < lastId) {
				if (max > 0 && list.size() == max) {
					more = 1;
					break;
				}
				list.add(comment(s, row));
			}
		}
		Map<String, Object> m = Ops.status(0);
		m.put("iCommentList", list);
		m.put("iMoreToGet", more);
		return m;
	}

	static Object comments(Store s, String kind, String ref, GatewayServer.Request r) {
		return page(s, kind, ref, r.getInt("lastId", -1), r.getInt("maxToGet", 6));
	}

	/**
	 * Stores a comment (a user's, or with userType 2 the restaurant's own on its page) and answers
	 * the comments newer than lastId, oldest first: the new one last.
	 */
	static Object postComment(Ops ops, GatewayServer.Request r, String kind, String ref, String listName) {
		Store s = ops.store;
		Map<String, Object> row = new LinkedHashMap<>();
		if (r.resto || "2".equals(r.get("userType"))) {
			Store.Resto acc = s.restoTokens.get(r.token());
			if (acc == null) {
				return Ops.status(-3);
			}
			if (!"resto".equals(kind) || acc.rid != num(ref)) {
				return Ops.error("A restaurant may only write on its own page");
			}
			row.put("uid", acc.uid);
			row.put("iIsResto", 1);
		} else {
			Store.User u = ops.user(r);
			if (u == null) {
				return Ops.status(-3);
			}
			row.put("uid", u.uid);
			row.put("iIsResto", 0);
		}
		String message = r.get("message");
		if (message == null || message.trim().isEmpty()) {
			return Ops.error("Empty comment");
		}
		boolean exists = "food".equals(kind) ? s.find("food", "iId", ref) != null
				: "cheese".equals(kind) ? s.find("cheese", "iId", ref) != null : resto(s, num(ref)) != null;
		if (!exists) {
			return Ops.error("This post has been deleted");
		}
		int lastId = r.getInt("lastId", -1);
		row.put("iId", s.newId());
		row.put("kind", kind);
		row.put("ref", ref);
		row.put("iComment", message);
		row.put("iDate", now());
		int replyId = r.getInt("replyId", 0);
		for (Map<String, Object> c : commentRows(s, kind, ref)) {
			if (replyId > 0 && num(c.get("iId")) == replyId) {
				Map<String, Object> to = comment(s, c);
				@SuppressWarnings("unchecked")
				Map<String, Object> sender = (Map<String, Object>) to.get("iSender");
				row.put("iReplyUID", sender.get("iUid"));
				row.put("iReplyName", sender.get("iUserName"));
			}
		}
		s.table("comment").add(row);
		// the item's owner hears of it, and so does the person it answers
		@SuppressWarnings("unchecked")
		Map<String, Object> sender = (Map<String, Object>) comment(s, row).get("iSender");
		Map<String, Object> item = "resto".equals(kind) ? resto(s, num(ref)) : s.find(kind, "iId", ref);
		Object name = item.get("cheese".equals(kind) ? "iTitle" : "iName");
		int type = "food".equals(kind) ? 13 : "cheese".equals(kind) ? 15 : 17;
		if (!"resto".equals(kind)) {
			Notices.user(s, item.get("iUid"), Notices.NOTICES, sender, type, ref, name, message);
		} else if (num(row.get("iIsResto")) == 0) {
			Notices.resto(s, ref, ops.user(r), 7, ref, name, message);
		}
		if (!str(row.get("iReplyUID")).equals(str(item.get("iUid")))) {
			Notices.user(s, row.get("iReplyUID"), Notices.NOTICES, sender, type, ref, name, message);
		}
		List<Map<String, Object>> newer = new ArrayList<>();
		for (Map<String, Object> c : commentRows(s, kind, ref)) {
			if (num(c.get("iId")) > lastId) {
				newer.add(0, comment(s, c));
			}
		}
		Map<String, Object> m = Ops.status(0);
		m.put(listName, newer);
		return m;
	}

	/**
	 * The related strips under a post: the restaurant's other posts of the same table (type 0
	 * tiles) and the other restaurants nearest to it (type 5 rows), at most 6 each.
	 */
	static void related(Store s, Map<String, Object> m, String table, Map<String, Object> row) {
		Map<String, Object> resto = resto(s, num(row.get("iRid")));
		List<Object> others = new ArrayList<>();
		for (Map<String, Object> o : rowsWhere(s, table, "iRid", row.get("iRid"))) {
			if (others.size() < 6 && num(o.get("iId")) != num(row.get("iId"))) {
				Map<String, Object> lite = new LinkedHashMap<>();
				lite.put("iId", o.get("iId"));
				lite.put("iName", "food".equals(table) ? o.get("iName") : o.get("iTitle"));
				lite.put("iFoodPicThumbURL", pics(o).isEmpty() ? "" : pics(o).get(0));
				lite.put("iImage", lite.get("iFoodPicThumbURL"));
				lite.put("iIsRestoSubmit", o.get("iIsRestoSubmit"));
				lite.put("iRestoName", resto == null ? "" : resto.get("iName"));
				others.add(lite);
			}
		}
		Map<String, Object> first = new LinkedHashMap<>();
		first.put("iTitle", resto == null ? "" : "More at " + resto.get("iName"));
		first.put("iType", 0);
		first.put("iList", others);
		m.put("iFirstList", first);
		List<Map<String, Object>> near = new ArrayList<>();
		// measured from the restaurant's position; none where it or the other has no known position
		double[] at = resto == null ? null : HomeOps.position(s, resto);
		for (Map<String, Object> o : HomeOps.restos(s)) {
			if (num(o.get("iId")) != num(row.get("iRid"))) {
				Map<String, Object> lite = new LinkedHashMap<>();
				lite.put("iId", o.get("iId"));
				lite.put("iName", o.get("iName"));
				lite.put("iRestoName", o.get("iName"));
				lite.put("iAddress", o.get("iAddr"));
				lite.put("iImage", pics(o).isEmpty() ? "" : pics(o).get(0));
				double d = at == null ? -1 : HomeOps.distance(s, o, String.valueOf(at[0]), String.valueOf(at[1]));
				if (d >= 0) {
					lite.put("iDistance", (float) d);
				}
				near.add(lite);
			}
		}
		near.sort(java.util.Comparator.comparingDouble(a -> a.containsKey("iDistance") ? (Float) a.get("iDistance") : Float.MAX_VALUE));
		Map<String, Object> second = new LinkedHashMap<>();
		second.put("iTitle", "Nearby restaurants");
		second.put("iType", 5);
		second.put("iList", near.size() > 6 ? near.subList(0, 6) : near);
		m.put("iSecondList", second);
	}

	static Object getfood(Ops ops, GatewayServer.Request r) {
		Store s = ops.store;
		Map<String, Object> row = s.find("food", "iId", r.get("fid"));
		if (row == null) {
			return Ops.error("This post has been deleted");
		}
		Store.User u = ops.user(r);
		Map<String, Object> m = Ops.status(0);
		m.put("iFood", food(s, row));
		Map<String, Object> resto = resto(s, num(row.get("iRid")));
		m.put("iResto", resto == null ? new LinkedHashMap<String, Object>() : resto);
		m.put("iFoodPicList", pics(row));
		m.put("iLikeList", likers(s, "1", row.get("iId")));
		Map<String, Object> first = page(s, "food", row.get("iId"), -1, 6);
		m.put("iFoodComment", first.get("iCommentList"));
		m.put("iMoreCommentToGet", first.get("iMoreToGet"));
		m.put("iCountFoodComment", commentRows(s, "food", row.get("iId")).size());
		m.put("iIsLike", marked(s, "like", "1", row.get("iId"), u));
		m.put("iIsFavourite", marked(s, "favourite", "1", row.get("iId"), u));
		related(s, m, "food", row);
		return m;
	}

	static List<Map<String, Object>> rowsWhere(Store s, String table, String field, Object value) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : s.table(table)) {
			if (str(row.get(field)).equals(str(value))) {
				out.add(row);
			}
		}
		out.sort((a, b) -> num(b.get("iId")) - num(a.get("iId")));
		return out;
	}

	/** Rows older than lastId (-1: from the newest), at most max (-1: all). */
	static List<Map<String, Object>> older(List<Map<String, Object>> rows, int lastId, int max, int[] more) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			if (lastId < 0 || num(row.get("iId")) < lastId) {
				if (max > 0 && out.size() == max) {
					more[0] = 1;
					break;
				}
				out.add(row);
			}
		}
		return out;
	}

	static Object getresto(Ops ops, GatewayServer.Request r) {
		Store s = ops.store;
		int rid = r.getInt("rid", 0);
		if (rid == 0 && r.get("restoname") != null) {
			Map<String, Object> byName = s.find("resto", "iName", r.get("restoname"));
			if (byName == null) {
				byName = new LinkedHashMap<>();
				byName.put("iId", s.newId());
				byName.put("iName", r.get("restoname"));
				byName.put("iTown", r.get("city"));
				byName.put("iCountry", r.get("country"));
				byName.put("iPostcode", r.get("postcode"));
				byName.put("iTelephone", r.get("phone"));
				byName.put("iGid", r.get("gid"));
				byName.put("iLat", r.get("lat"));
				byName.put("iLon", r.get("lon"));
				byName.put("iIsOfficial", 0);
				s.table("resto").add(byName);
			}
			rid = num(byName.get("iId"));
		}
		Map<String, Object> resto = resto(s, rid);
		if (resto == null) {
			return Ops.error("This restaurant does not exist");
		}
		Store.User u = ops.user(r);
		int max = r.getInt("maxtoget", 24);
		int[] more = new int[1];
		Map<String, Object> m = Ops.status(0);
		m.put("iResto", resto);
		List<Object> pics = new ArrayList<>();
		for (String p : pics(PostOps.resto(s, rid))) {
			Map<String, Object> pic = new LinkedHashMap<>();
			pic.put("iImagePath", p);
			pics.add(pic);
		}
		m.put("iAllRestoPicList", pics);
		List<Map<String, Object>> foods = rowsWhere(s, "food", "iRid", rid);
		List<Object> foodList = new ArrayList<>();
		for (Map<String, Object> f : older(foods, -1, max, more)) {
			foodList.add(food(s, f));
		}
		m.put("iRestoFoodList", foodList);
		m.put("iMoreFoodToGet", more[0]);
		m.put("iTotalFood", foods.size());
		List<Object> cheeses = new ArrayList<>();
		List<Map<String, Object>> cheeseRows = rowsWhere(s, "cheese", "iRid", rid);
		for (Map<String, Object> c : older(cheeseRows, -1, max, new int[1])) {
			cheeses.add(cheese(c));
		}
		m.put("iRestoCheeseList", cheeses);
		m.put("iTotalCheeseCount", cheeseRows.size());
		Map<String, Object> chalk = page(s, "resto", rid, -1, 6);
		m.put("iRestoComment", chalk.get("iCommentList"));
		m.put("iMoreCommentToGet", chalk.get("iMoreToGet"));
		List<Object> deals = new ArrayList<>();
		for (Map<String, Object> d : rowsWhere(s, "deal", "iRid", rid)) {
			deals.add(RestoOps.daysLeft(d));
		}
		m.put("iRestoDeal", deals);
		m.put("iRestoMenu", RestoOps.categoryMenu(s, rid));
		List<Map<String, Object>> likers = likers(s, "2", rid);
		m.put("iRestoLikeUserList", likers);
		m.put("iNumberLikes", likers.size());
		m.put("iRestoTotalLike", likers.size());
		m.put("iIsLike", marked(s, "like", "2", rid, u));
		m.put("iIsFavourite", marked(s, "favourite", "2", rid, u));
		return m;
	}

	static Object getrestofoods(Store s, GatewayServer.Request r) {
		int[] more = new int[1];
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> f : older(rowsWhere(s, "food", "iRid", r.get("rid")), r.getInt("lastId", -1),
				r.getInt("maxToGet", 24), more)) {
			list.add(food(s, f));
		}
		Map<String, Object> m = Ops.status(0);
		m.put("iRid", r.getInt("rid", 0));
		m.put("iRestoFoodList", list);
		m.put("iMoreToGet", more[0]);
		return m;
	}

	static Object cheeseList(Store s, String field, String value, GatewayServer.Request r) {
		int[] more = new int[1];
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> c : older(rowsWhere(s, "cheese", field, value), r.getInt("lastId", -1),
				r.getInt("maxToGet", -1), more)) {
			list.add(cheese(c));
		}
		Map<String, Object> m = Ops.status(0);
		m.put("iSayCheeseList", list);
		m.put("iMoreToGet", more[0]);
		return m;
	}

	static Object getsaycheesedetail(Ops ops, GatewayServer.Request r) {
		Store s = ops.store;
		Map<String, Object> row = s.find("cheese", "iId", r.get("saycheese_id"));
		if (row == null) {
			return Ops.error("This post has been deleted");
		}
		Store.User u = ops.user(r);
		Map<String, Object> m = Ops.status(0);
		Map<String, Object> cheese = cheese(row);
		cheese.put("iSayCheeseDetail", page(s, "cheese", row.get("iId"), -1, 6).get("iCommentList"));
		m.put("iSayCheese", cheese);
		m.put("iSayCheeseTotalLike", marks(s, "like", "4", row.get("iId")).size());
		m.put("iSayCheeseTotalComment", commentRows(s, "cheese", row.get("iId")).size());
		m.put("iIsLike", marked(s, "like", "4", row.get("iId"), u));
		m.put("iIsFavourite", marked(s, "favourite", "4", row.get("iId"), u));
		int rid = num(row.get("iRid"));
		Map<String, Object> resto = resto(s, rid);
		m.put("iRid", rid);
		if (resto != null) {
			m.put("iRestoName", resto.get("iName"));
			m.put("iRestoTown", resto.get("iTown"));
			m.put("iRestoCity", resto.get("iTown"));
			m.put("iTelephone", resto.get("iTelephone"));
			m.put("iRestoPicURL", resto.get("iRestoPicThumbURL"));
		}
		Store.User poster = s.userById(num(row.get("iUid")));
		if (poster != null) {
			m.put("post_user", Ops.subUser(poster));
		}
		m.put("likeUser", likers(s, "4", row.get("iId")));
		related(s, m, "cheese", row);
		return m;
	}

	static Object getfavourites(Ops ops, GatewayServer.Request r) {
		Store s = ops.store;
		Store.User u = ops.user(r);
		if (u == null) {
			return Ops.status(-3);
		}
		List<Object> foods = new ArrayList<>(), restos = new ArrayList<>(), cheeses = new ArrayList<>();
		List<Map<String, Object>> mine = rowsWhere(s, "favourite", "uid", u.uid);
		for (Map<String, Object> fav : mine) {
			String type = str(fav.get("type"));
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("iId", fav.get("refid"));
			m.put("iDate", fav.get("iDate"));
			m.put("iType", num(type));
			if ("1".equals(type) || "6".equals(type)) {
				Map<String, Object> food = s.find("food", "iId", fav.get("refid"));
				if (food != null) {
					m.put("iFood", food(s, food));
					foods.add(m);
				}
			} else if ("2".equals(type)) {
				Map<String, Object> resto = resto(s, num(fav.get("refid")));
				if (resto != null) {
					m.put("iResto", resto);
					restos.add(m);
				}
			} else if ("4".equals(type)) {
				Map<String, Object> cheese = s.find("cheese", "iId", fav.get("refid"));
				if (cheese != null) {
					m.put("iData", cheese(cheese));
					cheeses.add(m);
				}
			}
		}
		Map<String, Object> m = Ops.status(0);
		m.put("iFoodFavList", foods);
		m.put("iRestoFavList", restos);
		m.put("iCheeseFavList", cheeses);
		m.put("iFoodiesFavList", new ArrayList<Object>());
		m.put("iMyStuffLikedList", new ArrayList<Object>());
		return m;
	}

	static Object getmyfood(Ops ops, GatewayServer.Request r) {
		Store.User u = ops.user(r);
		if (u == null) {
			return Ops.status(-3);
		}
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> f : rowsWhere(ops.store, "food", "iUid", u.uid)) {
			list.add(food(ops.store, f));
		}
		Map<String, Object> m = Ops.status(0);
		m.put("iMyFoodList", list);
		return m;
	}

	static Object sendcomplain(Ops ops, GatewayServer.Request r) {
		if (r.get("ref_id") == null || r.get("issue_type") == null) {
			return Ops.error("Nothing to report");
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("iId", ops.store.newId());
		row.put("ref_id", r.get("ref_id"));
		row.put("ref_type", r.get("ref_type"));
		row.put("issue_type", r.get("issue_type"));
		row.put("issue_comment", r.get("issue_comment"));
		Store.User u = ops.user(r);
		row.put("uid", u == null ? 0 : u.uid);
		ops.store.table("complain").add(row);
		return Ops.status(0);
	}
}
