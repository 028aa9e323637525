package gateway;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The gateway stand-in's endpoints for posting: restaurant search, a dish posted to an
 * existing or a new restaurant, a say-cheese photo, a restaurant photo, and the table QR scan.
 * Tables (field names as the app's ContentData classes read them): "food" (iId, iRid, iUid, iName,
 * iReview, iDate, iRating, iType, iIsRestoSubmit, iFoodPicThumbURL, pics), "resto" (iId, iName,
 * iAddr, iTown, iCountry, iTelephone, iGid, iLat, iLon, iIsOfficial, iType, iRestoPicThumbURL,
 * pics), "cheese" (iId, iRid, iUid, iTitle, iDate, iIsRestoSubmit, iImageList, iSaycheeseThumbURL,
 * pics). Uploaded pictures are kept in the store ({@link Store#picture}); the rows list their URLs.
 */
final class PostOps {

	private PostOps() {
	}

	static void register(Ops ops) {
		// the home search (HomeOps) serves the same op where it is registered first
		if (!ops.has("searchrestobytext")) {
			ops.put("searchrestobytext", r -> searchresto(ops.store, r));
		}
		ops.put("postfoodtoexistingresto", r -> postfood(ops, r, false));
		ops.put("postfoodtonewresto", r -> postfood(ops, r, true));
		ops.put("postsaycheesepic", r -> postcheese(ops, r));
		ops.put("postrestopic", r -> postrestopic(ops, r));
		if (!ops.has("scanqr")) {
			ops.put("scanqr", r -> scanqr(ops, r));
		}
	}

	static String now() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		return f.format(new Date());
	}

	static String str(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	static double dbl(Object o) {
		try {
			return Double.parseDouble(str(o));
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	/** A restaurant's public data: its "resto" row, else its owner account; null when neither exists. */
	static Map<String, Object> resto(Store s, int rid) {
		Map<String, Object> row = s.find("resto", "iId", rid);
		if (row != null) {
			return row;
		}
		for (Store.Resto a : s.restos) {
			if (a.rid == rid) {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("iId", a.rid);
				m.put("iName", a.name);
				m.put("iAddr", a.address);
				m.put("iTown", a.city);
				m.put("iCountry", a.country);
				m.put("iPostcode", a.postCode);
				m.put("iTelephone", a.telephone);
				m.put("iOpeningDay", a.openingDay);
				m.put("iOpeningTime", a.openingTime);
				m.put("iIsOfficial", 1);
				m.put("iType", 1);
				m.put("pics", a.pics);
				m.put("iRestoPicThumbURL", a.pics.isEmpty() ? "" : a.pics.get(0));
				return m;
			}
		}
		return null;
	}

	/** The URLs of the request's pictures myPicture1..picCount, kept under prefix_n.jpg; null when one is missing or empty. */
	static List<String> pictures(Store s, GatewayServer.Request r, String prefix) {
		int count = r.getInt("picCount", 0);
		List<String> names = new ArrayList<>();
		for (int i = 1; i <= count; i++) {
			byte[] b = r.files.get("myPicture" + i);
			if (b == null || b.length == 0) {
				return null;
			}
			names.add(s.picture(prefix + "_" + i + ".jpg", b));
		}
		return names.isEmpty() ? null : names;
	}

	/** Restaurants whose name or address holds the keyword, nearest first when a place is given. */
	static Object searchresto(Store s, GatewayServer.Request r) {
		String key = str(r.get("keyword")).trim().toLowerCase(Locale.ROOT);
		double lat = dbl(r.get("lat")), lon = dbl(r.get("lon"));
		List<Map<String, Object>> all = new ArrayList<>(s.table("resto"));
		for (Store.Resto a : s.restos) {
			if (s.find("resto", "iId", a.rid) == null) {
				all.add(resto(s, a.rid));
			}
		}
		List<Map<String, Object>> hits = new ArrayList<>();
		for (Map<String, Object> row : all) {
			if (str(row.get("iName")).toLowerCase(Locale.ROOT).contains(key)
					|| str(row.get("iAddr")).toLowerCase(Locale.ROOT).contains(key)) {
				Map<String, Object> m = new LinkedHashMap<>(row);
				m.remove("pics");
				double d = distance(lat, lon, dbl(row.get("iLat")), dbl(row.get("iLon")));
				m.put("iDistance", Double.isNaN(d) ? 0 : d);
				hits.add(m);
			}
		}
		hits.sort((a, b) -> Double.compare(((Number) a.get("iDistance")).doubleValue(),
				((Number) b.get("iDistance")).doubleValue()));
		int page = Math.max(1, r.getInt("page", 1)), size = Math.max(1, r.getInt("page_size", 18));
		Map<String, Object> m = Ops.status(0);
		m.put("iPage", page);
		m.put("iRestoTotalCount", hits.size());
		m.put("iRestoList", hits.subList(Math.min(hits.size(), (page - 1) * size), Math.min(hits.size(), page * size)));
		return m;
	}

	/** Kilometres between two places; NaN when one is unknown. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), b = Math.sin((lon2 - lon1) * p / 2);
		return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * b * b));
	}

	static Object postfood(Ops ops, GatewayServer.Request r, boolean newResto) {
		Store s = ops.store;
		Store.User u = ops.user(r);
		if (u == null) {
			return Ops.status(-3);
		}
		String name = str(r.get("foodname")).trim();
		if (name.isEmpty()) {
			return Ops.error("The dish needs a name");
		}
		Map<String, Object> resto;
		if (newResto) {
			String restoName = str(r.get("restoname")).trim();
			if (restoName.isEmpty() || str(r.get("city")).trim().isEmpty()) {
				return Ops.error("The restaurant needs a name and a city");
			}
			resto = s.find("resto", "iName", restoName);
			if (resto == null) {
				resto = new LinkedHashMap<>();
				resto.put("iId", s.newId());
				resto.put("iName", restoName);
				// the app sends the town as "town" and the whole address (town, region, street) as "city"
				resto.put("iAddr", str(r.get("city")));
				resto.put("iTown", str(r.get("town")));
				resto.put("iCountry", str(r.get("country")));
				resto.put("iTelephone", str(r.get("phone")));
				resto.put("iGid", str(r.get("brid")));
				resto.put("iGref", str(r.get("reference")));
				resto.put("iLat", dbl(r.get("lat")));
				resto.put("iLon", dbl(r.get("lon")));
				resto.put("iIsOfficial", 0);
				resto.put("iType", 0);
				resto.put("pics", new ArrayList<String>());
				s.table("resto").add(resto);
			}
		} else {
			resto = resto(s, r.getInt("rid", 0));
			if (resto == null) {
				return Ops.error("This restaurant does not exist");
			}
		}
		int fid = s.newId();
		List<String> pics = pictures(s, r, "food/" + fid);
		if (pics == null) {
			return Ops.error("The post needs its photos");
		}
		Map<String, Object> food = new LinkedHashMap<>();
		food.put("iId", fid);
		food.put("iRid", resto.get("iId"));
		food.put("iUid", u.uid);
		food.put("iName", name);
		food.put("iReview", str(r.get("foodreview")));
		food.put("iDate", r.get("date") == null || r.get("date").isEmpty() ? now() : r.get("date"));
		food.put("iRating", r.getInt("rating", 0));
		food.put("iType", 0);
		food.put("iIsRestoSubmit", 0);
		food.put("iFoodPicThumbURL", pics.get(0));
		food.put("pics", pics);
		s.table("food").add(food);
		Map<String, Object> m = Ops.status(0);
		m.put("iRid", resto.get("iId"));
		m.put("iFid", fid);
		return m;
	}

	/** A say-cheese photo, by a diner or (userType 2) by the restaurant itself. */
	static Object postcheese(Ops ops, GatewayServer.Request r) {
		Store s = ops.store;
		Store.User u = r.resto ? null : ops.user(r);
		Store.Resto acc = r.resto ? s.restoTokens.get(r.token()) : null;
		if (u == null && acc == null) {
			return Ops.status(-3);
		}
		int rid = r.getInt("rid", 0);
		if (resto(s, rid) == null) {
			return Ops.error("This restaurant does not exist");
		}
		int sid = s.newId();
		List<String> pics = pictures(s, r, "cheese/" + sid);
		if (pics == null) {
			return Ops.error("The photo is missing");
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("iId", sid);
		row.put("iRid", rid);
		row.put("iUid", u != null ? u.uid : acc.uid);
		row.put("iTitle", str(r.get("title")));
		row.put("iDate", now());
		row.put("iIsRestoSubmit", acc != null ? 1 : 0);
		row.put("iImageList", pics);
		row.put("iImagePath", pics.get(0));
		row.put("iSaycheeseThumbURL", pics.get(0));
		row.put("pics", pics);
		s.table("cheese").add(row);
		Map<String, Object> m = Ops.status(0);
		m.put("sId", sid);
		return m;
	}

	/** A photo added to a restaurant's page; the reply lists the added picture. */
	static Object postrestopic(Ops ops, GatewayServer.Request r) {
		Store s = ops.store;
		Store.Resto acc = r.resto ? s.restoTokens.get(r.token()) : null;
		if (!r.resto && ops.user(r) == null || r.resto && acc == null) {
			return Ops.status(-3);
		}
		int rid = r.getInt("rid", 0);
		Map<String, Object> resto = resto(s, rid);
		if (resto == null) {
			return Ops.error("This restaurant does not exist");
		}
		@SuppressWarnings("unchecked")
		List<String> all = resto.get("pics") instanceof List ? (List<String>) resto.get("pics") : new ArrayList<String>();
		List<String> pics = pictures(s, r, "resto/" + rid + "_" + s.newId());
		if (pics == null) {
			return Ops.error("The photo is missing");
		}
		all.addAll(pics);
		resto.put("pics", all);
		if (str(resto.get("iRestoPicThumbURL")).isEmpty()) {
			resto.put("iRestoPicThumbURL", all.get(0));
		}
		List<Object> added = new ArrayList<>();
		for (String p : pics) {
			Map<String, Object> pic = new LinkedHashMap<>();
			pic.put("iImagePath", p);
			added.add(pic);
		}
		Map<String, Object> m = Ops.status(0);
		m.put("iRestoImg", added);
		return m;
	}

	/**
	 * A scanned app QR: "qrdata" is the signed text that the app's QR dialog encodes
	 * (securityUtil.signQRCode of "op=1&id=…&type=…"). iQRCodeStatus 0 with the code's type and id
	 * (and the restaurant for types 2 and 5), -1 for a code that is not the app's, -2 for an id that
	 * no longer exists. A request's own "type" restricts what it accepts.
	 */
	static Object scanqr(Ops ops, GatewayServer.Request r) {
		Store s = ops.store;
		Map<String, Object> m = Ops.status(0);
		m.put("iQRData", r.get("qrdata"));
		Map<String, String> q = new LinkedHashMap<>();
		String plain = null;
		try {
			plain = GatewayServer.decrypt(java.util.Base64.getUrlDecoder().decode(str(r.get("qrdata")).trim()),
					"qrKeySeed", "qrIvSeed");
		} catch (RuntimeException e) {
			plain = null;
		}
		if (plain != null) {
			for (String pair : plain.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		int type, id;
		try {
			type = Integer.parseInt(q.get("type"));
			id = Integer.parseInt(q.get("id"));
		} catch (RuntimeException e) {
			m.put("iQRCodeStatus", -1);
			return m;
		}
		if (r.get("type") != null && !r.get("type").equals(String.valueOf(type))) {
			m.put("iQRCodeStatus", -1);
			return m;
		}
		boolean exists;
		switch (type) {
		case 1:
			exists = s.find("food", "iId", id) != null;
			break;
		case 2:
		case 5:
			exists = resto(s, id) != null;
			break;
		case 3:
			exists = s.userById(id) != null;
			break;
		case 4:
			exists = s.find("cheese", "iId", id) != null;
			break;
		case 6:
			exists = s.find("menu", "iId", id) != null;
			break;
		case 7:
			exists = s.find("deal", "iId", id) != null;
			break;
		default:
			m.put("iQRCodeStatus", -1);
			return m;
		}
		if (!exists) {
			m.put("iQRCodeStatus", -2);
			return m;
		}
		m.put("iQRCodeStatus", 0);
		m.put("iType", type);
		m.put("iId", id);
		if (type == 3) {
			// The friend card (QrAddFriendFragment, AddFoodiesFragment) reads the user as JSON.
			Store.User target = s.userById(id), me = ops.user(r);
			Map<String, Object> card = new LinkedHashMap<>();
			card.put("uid", id);
			card.put("username", target.name);
			card.put("useravatarURL", target.avatar);
			card.put("friendStatus", me != null && PeopleOps.followRow(s, me.uid, id) != null ? -1 : 0);
			card.put("blockStatus", me != null && PeopleOps.isBlocked(s, id, me.uid) ? 1 : 0);
			m.put("iQRData", new com.google.gson.Gson().toJson(card));
		}
		if (type == 2 || type == 5) {
			Map<String, Object> resto = resto(s, id);
			Map<String, Object> info = new LinkedHashMap<>();
			info.put("iId", id);
			info.put("iName", resto.get("iName"));
			info.put("iAddr", resto.get("iAddr"));
			m.put("restoInfo", info);
		}
		return m;
	}
}
