/*
 * Registers the restaurant-side endpoints on an Ops dispatcher, each as a handler keyed by
 * endpoint name. Almost every handler first resolves the signed-in restaurant from the request's
 * token through the store's restoTokens map, and throws IllegalStateException when there is none.
 * It then reads or changes rows kept as string-keyed maps in the Store's named tables ("deal",
 * "dealhistory", "category", "menu", "ro", "order", "notification"), matching rows to the
 * restaurant by iRid through num(). Replies are maps built from Ops.status(0) or Ops.error.
 * Several readers write derived fields back into the stored rows, such as sales counts, days left,
 * item counts and read flags.
 */
package gateway;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's endpoints for the restaurant owner's side.
 * <p>
 * Rows it keeps or reads:
 * <ul>
 * <li>"deal": a live deal, the fields of RestoContentData.dealsResto (iId, iTitle, iImage, iPrice,
 * iDealPrice, iDealTerms, iUseStartTime, iUseEndTime …) plus those users read (iDetailId, iDealId, iDealID,
 * iDealTitle, iOriginalPrice, iTerms, iRestoId, iRestoName, iRestoAddress, iRestoPhone) and iRid, the
 * restaurant it belongs to. "dealhistory": deals taken down.</li>
 * <li>"category" {iId, iRid, iName, iIsDeal}; "menu" {iId, iRid, iCategoryId, iItemName,
 * iDescription, iPrice, iImageURL, iSpicy, iSpecial, isFinish}.</li>
 * <li>"ro": diners' requests and restaurants' replies (see DealOps), and kind "preset": a restaurant's
 * ready-made offers (RestoContentData.roDeal fields, iRid); "order": vouchers (see DealOps).</li>
 * <li>"notification" with iRid: what a restaurant is told (RestoContentData.notiEntity fields, read).</li>
 * </ul>
 */
final class RestoOps {

	private RestoOps() {
	}

	static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final Gson GSON = new Gson();

	static void register(Ops ops) {
		Store s = ops.store;
		ops.put("registernewrestaurant", r -> register(s, r));
		ops.put("resto_getnotifflags", r -> {
			Store.Resto a = resto(ops, r);
			Map<String, Object> m = Ops.status(0);
			List<Map<String, Object>> versions = s.table("appversion");
			m.put("iAndroidVersion", versions.isEmpty() ? 0
					: ((Number) versions.get(versions.size() - 1).get("iAndroidVersion")).intValue());
			m.put("iUnreadFlags", unreadFlags(s, a));
			return m;
		});
		ops.put("resto_getnotificationlist", r -> {
			Store.Resto a = resto(ops, r);
			List<Object> list = new ArrayList<>(), chalk = new ArrayList<>();
			for (Map<String, Object> n : s.table("notification")) {
				if (num(n.get("iRid")) == a.rid) {
					(num(n.get("iType")) == 7 ? chalk : list).add(0, n);
					n.put("read", true);
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iNotificationList", list);
			m.put("iChalkNotification", chalk);
			m.put("iUnreadFlag", unreadFlags(s, a));
			return m;
		});
		ops.put("resto_clearnotification", r -> {
			Store.Resto a = resto(ops, r);
			int type = r.getInt("type", 0);
			for (Map<String, Object> n : s.table("notification")) {
				long t = num(n.get("iType"));
				if (num(n.get("iRid")) == a.rid && (type == 0 ? t != 7 : type == 7 ? t == 7 : t == 19)) {
					s.table("notification").remove(n);
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iUnreadFlag", unreadFlags(s, a));
			return m;
		});

		// Vouchers
		ops.put("resto_checkpurchaseddeals", r -> {
			Store.Resto a = resto(ops, r);
			String code = r.get("voucher_code") == null ? "" : r.get("voucher_code").trim();
			if (code.length() != 16) {
				return Ops.status(-40006);
			}
			Map<String, Object> o = voucher(s, a, "iVoucherCode", code);
			return o == null ? Ops.status(-40001) : checkReply(s, o);
		});
		ops.put("resto_markpurchaseddealsused", r -> {
			Store.Resto a = resto(ops, r);
			Map<String, Object> o = voucher(s, a, "iVoucherId", r.get("voucher_id"));
			if (o == null) {
				return Ops.status(-40001);
			}
			int st = (int) num(o.get("iStatus"));
			if (st == 1) {
				return Ops.status(-40002);
			}
			if (st == 2 || st == 3) {
				return Ops.status(-40003);
			}
			if (expired(o)) {
				return Ops.status(-40004);
			}
			o.put("iStatus", 1);
			o.put("iVoucherStatus", 1);
			o.put("iUsedTime", DATE.format(new Date()));
			return Ops.status(0);
		});
		ops.put("resto_getpurchasedcoupon", r -> purchased(s, resto(ops, r), r));

		// Deals
		ops.put("resto_getdeals", r -> {
			Store.Resto a = resto(ops, r);
			Map<String, Object> m = Ops.status(0);
			List<Map<String, Object>> list = liveDeals(s, a);
			String modified = "";
			for (Map<String, Object> d : list) {
				modified = String.valueOf(d.get("iModifyTime"));
			}
			m.put("iDealModifyTime", modified);
			m.put("iDealList", list);
			return m;
		});
		ops.put("resto_postdeal", r -> postDeal(s, resto(ops, r), r));
		ops.put("resto_deletedeal", r -> {
			Store.Resto a = resto(ops, r);
			Map<String, Object> d = s.find("deal", "iId", r.get("id"));
			if (d == null || num(d.get("iRid")) != a.rid) {
				return Ops.error("No such deal");
			}
			s.table("deal").remove(d);
			s.table("dealhistory").add(d);
			return Ops.status(0);
		});
		ops.put("resto_getdealhistory", r -> {
			Store.Resto a = resto(ops, r);
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> d : s.table("dealhistory")) {
				if (num(d.get("iRid")) == a.rid) {
					list.add(0, counted(s, d));
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iDealList", list);
			return m;
		});
		ops.put("resto_deletedealhistory", r -> {
			Store.Resto a = resto(ops, r);
			String ids = r.get("idArray") == null ? "" : r.get("idArray");
			for (String id : ids.split(",")) {
				Map<String, Object> d = s.find("dealhistory", "iId", id.trim());
				if (d != null && num(d.get("iRid")) == a.rid) {
					s.table("dealhistory").remove(d);
				}
			}
			return Ops.status(0);
		});

		// Diners' requests (RO)
		ops.put("resto_refreshro", r -> {
			Store.Resto a = resto(ops, r);
			Map<String, Object> m = Ops.status(0);
			m.put("iManual", a.manual);
			m.put("iRoList", receivedRos(s, a));
			return m;
		});
		ops.put("resto_changemanual", r -> {
			Store.Resto a = resto(ops, r);
			int manual = r.getInt("manual", -1);
			if (manual != 0 && manual != 1) {
				return Ops.error("manual must be 0 or 1");
			}
			a.manual = manual;
			return Ops.status(0);
		});
		ops.put("resto_replyuserro", r -> {
			Store.Resto a = resto(ops, r);
			int roId = r.getInt("roId", -1);
			Map<String, Object> ro = s.find("ro", "roId", roId);
			if (ro == null || !"request".equals(ro.get("kind")) || !isActive(ro)) {
				return Ops.error("This request is no longer open");
			}
			if (replyOf(s, a, roId) != null) {
				return Ops.error("Already replied");
			}
			float price = parseFloat(r.get("price"));
			if (price <= 0) {
				return Ops.error("Price missing");
			}
			List<Map<String, Object>> dishes = dishes(s, r.get("includedItems"));
			float original = 0;
			for (Map<String, Object> d : dishes) {
				original += ((Number) d.get("iPrice")).floatValue() * ((Number) d.get("iQty")).intValue();
			}
			Map<String, Object> reply = new LinkedHashMap<>();
			reply.put("kind", "reply");
			reply.put("roId", roId);
			reply.put("iReplyId", s.newId());
			reply.put("iDealId", s.newId());
			reply.put("iRid", a.rid);
			reply.put("iRName", a.name);
			reply.put("iRestoPicture", "");
			reply.put("iRAddress", a.address);
			reply.put("iRTelePhone", a.telephone);
			reply.put("iDealName", r.get("dealName"));
			reply.put("iDealPrice", price);
			reply.put("iOriPrice", original);
			reply.put("iNumberOfPeople", ro.get("numberOfPeople"));
			reply.put("iDistance", 0.5f);
			reply.put("iDatetime", DATE.format(new Date()));
			reply.put("iMenuItemsList", dishes);
			reply.put("iIncludedItems", GSON.toJson(dishes));
			s.table("ro").add(reply);
			Map<String, Object> m = Ops.status(0);
			m.put("iReplyId", reply.get("iReplyId"));
			m.put("iRoId", roId);
			m.put("iCounterOfferId", reply.get("iReplyId"));
			return m;
		});
		ops.put("resto_getrodealsdetail", r -> {
			Store.Resto a = resto(ops, r);
			for (Map<String, Object> o : s.table("order")) {
				if (num(o.get("iRid")) == a.rid && Boolean.TRUE.equals(o.get("paid"))
						&& String.valueOf(o.get("refId")).equals(r.get("counterOfferId"))) {
					return checkReply(s, o);
				}
			}
			return Ops.status(-40001);
		});

		// Preset offers (RO deals): "ro" rows of kind "preset" with the fields of RestoContentData.roDeal.
		ops.put("resto_getcategorymenu", r -> {
			Map<String, Object> m = Ops.status(0);
			m.put("iMenuModifyTime", DATE.format(new Date()));
			m.put("iRestoMenu", categoryMenu(s, resto(ops, r).rid));
			return m;
		});
		ops.put("resto_createrodeal", r -> {
			Store.Resto a = resto(ops, r);
			int people = r.getInt("numberOfPeople", 0);
			float price = parseFloat(r.get("dealPrice"));
			if (people < 1 || price <= 0 || dishes(s, r.get("includedItems")).isEmpty()) {
				return Ops.error("People, price and dishes are needed");
			}
			// The composer sends each dish's id and quantity; the offer keeps its dishes with their prices.
			Map<String, Object> d = preset(s, a, s.newId(), r.get("dealName"), people,
					GSON.toJson(dishes(s, r.get("includedItems"))), price, "");
			Map<String, Object> m = Ops.status(0);
			m.put("iDealId", d.get("iId"));
			return m;
		});
		ops.put("resto_getrodeals", r -> {
			Store.Resto a = resto(ops, r);
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> d : s.table("ro")) {
				if ("preset".equals(d.get("kind")) && num(d.get("iRid")) == a.rid) {
					list.add(d);
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iDealsList", list);
			return m;
		});
		ops.put("resto_changeavailability", r -> {
			Store.Resto a = resto(ops, r);
			Map<String, Object> d = presetOf(s, a, r.get("dealId"));
			if (d == null) {
				return Ops.error("No such offer");
			}
			d.put("iAvailability", r.get("availability") == null ? "" : r.get("availability"));
			Map<String, Object> m = Ops.status(0);
			m.put("iDealId", d.get("iId"));
			m.put("iAvailability", d.get("iAvailability"));
			return m;
		});
		ops.put("resto_modifyrodeal", r -> {
			Store.Resto a = resto(ops, r);
			String del = r.get("deleteDealId") == null ? "" : r.get("deleteDealId");
			for (String id : del.split(",")) {
				Map<String, Object> d = presetOf(s, a, id.trim());
				if (d != null) {
					s.table("ro").remove(d);
				}
			}
			String items = r.get("dealItem") == null || r.get("dealItem").isEmpty() ? "[]"
					: new String(java.util.Base64.getUrlDecoder().decode(r.get("dealItem")),
							java.nio.charset.StandardCharsets.UTF_8);
			// Each entry is a RestoContentData.PostDeals: dealId, dealName, people, items, dealPrice.
			List<Map<String, Object>> list = GSON.fromJson(items, new TypeToken<List<Map<String, Object>>>() { }.getType());
			for (Map<String, Object> e : list) {
				Map<String, Object> d = presetOf(s, a, String.valueOf(num(e.get("dealId"))));
				if (d != null) {
					d.put("iDealName", e.get("dealName"));
					d.put("iIncludedItems", e.get("items"));
					d.put("iDealPrice", ((Number) e.get("dealPrice")).floatValue());
					d.put("iNumberOfPeople", (int) num(e.get("people")));
				}
			}
			return Ops.status(0);
		});

		// Menu
		ops.put("resto_getcategories", r -> categories(s, resto(ops, r)));
		ops.put("resto_addcategory", r -> {
			Store.Resto a = resto(ops, r);
			String name = r.get("name") == null ? "" : r.get("name").trim();
			if (name.isEmpty()) {
				return Ops.error("Name missing");
			}
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("iId", s.newId());
			c.put("iRid", a.rid);
			c.put("iName", name);
			c.put("iIsDeal", 0);
			s.table("category").add(c);
			Map<String, Object> m = Ops.status(0);
			m.put("iCategoryId", c.get("iId"));
			return m;
		});
		ops.put("resto_editcategory", r -> {
			Store.Resto a = resto(ops, r);
			String del = r.get("deleteId") == null ? "" : r.get("deleteId");
			for (String id : del.split(",")) {
				Map<String, Object> c = category(s, a, id.trim());
				if (c != null && num(c.get("iIsDeal")) == 1) {
					return Ops.error("A category in a deal can't be removed");
				}
			}
			if (r.get("category") != null && !r.get("category").isEmpty()) {
				List<Map<String, String>> names = GSON.fromJson(r.get("category"),
						new TypeToken<List<Map<String, String>>>() { }.getType());
				for (Map<String, String> one : names) {
					for (Map.Entry<String, String> e : one.entrySet()) {
						Map<String, Object> c = category(s, a, e.getKey());
						if (c != null) {
							c.put("iName", e.getValue());
						}
					}
				}
			}
			for (String id : del.split(",")) {
				Map<String, Object> c = category(s, a, id.trim());
				if (c != null) {
					s.table("category").remove(c);
					for (Map<String, Object> item : s.table("menu")) {
						if (num(item.get("iCategoryId")) == num(c.get("iId"))) {
							s.table("menu").remove(item);
						}
					}
				}
			}
			return categories(s, a);
		});
		ops.put("resto_getmenuitems", r -> {
			Store.Resto a = resto(ops, r);
			Map<String, Object> m = Ops.status(0);
			m.put("iMenuItemList", items(s, a, r.get("category_id")));
			return m;
		});
		ops.put("resto_uploaditempic", r -> {
			Store.Resto a = resto(ops, r);
			if (category(s, a, r.get("category_id")) == null) {
				return Ops.error("No such category");
			}
			List<Object> files = new ArrayList<>();
			List<Object> added = new ArrayList<>();
			for (String name : r.files.keySet()) {
				Map<String, Object> item = new LinkedHashMap<>();
				item.put("iId", s.newId());
				item.put("iRid", a.rid);
				item.put("iCategoryId", r.getInt("category_id", -1));
				item.put("iItemName", "");
				item.put("iDescription", "");
				item.put("iPrice", 0f);
				item.put("iImageURL", s.picture("menu/" + item.get("iId") + ".jpg", r.files.get(name)));
				item.put("iSpicy", 0);
				item.put("iSpecial", 0);
				item.put("isFinish", false);
				s.table("menu").add(item);
				added.add(item);
				Map<String, Object> f = new LinkedHashMap<>();
				f.put("id", String.valueOf(item.get("iId")));
				f.put("name", item.get("iImageURL"));
				files.add(f);
			}
			Map<String, Object> m = Ops.status(0);
			m.put("files", files);
			m.put("iMenuItemList", added);
			return m;
		});
		ops.put("resto_savemenuitems", r -> {
			Store.Resto a = resto(ops, r);
			List<Map<String, Object>> list = GSON.fromJson(r.get("menuItem") == null ? "[]" : r.get("menuItem"),
					new TypeToken<List<Map<String, Object>>>() { }.getType());
			// Each entry is {"<item id>": {name, desc, price, special, spicy}}, or for an untouched new
			// dish {"<item id>": "<the dish as JSON text>"}.
			for (Map<String, Object> one : list) {
				for (Map.Entry<String, Object> e : one.entrySet()) {
					@SuppressWarnings("unchecked")
					Map<String, Object> in = e.getValue() instanceof String
							? GSON.fromJson((String) e.getValue(), new TypeToken<Map<String, Object>>() { }.getType())
							: (Map<String, Object>) e.getValue();
					Map<String, Object> item = s.find("menu", "iId", e.getKey());
					if (item == null || num(item.get("iRid")) != a.rid) {
						continue;
					}
					copy(in, item, "name", "iItemName");
					copy(in, item, "desc", "iDescription");
					if (in.get("price") != null) {
						item.put("iPrice", parseFloat(String.valueOf(in.get("price"))));
					}
					if (in.get("spicy") != null) {
						item.put("iSpicy", (int) parseFloat(String.valueOf(in.get("spicy"))));
					}
					if (in.get("special") != null) {
						item.put("iSpecial", (int) parseFloat(String.valueOf(in.get("special"))));
					}
					item.put("isFinish", !String.valueOf(item.get("iItemName")).isEmpty()
							&& ((Number) item.get("iPrice")).floatValue() > 0);
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iMenuItemList", items(s, a, r.get("category_id")));
			return m;
		});
		ops.put("resto_deletemenuitems", r -> {
			Store.Resto a = resto(ops, r);
			String ids = r.get("itemId") == null ? "" : r.get("itemId");
			for (String id : ids.split(",")) {
				Map<String, Object> item = s.find("menu", "iId", id.trim());
				if (item != null && num(item.get("iRid")) == a.rid) {
					s.table("menu").remove(item);
				}
			}
			return Ops.status(0);
		});

		// Settings
		ops.put("resto_updateinformation", r -> {
			Store.Resto a = resto(ops, r);
			a.city = or(r.get("city"), a.city);
			a.address = or(r.get("address"), a.address);
			a.telephone = or(r.get("telephone"), a.telephone);
			a.postCode = or(r.get("postCode"), a.postCode);
			a.openingTime = or(r.get("openingTime"), a.openingTime);
			a.openingDay = or(r.get("openingDay"), a.openingDay);
			a.type = or(r.get("type"), a.type);
			a.receiveFoodPush = r.getInt("receiveFoodPush", a.receiveFoodPush);
			a.receiveRestoPush = r.getInt("receiveRestoPush", a.receiveRestoPush);
			a.receiveCheesePush = r.getInt("receiveCheesePush", a.receiveCheesePush);
			a.receiveChalkPush = r.getInt("receiveChalkPush", a.receiveChalkPush);
			// the settings photos: those deleted go, those uploaded come first; all lead the page's photos
			a.pics.removeAll(a.postImages);
			a.postImages.removeAll(java.util.Arrays.asList(or(r.get("deletePictures"), "").split(",")));
			List<String> added = PostOps.pictures(s, r, "resto/" + a.rid + "_" + s.newId());
			a.postImages.addAll(0, added == null ? new ArrayList<String>() : added);
			a.pics.addAll(0, a.postImages);
			Map<String, Object> m = Ops.status(0);
			m.putAll(Ops.restoInfo(a));
			m.put("iToken", r.token());
			return m;
		});
	}

	/** A diner's request is open while active is 1 and expiresAt (ms) has not passed. */
	static boolean isActive(Map<String, Object> ro) {
		return num(ro.get("active")) == 1 && leftSeconds(ro) > 0;
	}

	static long leftSeconds(Map<String, Object> ro) {
		return Math.max(0, (num(ro.get("expiresAt")) - System.currentTimeMillis()) / 1000);
	}

	/** The signed-in restaurant of a request (the dispatcher has checked its token). */
	private static Store.Resto resto(Ops ops, GatewayServer.Request r) {
		Store.Resto a = ops.store.restoTokens.get(r.token());
		if (a == null) {
			throw new IllegalStateException("no restaurant session");
		}
		return a;
	}

	private static Object register(Store s, GatewayServer.Request r) {
		String[] need = { "restoName", "address", "restoPhone", "restoCity", "postcode", "userName", "telephone",
				"email" };
		for (String k : need) {
			if (r.get(k) == null || r.get(k).trim().isEmpty()) {
				return Ops.error("Missing " + k);
			}
		}
		if (!r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return Ops.error("Invalid e-mail address");
		}
		if (s.restoByMobile(r.get("telephone")) != null) {
			return Ops.error("This telephone number is already registered");
		}
		// The owner signs in with the telephone and a password the service sends to that phone.
		String password = s.newCode();
		Store.Resto a = s.addResto(r.get("telephone"), password, r.get("restoName"));
		a.address = r.get("address");
		a.city = r.get("restoCity");
		a.postCode = r.get("postcode");
		a.telephone = r.get("restoPhone");
		a.adminName = r.get("userName");
		a.email = r.get("email");
		// none given: open every day (the settings' day list, 1 Monday to 7 Sunday), the whole day
		a.openingDay = or(r.get("openingDay"), "1,2,3,4,5,6,7");
		a.openingTime = or(r.get("openingTime"), "00:00-23:59");
		s.smsCodes.put(a.mobile, password);
		Map<String, Object> m = Ops.status(0);
		m.put("iTitle", "Registration completed.");
		m.put("iSuccessMessage", "Welcome to Binge, " + a.name + ". Your password has been sent to " + a.mobile + ".");
		return m;
	}

	/** "valid vouchers;sold today;sold in all;unread notifications". */
	static String unreadFlags(Store s, Store.Resto a) {
		int valid = 0, today = 0, all = 0, unread = 0;
		String day = DATE.format(new Date()).substring(0, 10);
		for (Map<String, Object> o : s.table("order")) {
			if (num(o.get("iRid")) == a.rid && Boolean.TRUE.equals(o.get("paid"))) {
				all++;
				if (String.valueOf(o.get("iDealPayTime")).startsWith(day)) {
					today++;
				}
				if (num(o.get("iStatus")) == 0 && !expired(o)) {
					valid++;
				}
			}
		}
		for (Map<String, Object> n : s.table("notification")) {
			if (num(n.get("iRid")) == a.rid && !Boolean.TRUE.equals(n.get("read"))) {
				unread++;
			}
		}
		return valid + ";" + today + ";" + all + ";" + unread;
	}

	private static Map<String, Object> voucher(Store s, Store.Resto a, String field, Object value) {
		for (Map<String, Object> o : s.table("order")) {
			if (num(o.get("iRid")) == a.rid && Boolean.TRUE.equals(o.get("paid"))
					&& String.valueOf(o.get(field)).equals(String.valueOf(value))) {
				return o;
			}
		}
		return null;
	}

	static boolean expired(Map<String, Object> o) {
		Object end = o.get("iExpiredTime");
		if (end == null) {
			return false;
		}
		try {
			return DATE.parse(String.valueOf(end)).before(new Date());
		} catch (ParseException e) {
			return false;
		}
	}

	private static Map<String, Object> checkReply(Store s, Map<String, Object> o) {
		Map<String, Object> m = Ops.status(0);
		int st = (int) num(o.get("iStatus"));
		m.put("iVoucherId", o.get("iVoucherId"));
		m.put("iTransactionInternalCode", o.get("iTransactionInternalCode"));
		m.put("iDealVoucherCode", o.get("iVoucherCode"));
		// the check pages read 0 unused, 1 used, 2 refunded, 3 refund requested, each with its time
		int shown = st == 2 ? 3 : st == 3 ? 2 : st;
		m.put("iTime", o.get(new String[] { "iDealPayTime", "iUsedTime", "iRefundedTime", "iRefundTime" }[shown]));
		m.put("iDealAmount", o.get("iDealAmount"));
		m.put("iDealName", o.get("iDealName"));
		m.put("iUserId", o.get("uid"));
		m.put("iVoucherType", o.get("iType"));
		m.put("iManual", 1);
		m.put("iDealStatus", shown);
		m.put("iDealImage", o.get("iDealImage"));
		m.put("iOriginalAmount", ((Number) o.get("iOriginalValue")).floatValue() * num(o.get("iDealNum")));
		m.put("iPayTime", o.get("iDealPayTime"));
		Store.User u = o.get("uid") == null ? null : s.userById((int) num(o.get("uid")));
		m.put("iUserAvatarURL", u == null ? "" : u.avatar);
		// A deal's voucher carries its terms (a JSON list of lines), an offer's the dishes it holds.
		Object items = o.get(num(o.get("iType")) == 2 ? "terms" : "iMenuItemsList");
		m.put("iDealItems", GSON.toJson(items == null ? new ArrayList<Object>() : items));
		m.put("iUseStartTime", o.get("iUseStartTime"));
		m.put("iUseEndTime", o.get("iExpiredTime"));
		long left = 0;
		try {
			left = (DATE.parse(String.valueOf(o.get("iExpiredTime"))).getTime() - System.currentTimeMillis())
					/ (24L * 3600 * 1000);
		} catch (ParseException e) {
			left = 0;
		}
		m.put("iExpiredDays", Math.max(0, left));
		m.put("iExpiredStatus", expired(o) ? 1 : 0);
		return m;
	}

	private static Object purchased(Store s, Store.Resto a, GatewayServer.Request r) {
		String from = r.get("startTime") == null ? "" : r.get("startTime");
		String to = r.get("endTime") == null ? "9999" : r.get("endTime");
		List<Object> list = new ArrayList<>();
		float[][] price = new float[3][6];
		int[][] count = new int[3][6];
		for (Map<String, Object> o : s.table("order")) {
			String day = String.valueOf(o.get("iDealPayTime"));
			if (num(o.get("iRid")) != a.rid || !Boolean.TRUE.equals(o.get("paid"))
					|| day.substring(0, Math.min(10, day.length())).compareTo(from) < 0
					|| day.substring(0, Math.min(10, day.length())).compareTo(to) > 0) {
				continue;
			}
			int st = (int) num(o.get("iStatus"));
			boolean exp = expired(o);
			Map<String, Object> p = new LinkedHashMap<>();
			p.put("iDealName", o.get("iDealName"));
			p.put("iVoucherCode", o.get("iVoucherCode"));
			p.put("iImage", o.get("iDealImage"));
			p.put("iExpiredStatus", exp ? 1 : 0);
			p.put("iDealPayTime", o.get("iDealPayTime"));
			p.put("iDealAmount", o.get("iDealAmount"));
			p.put("iVoucherType", o.get("iType"));
			// the sales list reads 0 not paid (invalid once expired), 1 valid, 2 used, 3 refunded
			p.put("iStatus", st == 0 ? (exp ? 0 : 1) : st == 1 ? 2 : 3);
			list.add(0, p);
			int tab = st == 0 ? (exp ? 5 : 1) : st == 1 ? 2 : 4;
			int kind = num(o.get("iType")) == 1 ? 1 : 2;
			float amount = ((Number) o.get("iDealAmount")).floatValue();
			for (int k : new int[] { 0, kind }) {
				count[k][0]++;
				price[k][0] += amount;
				if (tab > 0) {
					count[k][tab]++;
					price[k][tab] += amount;
				}
			}
		}
		Map<String, Object> m = Ops.status(0);
		m.put("iPurchasedDeals", list);
		m.put("iAllInfoPrice", join(price[0]));
		m.put("iRoInfoPrice", join(price[1]));
		m.put("iDealInfoPrice", join(price[2]));
		m.put("iAllInfoNum", join(count[0]));
		m.put("iRoInfoNum", join(count[1]));
		m.put("iDealInfoNum", join(count[2]));
		return m;
	}

	private static List<Map<String, Object>> liveDeals(Store s, Store.Resto a) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> d : s.table("deal")) {
			if (num(d.get("iRid")) == a.rid) {
				list.add(counted(s, d));
			}
		}
		return list;
	}

	/** A deal row with its sales counted from the vouchers sold. */
	private static Map<String, Object> counted(Store s, Map<String, Object> d) {
		int n = 0;
		float money = 0;
		for (Map<String, Object> o : s.table("order")) {
			if (num(o.get("iType")) == 2 && Boolean.TRUE.equals(o.get("paid"))
					&& String.valueOf(num(o.get("iDealId"))).equals(String.valueOf(num(d.get("iId"))))) {
				n += (int) num(o.get("iDealNum"));
				money += ((Number) o.get("iDealAmount")).floatValue();
			}
		}
		d.put("iCountPurchasedDeal", n);
		d.put("iCountClaim", n);
		d.put("iDealPurTotalMoney", money);
		return daysLeft(d);
	}

	/**
	 * A deal with the whole days from today to its end of sale (iEndTime, sent in GMT), 0 on its
	 * last day, as its page and the lists read them; a deal without one is left as it is.
	 */
	static Map<String, Object> daysLeft(Map<String, Object> d) {
		SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		gmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
		try {
			java.time.LocalDate end = gmt.parse(String.valueOf(d.get("iEndTime"))).toInstant()
					.atZone(java.time.ZoneId.systemDefault()).toLocalDate();
			long days = Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), end));
			d.put("iDealExpiredDays", days);
			d.put("iExpiredDays", days);
		} catch (ParseException e) {
			// no end of sale
		}
		return d;
	}

	private static Object postDeal(Store s, Store.Resto a, GatewayServer.Request r) {
		if (liveDeals(s, a).size() >= 3) {
			return Ops.error("At most 3 deals can be on sale");
		}
		String title = r.get("title") == null ? "" : r.get("title").trim();
		float price = parseFloat(r.get("price")), dealPrice = parseFloat(r.get("dealprice"));
		if (title.isEmpty() || price <= 0 || dealPrice <= 0 || dealPrice > price) {
			return Ops.error("Title or prices out of range");
		}
		String image;
		if (r.files.containsKey("myPicture1")) {
			image = s.picture("deal/" + s.newId() + ".jpg", r.files.get("myPicture1"));
		} else if (r.get("imgURL") != null && !r.get("imgURL").isEmpty()) {
			image = r.get("imgURL");
		} else {
			return Ops.error("Picture missing");
		}
		String terms = r.get("terms") == null ? "[]" : r.get("terms");
		Map<String, Object> d = new LinkedHashMap<>();
		int id = s.newId();
		d.put("iId", id);
		d.put("iDealId", id);
		d.put("iDealID", id);
		d.put("iDetailId", id);
		d.put("iRid", a.rid);
		d.put("iRestoId", a.rid);
		d.put("iRestoName", a.name);
		d.put("iRestoAddress", a.address);
		d.put("iRestoPhone", a.telephone);
		d.put("iTitle", title);
		d.put("iDealTitle", title);
		d.put("iImage", image);
		d.put("iDealImage", image);
		d.put("iDealThumImage", image);
		d.put("iPrice", price);
		d.put("iOriginalPrice", price);
		d.put("iDealPrice", dealPrice);
		d.put("iDealTerms", terms);
		d.put("iTerms", terms);
		d.put("iEndTime", r.get("added_endTime"));
		d.put("iUseStartTime", r.get("use_startTime"));
		d.put("iUseEndTime", r.get("use_endTime"));
		d.put("iLimit", -1);
		d.put("iModifyTime", DATE.format(new Date()));
		s.table("deal").add(counted(s, d));
		Map<String, Object> m = Ops.status(0);
		m.put("iDealId", id);
		return m;
	}

	private static Map<String, Object> replyOf(Store s, Store.Resto a, int roId) {
		for (Map<String, Object> row : s.table("ro")) {
			if ("reply".equals(row.get("kind")) && num(row.get("roId")) == roId && num(row.get("iRid")) == a.rid) {
				return row;
			}
		}
		return null;
	}

	private static List<Object> receivedRos(Store s, Store.Resto a) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> ro : s.table("ro")) {
			if (!"request".equals(ro.get("kind")) || (ro.get("city") != null && !a.city.isEmpty()
					&& !a.city.equalsIgnoreCase(String.valueOf(ro.get("city"))))) {
				continue;
			}
			Store.User u = s.userById((int) num(ro.get("uid")));
			int roId = (int) num(ro.get("roId"));
			Map<String, Object> reply = replyOf(s, a, roId);
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("iId", roId);
			m.put("iRoId", roId);
			m.put("iUid", ro.get("uid"));
			m.put("iUName", u == null ? "" : u.name);
			m.put("iUAvatarURL", u == null ? "" : u.avatar);
			m.put("iNumberOfPeople", ro.get("numberOfPeople"));
			m.put("iPrice", ro.get("price"));
			m.put("iLeftTime", isActive(ro) ? leftSeconds(ro) : 0);
			m.put("iManual", a.manual);
			m.put("iRoStatus", !isActive(ro) ? -1 : reply == null ? 0 : 1);
			if (reply != null) {
				m.put("iDealId", reply.get("iDealId"));
				m.put("iDealName", reply.get("iDealName"));
				m.put("iDealPrice", reply.get("iDealPrice"));
				m.put("iCounterOfferId", reply.get("iReplyId"));
			}
			list.add(m);
		}
		return list;
	}

	/** The dishes of an offer: includedItems is [{"iId":…,"iQty":…}] of the restaurant's menu. */
	private static List<Map<String, Object>> dishes(Store s, String json) {
		List<Map<String, Object>> out = new ArrayList<>();
		if (json == null || json.isEmpty()) {
			return out;
		}
		List<Map<String, Object>> in = GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
		for (Map<String, Object> one : in) {
			Map<String, Object> item = s.find("menu", "iId", (long) num(one.get("iId")));
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("iId", (long) num(one.get("iId")));
			d.put("iQty", one.get("iQty") == null ? 1 : (int) num(one.get("iQty")));
			d.put("iItemName", item == null ? one.get("iItemName") : item.get("iItemName"));
			d.put("iImageURL", item == null ? one.get("iImageURL") : item.get("iImageURL"));
			d.put("iPrice", item == null ? (one.get("iPrice") == null ? 0f : ((Number) one.get("iPrice")).floatValue())
					: item.get("iPrice"));
			out.add(d);
		}
		return out;
	}

	private static Map<String, Object> preset(Store s, Store.Resto a, long id, String name, int people,
			String items, float price, String availability) {
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("kind", "preset");
		d.put("iRid", a.rid);
		d.put("iId", id);
		d.put("iDealName", name);
		d.put("iNumberOfPeople", people);
		d.put("iIncludedItems", items);
		d.put("iDealPrice", price);
		d.put("iDatetime", DATE.format(new Date()));
		d.put("iAvailability", availability);
		s.table("ro").add(d);
		return d;
	}

	private static Map<String, Object> presetOf(Store s, Store.Resto a, String id) {
		for (Map<String, Object> d : s.table("ro")) {
			if ("preset".equals(d.get("kind")) && num(d.get("iRid")) == a.rid
					&& String.valueOf(num(d.get("iId"))).equals(id)) {
				return d;
			}
		}
		return null;
	}

	private static Map<String, Object> category(Store s, Store.Resto a, Object id) {
		Map<String, Object> c = s.find("category", "iId", id);
		return c != null && num(c.get("iRid")) == a.rid ? c : null;
	}

	private static Map<String, Object> categories(Store s, Store.Resto a) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> c : s.table("category")) {
			if (num(c.get("iRid")) == a.rid) {
				long n = 0, done = 0;
				for (Map<String, Object> item : s.table("menu")) {
					if (num(item.get("iCategoryId")) == num(c.get("iId"))) {
						n++;
						done += Boolean.TRUE.equals(item.get("isFinish")) ? 1 : 0;
					}
				}
				c.put("iItemcount", n);
				c.put("iCountComplete", done);
				list.add(c);
			}
		}
		Map<String, Object> m = Ops.status(0);
		m.put("iMenuList", list);
		return m;
	}

	/** A restaurant's categories with their finished dishes, as its menu shows them. */
	static List<Object> categoryMenu(Store s, long rid) {
		List<Object> menu = new ArrayList<>();
		for (Map<String, Object> c : s.table("category")) {
			if (num(c.get("iRid")) == rid) {
				List<Object> dishes = new ArrayList<>();
				for (Map<String, Object> item : s.table("menu")) {
					if (num(item.get("iRid")) == rid && num(item.get("iCategoryId")) == num(c.get("iId"))
							&& Boolean.TRUE.equals(item.get("isFinish"))) {
						dishes.add(item);
					}
				}
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("iCategoryId", c.get("iId"));
				m.put("iCategoryName", c.get("iName"));
				m.put("iMenuList", dishes);
				menu.add(m);
			}
		}
		return menu;
	}

	private static List<Object> items(Store s, Store.Resto a, String categoryId) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> item : s.table("menu")) {
			if (num(item.get("iRid")) == a.rid && String.valueOf(num(item.get("iCategoryId"))).equals(categoryId)) {
				list.add(item);
			}
		}
		return list;
	}

	private static void copy(Map<String, Object> in, Map<String, Object> item, String from, String to) {
		if (in.get(from) != null) {
			item.put(to, String.valueOf(in.get(from)));
		}
	}

	private static String or(String v, String fallback) {
		return v == null || v.isEmpty() ? fallback : v;
	}

	private static float parseFloat(String v) {
		try {
			return Float.parseFloat(v);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	static long num(Object v) {
		if (v instanceof Number) {
			return ((Number) v).longValue();
		}
		try {
			return (long) Double.parseDouble(String.valueOf(v));
		} catch (RuntimeException e) {
			return Long.MIN_VALUE;
		}
	}

	private static String join(float[] v) {
		StringBuilder b = new StringBuilder();
		for (float f : v) {
			b.append(b.length() == 0 ? "" : ",").append(String.format(java.util.Locale.ROOT, "%.2f", f));
		}
		return b.toString();
	}

	private static String join(int[] v) {
		StringBuilder b = new StringBuilder();
		for (int i : v) {
			b.append(b.length() == 0 ? "" : ",").append(i);
		}
		return b.toString();
	}
}
