package gateway;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The gateway stand-in's endpoints for home and discovery: unread flags and
 * notifications (table "notification": uid of the receiver, notificationType 1-5, read, and the
 * notifiUnit fields), the home feed (foods, restaurants and deals from tables "food", "resto",
 * "deal"; adverts from "advert"; gifts from "gift"; an event from "event"; the newest app version
 * from "appversion"), text search, where to eat and foodprint.
 */
final class HomeOps {

	/** "Nearby" for where to eat, in km. */
	static final double NEARBY_KM = 30;

	private HomeOps() {
	}

	static void register(Ops ops) {
		Store store = ops.store;
		ops.put("getnotifflags", r -> {
			Store.User u = ops.user(r);
			if (u == null) {
				return Ops.status(-3);
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iUnreadFlags", unreadFlags(store, u.uid));
			return m;
		});
		ops.put("getnotificationlist", r -> {
			Store.User u = ops.user(r);
			if (u == null) {
				return Ops.status(-3);
			}
			int type = r.getInt("notificationType", 0);
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> row : store.table("notification")) {
				if (num(row, "uid") == u.uid && num(row, "notificationType") == type) {
					list.add(0, row);
					row.put("read", true);
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iNotificationType", type);
			m.put("iNotificationList", list);
			return m;
		});
		ops.put("clearnotification", r -> {
			Store.User u = ops.user(r);
			if (u == null) {
				return Ops.status(-3);
			}
			int type = r.getInt("notificationType", 0);
			for (Map<String, Object> row : store.table("notification")) {
				if (num(row, "uid") == u.uid && num(row, "notificationType") == type) {
					store.table("notification").remove(row);
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iUnreadFlags", unreadFlags(store, u.uid));
			return m;
		});
		ops.put("newgetrecentlyuserandeateries", r -> recent(store, r));
		ops.put("getallgift", r -> {
			List<Object> images = new ArrayList<>();
			for (Map<String, Object> row : store.table("gift")) {
				images.add(row.get("iGiftImage"));
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iGiftList", images);
			m.put("iImgVersion", images.size());
			return m;
		});
		ops.put("updateadvertslot", r -> {
			// advertList: [{"advertId":"timestamp"},…], one shown slot per advert.
			Matcher ids = Pattern.compile("\"(\\d+)\"\\s*:").matcher(String.valueOf(r.get("advertList")));
			while (ids.find()) {
				Map<String, Object> row = store.find("advert", "iAdvertId", ids.group(1));
				if (row != null) {
					row.put("iSlotCount", (int) num(row, "iSlotCount") + 1);
				}
			}
			return Ops.status(0);
		});
		ops.put("searchfood_menuandrestobytext", r -> search(store, r, true, true));
		ops.put("searchfoodandmenubytext", r -> search(store, r, true, false));
		ops.put("searchrestobytext", r -> search(store, r, false, true));
		ops.put("searchfoodanddealbygps", r -> whereToEat(store, r));
		ops.put("getvisitedrestaurant", r -> foodprint(store, r));
	}

	/** Five ';'-separated counts: unread messages, then unread notifications of notificationType 2 to 5. */
	static String unreadFlags(Store store, int uid) {
		int[] counts = new int[5];
		for (Map<String, Object> row : store.table("notification")) {
			int type = (int) num(row, "notificationType");
			if (num(row, "uid") == uid && !Boolean.TRUE.equals(row.get("read")) && type >= 2 && type <= 5) {
				counts[type - 1]++;
			}
		}
		counts[0] = MessageOps.unreadFor(store, uid);
		return counts[0] + ";" + counts[1] + ";" + counts[2] + ";" + counts[3] + ";" + counts[4];
	}

	// ------------------------------------------------------------------ home feed

	/** The three tabs of the home grid: type id (as HomeListItemClickListener reads it) and label. */
	static final String[][] TABS = { { "1", "Food", "Food" }, { "3", "Restaurants", "Restaurants" },
			{ "4", "Deals", "Deals" } };

	private static Object recent(Store store, GatewayServer.Request r) {
		int max = r.getInt("maxtoget", 12);
		String city = r.get("city");
		Map<String, Object> m = Ops.status(0);
		String listNum = r.get("listNum");
		String[] names = { "iFirstList", "iSecondList", "iThirdList" };
		for (int i = 0; i < 3; i++) {
			if (listNum == null || listNum.equals(names[i])) {
				m.put(names[i], rewards(store, TABS[i][0], city, max));
			}
		}
		m.put("iNewType", TABS);
		List<Object> adverts = new ArrayList<>();
		for (Map<String, Object> row : store.table("advert")) {
			Map<String, Object> a = new LinkedHashMap<>();
			for (String k : new String[] { "iAdvertId", "iAdvertImg", "iContentType", "iContentRef" }) {
				a.put(k, row.get(k));
			}
			a.put("primaryKey", String.valueOf(row.get("iAdvertId")));
			a.put("iTimestamp", String.valueOf(System.currentTimeMillis() / 1000));
			adverts.add(a);
		}
		m.put("iAdvertList", adverts);
		m.put("iImgVersion", store.table("gift").size());
		List<Map<String, Object>> versions = store.table("appversion");
		m.put("iAndroidVersion", versions.isEmpty() ? 0 : (int) num(versions.get(versions.size() - 1), "iAndroidVersion"));
		List<Map<String, Object>> events = store.table("event");
		if (!events.isEmpty()) {
			Map<String, Object> e = events.get(events.size() - 1);
			m.put("iShowEvent", 1);
			m.put("iEventImage", e.get("iEventImage"));
			boolean button = e.get("iEventType") != null;
			m.put("iShowEventButton", button ? 1 : 0);
			if (button) {
				m.put("iEventType", e.get("iEventType"));
				m.put("iEventReferenceURL", e.get("iEventReferenceURL"));
				m.put("iEventReferenceId", e.get("iEventReferenceId"));
			}
		}
		return m;
	}

	/** The newest items of one tab type as rewards (id, name, image), in the city when given. */
	private static List<Object> rewards(Store store, String type, String city, int max) {
		List<Map<String, Object>> rows = type.equals("1") ? store.table("food")
				: type.equals("3") ? restos(store) : store.table("deal");
		List<Object> out = new ArrayList<>();
		for (int i = rows.size() - 1; i >= 0 && out.size() < max; i--) {
			Map<String, Object> row = rows.get(i);
			if (!inCity(store, row, city)) {
				continue;
			}
			Map<String, Object> w = new LinkedHashMap<>();
			if (type.equals("4")) {
				w.put("iId", (int) num(row, row.containsKey("iDealId") ? "iDealId" : "iId"));
				w.put("iName", str(row, "iTitle"));
				w.put("iImagePath", str(row, "iImage"));
			} else {
				w.put("iId", (int) num(row, "iId"));
				w.put("iName", str(row, "iName"));
				w.put("iImagePath", str(row, type.equals("1") ? "iFoodPicThumbURL" : "iRestoPicThumbURL"));
			}
			w.put("iIsRestoSubmit", (int) num(row, "iIsRestoSubmit"));
			out.add(w);
		}
		return out;
	}

	// ------------------------------------------------------------------ restaurants

	/** Restaurant rows: table "resto" plus the restaurant accounts that have no row there. */
	static List<Map<String, Object>> restos(Store store) {
		List<Map<String, Object>> out = new ArrayList<>(store.table("resto"));
		synchronized (store) {
			for (Store.Resto a : store.restos) {
				if (store.find("resto", "iId", a.rid) == null) {
					out.add(PostOps.resto(store, a.rid));
				}
			}
		}
		return out;
	}

	static Map<String, Object> resto(Store store, Object rid) {
		for (Map<String, Object> row : restos(store)) {
			if (String.valueOf((long) num(row, "iId")).equals(String.valueOf((long) toNum(rid)))) {
				return row;
			}
		}
		return null;
	}

	/** A row's city: its own iTown, else that of its restaurant (iRid). */
	private static String town(Store store, Map<String, Object> row) {
		if (row.get("iTown") != null) {
			return str(row, "iTown");
		}
		Map<String, Object> resto = row.get("iRid") == null ? null : resto(store, row.get("iRid"));
		return resto == null ? "" : str(resto, "iTown");
	}

	private static boolean inCity(Store store, Map<String, Object> row, String city) {
		String town = town(store, row);
		return city == null || city.isEmpty() || town.isEmpty() || town.equalsIgnoreCase(city);
	}

	/** A row's position: its own iLat/iLon, else that of its restaurant; null when unknown. */
	static double[] position(Store store, Map<String, Object> row) {
		if (row.get("iLat") != null && row.get("iLon") != null) {
			return new double[] { num(row, "iLat"), num(row, "iLon") };
		}
		Map<String, Object> resto = row.get("iRid") == null ? null : resto(store, row.get("iRid"));
		if (resto != null && resto.get("iLat") != null) {
			return new double[] { num(resto, "iLat"), num(resto, "iLon") };
		}
		return null;
	}

	/** Distance in km from (lat, lon), or -1 when either end is unknown. */
	static double distance(Store store, Map<String, Object> row, String lat, String lon) {
		double[] p = position(store, row);
		if (p == null || lat == null || lon == null) {
			return -1;
		}
		double la1 = Math.toRadians(toNum(lat)), la2 = Math.toRadians(p[0]);
		double dla = la2 - la1, dlo = Math.toRadians(p[1] - toNum(lon));
		double a = Math.sin(dla / 2) * Math.sin(dla / 2)
				+ Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	// ------------------------------------------------------------------ text search

	private static boolean matches(String keyword, Map<String, Object> row, String... fields) {
		if (keyword == null || keyword.trim().isEmpty()) {
			return true;
		}
		String k = keyword.trim().toLowerCase();
		for (String f : fields) {
			if (str(row, f).toLowerCase().contains(k)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Dishes and/or restaurants whose name (or review, restaurant name, address) holds the keyword,
	 * in the city unless isAll=1; sortFlag 0 newest, 1 nearest, 2 best rated; page/page_size.
	 */
	private static Object search(Store store, GatewayServer.Request r, boolean foods, boolean restos) {
		String keyword = r.get("keyword");
		String city = "1".equals(r.get("isAll")) ? null : r.get("city");
		int sort = r.getInt("sortFlag", 0);
		int page = Math.max(1, r.getInt("page", 1));
		int size = Math.max(1, r.getInt("page_size", 21));
		String lat = r.get("lat"), lon = r.get("lon");
		Map<String, Object> m = Ops.status(0);
		m.put("iPage", page);
		if (foods) {
			List<Map<String, Object>> found = new ArrayList<>();
			List<Map<String, Object>> rows = store.table("food");
			for (int i = rows.size() - 1; i >= 0; i--) {
				Map<String, Object> row = rows.get(i);
				if (matches(keyword, row, "iName", "iReview", "iRName") && inCity(store, row, city)) {
					found.add(food(store, row, distance(store, row, lat, lon)));
				}
			}
			sortBy(found, sort, "iRating");
			m.put("iFoodTotalCount", found.size());
			m.put("iFoodList", page(found, page, size));
		}
		if (restos) {
			List<Map<String, Object>> found = new ArrayList<>();
			List<Map<String, Object>> rows = restos(store);
			for (int i = rows.size() - 1; i >= 0; i--) {
				Map<String, Object> row = rows.get(i);
				if (matches(keyword, row, "iName", "iAddr") && inCity(store, row, city)) {
					Map<String, Object> out = new LinkedHashMap<>(row);
					out.put("iDistance", distance(store, row, lat, lon));
					out.put("iDealCount", dealsOf(store, row.get("iId")).size());
					found.add(out);
				}
			}
			sortBy(found, sort, "iTotalLike");
			m.put("iRestoTotalCount", found.size());
			m.put("iRestoList", page(found, page, size));
		}
		List<Object> adverts = new ArrayList<>();
		if (page == 1) {
			for (Map<String, Object> row : store.table("advert")) {
				Map<String, Object> a = new LinkedHashMap<>(row);
				a.put("primaryKey", String.valueOf(row.get("iAdvertId")));
				adverts.add(a);
			}
		}
		m.put("iAdvertList", adverts);
		return m;
	}

	/** A food row as ContentData.Food: its poster as iUser, its restaurant's name, address, place. */
	private static Map<String, Object> food(Store store, Map<String, Object> row, double distance) {
		Map<String, Object> out = new LinkedHashMap<>(row);
		Store.User u = store.userById((int) num(row, "iUid"));
		if (u != null) {
			out.put("iUser", Ops.subUser(u));
		}
		Map<String, Object> resto = row.get("iRid") == null ? null : resto(store, row.get("iRid"));
		if (resto != null) {
			out.putIfAbsent("iRName", resto.get("iName"));
			out.putIfAbsent("iAddr", resto.get("iAddr"));
			out.putIfAbsent("iPhone", resto.get("iTelephone"));
			out.putIfAbsent("iLat", resto.get("iLat"));
			out.putIfAbsent("iLon", resto.get("iLon"));
		}
		out.put("iDistance", distance);
		return out;
	}

	/** sortFlag 1: nearest first (unknown last); 2: the rating field, highest first; else as found. */
	private static void sortBy(List<Map<String, Object>> list, int sort, String ratingField) {
		if (sort == 1) {
			list.sort(Comparator.comparingDouble(m -> num(m, "iDistance") < 0 ? Double.MAX_VALUE : num(m, "iDistance")));
		} else if (sort == 2) {
			list.sort(Comparator.comparingDouble(m -> -num(m, ratingField)));
		}
	}

	private static List<Map<String, Object>> page(List<Map<String, Object>> list, int page, int size) {
		int from = Math.min(list.size(), (page - 1) * size);
		return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
	}

	private static List<Map<String, Object>> dealsOf(Store store, Object rid) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> d : store.table("deal")) {
			if (d.get("iRid") != null && (long) num(d, "iRid") == (long) toNum(rid)) {
				out.add(d);
			}
		}
		return out;
	}

	// ------------------------------------------------------------------ where to eat

	/**
	 * Deals, dishes and restaurants within NEARBY_KM of (lat, lon). isAll 0 gives all three, 2 deals,
	 * 1 dishes, 3 restaurants; sortFlag 0 newest, 1 nearest, 2 cheapest, 3 best rated.
	 */
	private static Object whereToEat(Store store, GatewayServer.Request r) {
		String lat = r.get("lat"), lon = r.get("lon");
		if (lat == null || lon == null) {
			return Ops.error("No location");
		}
		int isAll = r.getInt("isAll", 0);
		int sort = r.getInt("sortFlag", 0);
		Map<String, Object> m = Ops.status(0);
		m.put("iIsAll", isAll);
		m.put("iPage", 1);
		if (isAll == 0 || isAll == 2) {
			List<Map<String, Object>> deals = new ArrayList<>();
			List<Map<String, Object>> rows = store.table("deal");
			for (int i = rows.size() - 1; i >= 0; i--) {
				Map<String, Object> row = rows.get(i);
				double d = distance(store, row, lat, lon);
				if (d >= 0 && d <= NEARBY_KM) {
					Map<String, Object> out = new LinkedHashMap<>(RestoOps.daysLeft(row));
					out.putIfAbsent("iDealId", row.get("iId"));
					Map<String, Object> resto = row.get("iRid") == null ? null : resto(store, row.get("iRid"));
					if (resto != null) {
						out.putIfAbsent("iRestoName", resto.get("iName"));
						out.putIfAbsent("iRestoAddress", resto.get("iAddr"));
						out.putIfAbsent("iIsOfficial", resto.get("iIsOfficial"));
					}
					out.put("iDistance", d);
					deals.add(out);
				}
			}
			sortWte(deals, sort, "iDealPrice", "iCountClaim");
			m.put("iRestoList", deals);
		}
		if (isAll == 0 || isAll == 1) {
			List<Map<String, Object>> foods = new ArrayList<>();
			List<Map<String, Object>> rows = store.table("food");
			for (int i = rows.size() - 1; i >= 0; i--) {
				Map<String, Object> row = rows.get(i);
				double d = distance(store, row, lat, lon);
				if (d >= 0 && d <= NEARBY_KM) {
					Map<String, Object> f = food(store, row, d);
					Map<String, Object> out = new LinkedHashMap<>();
					out.put("iId", f.get("iId"));
					out.put("iDate", f.get("iDate"));
					out.put("iFoodPic", f.get("iFoodPicThumbURL"));
					Store.User u = store.userById((int) num(row, "iUid"));
					out.put("iUserName", u == null ? "" : u.name);
					out.put("iUserAvatarURL", u == null ? "" : u.avatar);
					out.put("iReview", f.get("iReview"));
					out.put("iName", f.get("iName"));
					out.put("iRestoAddress", f.get("iAddr"));
					out.put("iRestoName", f.get("iRName"));
					out.put("iIsRestoSubmit", (int) num(f, "iIsRestoSubmit"));
					out.put("iRating", (int) num(f, "iRating"));
					out.put("iIsMenu", (int) num(f, "iIsMenu"));
					out.put("iCountFav", (int) num(f, "iTotalLike"));
					out.put("iDistance", d);
					foods.add(out);
				}
			}
			sortWte(foods, sort, null, "iRating");
			m.put("iFoodList", foods);
		}
		if (isAll == 0 || isAll == 3) {
			List<Map<String, Object>> restos = new ArrayList<>();
			List<Map<String, Object>> rows = restos(store);
			for (int i = rows.size() - 1; i >= 0; i--) {
				Map<String, Object> row = rows.get(i);
				double d = distance(store, row, lat, lon);
				if (d >= 0 && d <= NEARBY_KM) {
					Map<String, Object> out = new LinkedHashMap<>();
					out.put("iId", (int) num(row, "iId"));
					out.put("iName", str(row, "iName"));
					out.put("iAddress", str(row, "iAddr"));
					out.put("iCountFav", (int) num(row, "iTotalLike"));
					out.put("iDistance", d);
					out.put("iHaveDeal", dealsOf(store, row.get("iId")).isEmpty() ? 0 : 1);
					out.put("iRestoImage", str(row, "iRestoPicThumbURL"));
					out.put("iIsOfficial", (int) num(row, "iIsOfficial"));
					restos.add(out);
				}
			}
			sortWte(restos, sort, null, "iCountFav");
			m.put("iNewRestoList", restos);
		}
		return m;
	}

	private static void sortWte(List<Map<String, Object>> list, int sort, String priceField, String ratingField) {
		if (sort == 1 || (sort == 2 && priceField == null)) {
			list.sort(Comparator.comparingDouble(m -> num(m, "iDistance")));
		} else if (sort == 2) {
			list.sort(Comparator.comparingDouble(m -> num(m, priceField)));
		} else if (sort == 3) {
			list.sort(Comparator.comparingDouble(m -> -num(m, ratingField)));
		}
	}

	// ------------------------------------------------------------------ foodprint

	/** The restaurants where uid posted food, newest visit first, with the dishes eaten there. */
	private static Object foodprint(Store store, GatewayServer.Request r) {
		int uid = r.getInt("uid", -1);
		Store.User u = store.userById(uid);
		if (u == null) {
			return Ops.error("No such user");
		}
		Map<Long, Map<String, Object>> visits = new LinkedHashMap<>();
		int foods = 0;
		List<Map<String, Object>> rows = store.table("food");
		java.util.Set<String> countries = new java.util.HashSet<>();
		for (int i = rows.size() - 1; i >= 0; i--) {
			Map<String, Object> row = rows.get(i);
			if (num(row, "iUid") != uid || row.get("iRid") == null) {
				continue;
			}
			foods++;
			long rid = (long) num(row, "iRid");
			Map<String, Object> v = visits.get(rid);
			if (v == null) {
				Map<String, Object> resto = resto(store, rid);
				v = new LinkedHashMap<>();
				v.put("restoId", rid);
				v.put("restoname", resto != null ? str(resto, "iName") : str(row, "iRName"));
				v.put("resto_address", resto != null ? str(resto, "iAddr") : str(row, "iAddr"));
				v.put("restoURL", resto != null ? str(resto, "iRestoPicThumbURL") : "");
				double[] p = position(store, row);
				v.put("iLat", p == null ? 0 : p[0]);
				v.put("iLon", p == null ? 0 : p[1]);
				v.put("lastEatenDate", str(row, "iDate"));
				v.put("foodeatenhere", new ArrayList<Object>());
				List<Object> likers = new ArrayList<>();
				for (Map<String, Object> like : store.table("like")) {
					if (num(like, "type") == 2 && (long) num(like, "id") == rid) {
						Store.User liker = store.userById((int) num(like, "uid"));
						if (liker != null) {
							likers.add(Ops.subUser(liker));
						}
					}
				}
				v.put("iFavouriteList", likers);
				v.put("favouriteCount", likers.size());
				if (resto != null && !str(resto, "iCountry").isEmpty()) {
					countries.add(str(resto, "iCountry"));
				}
				visits.put(rid, v);
			}
			Map<String, Object> w = new LinkedHashMap<>();
			w.put("iId", (int) num(row, "iId"));
			w.put("iName", str(row, "iName"));
			w.put("iImagePath", str(row, "iFoodPicThumbURL"));
			w.put("iIsRestoSubmit", (int) num(row, "iIsRestoSubmit"));
			@SuppressWarnings("unchecked")
			List<Object> eaten = (List<Object>) v.get("foodeatenhere");
			eaten.add(w);
		}
		int cheese = 0;
		for (Map<String, Object> c : store.table("cheese")) {
			if (num(c, "iUid") == uid) {
				cheese++;
			}
		}
		Map<String, Object> m = Ops.status(0);
		m.put("iUserName", u.name);
		m.put("iRestoEatenList", new ArrayList<>(visits.values()));
		m.put("iRestoCount", visits.size());
		m.put("iFoodCount", foods);
		m.put("iSaycheeseCount", cheese);
		m.put("iCountryCount", countries.size());
		return m;
	}

	// ------------------------------------------------------------------ fields

	static double num(Map<String, Object> row, String key) {
		return toNum(row.get(key));
	}

	static double toNum(Object v) {
		if (v instanceof Number) {
			return ((Number) v).doubleValue();
		}
		try {
			return Double.parseDouble(String.valueOf(v));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static String str(Map<String, Object> row, String key) {
		Object v = row.get(key);
		return v == null ? "" : String.valueOf(v);
	}
}
