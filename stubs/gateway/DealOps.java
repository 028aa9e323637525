/*
 * Handles the diner's deal flows on the in-memory "ro", "deal" and "order" tables. A diner has at
 * most one request open at a time (status -70001 otherwise); it needs 1 to 10 people and a
 * positive price, and it lasts 15 minutes. checkout opens an unpaid order in one of two ways. A
 * reply order has its quantity forced to 1 and needs the caller's active request. A deal order
 * needs 1 to iLimit units when the limit is positive, else status -100002. The totals are unit
 * price times quantity, and the voucher code is store.newCode() followed by the voucher id
 * zero-padded to 10 digits. The WeChat checkout signs noncestr, package, prepayid and timestamp
 * with SHA-1. paymentNotice turns an order that is not cancelled into a paid voucher, notifies the
 * restaurant and closes the request it answered. Voucher lookups only return the caller's paid
 * orders. A refund checks every listed id before it changes any, and answers status 138 if one is
 * used or expired.
 */
package gateway;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's endpoints for deals, offers, payments and gifts for users.
 * <p>
 * Rows it keeps (other areas read and add them):
 * <ul>
 * <li>"ro", kind "request": a diner's feed-me request {roId, uid, numberOfPeople, price, lat, lon,
 * city, expiresAt (ms), active 1/0}. kind "reply": a restaurant's answer to it, {roId} plus the
 * fields of ContentData$userRoReply (iReplyId, iRid, iRName, iDealName, iDealPrice, iOriPrice,
 * iNumberOfPeople, iMenuItemsList, and iIncludedItems: the dishes [{iId,iQty,iItemName,iImageURL,iPrice}]
 * as JSON text …); {@link #replyToRo} adds one as a restaurant's reply does.</li>
 * <li>"deal": a restaurant's deal, the fields of ResultData$usergetrestodealResult (iDealID, iDealTitle,
 * iDealPrice (the price paid), iPrice (the original price), iLimit, iDealTerms as JSON text, iRestoId …).</li>
 * <li>"order": a checkout {uid, iTransactionId, iInternalTransactionCode, paid, cancelled} plus the
 * voucher fields of ContentData$userPurchasedOder and ResultData$usergetpurchasedealdetailResult:
 * iDealValue and iOriginalValue the deal's and the original price of one, iDealAmount what was paid
 * and iPrice the original price of what was bought (the vouchers list strikes it through beside the
 * amount), iVoucherCode the 16 characters the restaurant checks;
 * iVoucherStatus/iStatus 0 unused, 1 used (a restaurant marks it), 2 refund requested, 3 refunded.
 * Only a paid order is a voucher: the payment service's notice ({@link #paymentNotice}) marks it.</li>
 * </ul>
 */
public final class DealOps {

	private DealOps() {
	}

	static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	static void register(Ops ops) {
		Store store = ops.store;
		ops.put("usersubmitro", r -> submitRo(ops, r));
		ops.put("usersync", r -> {
			Map<String, Object> ro = activeRo(store, ops.user(r));
			Map<String, Object> m = Ops.status(0);
			m.put("iCurrentRoActive", ro == null ? 0 : 1);
			m.put("iCurrentRoRemainingTime", ro == null ? 0 : leftSeconds(ro));
			return m;
		});
		ops.put("usergetrestorodeals", r -> {
			Store.User u = ops.user(r);
			Map<String, Object> last = null;
			for (Map<String, Object> row : store.table("ro")) {
				if ("request".equals(row.get("kind")) && row.get("uid").equals(u.uid)) {
					last = row;
				}
			}
			Map<String, Object> m = Ops.status(0);
			List<Map<String, Object>> replies = new ArrayList<>();
			if (last != null) {
				for (Map<String, Object> row : store.table("ro")) {
					if ("reply".equals(row.get("kind")) && row.get("roId").equals(last.get("roId"))) {
						replies.add(row);
					}
				}
			}
			m.put("iLastRoId", last == null ? 0 : last.get("roId"));
			m.put("iLastRoLeftTime", last == null || !isActive(last) ? 0 : leftSeconds(last));
			m.put("iReplyRoList", replies);
			return m;
		});
		ops.put("usercancelro", r -> {
			Map<String, Object> ro = store.find("ro", "roId", r.getInt("roId", -1));
			if (ro == null || !ro.get("uid").equals(ops.user(r).uid)) {
				return Ops.error("No such request");
			}
			ro.put("active", 0);
			return Ops.status(0);
		});
		ops.put("usercheckoutoffer", r -> {
			Object order = checkout(ops, r);
			if (!(order instanceof Map) || !((Map<?, ?>) order).containsKey("uid")) {
				return order;
			}
			Map<?, ?> o = (Map<?, ?>) order;
			Map<String, Object> m = Ops.status(0);
			m.put("iInternalTransactionCode", o.get("iInternalTransactionCode"));
			m.put("iTransactionId", o.get("iTransactionId"));
			m.put("iGeneratedCodes", o.get("iVoucherCode"));
			return m;
		});
		ops.put("usercheckoutweixinoffer", r -> {
			Object order = checkout(ops, r);
			if (!(order instanceof Map) || !((Map<?, ?>) order).containsKey("uid")) {
				return order;
			}
			Map<?, ?> o = (Map<?, ?>) order;
			Map<String, Object> m = Ops.status(0);
			String prepay = "wx" + o.get("iInternalTransactionCode");
			String nonce = store.newToken().substring(0, 16);
			String time = String.valueOf(System.currentTimeMillis() / 1000);
			m.put("iPrepayid", prepay);
			m.put("iNoncestr", nonce);
			m.put("iTimestamp", time);
			m.put("iSign", sha1("noncestr=" + nonce + "&package=Sign=WXPay&prepayid=" + prepay + "&timestamp=" + time));
			m.put("iTransactionId", o.get("iTransactionId"));
			return m;
		});
		ops.put("usercancelcheckout", r -> {
			Map<String, Object> o = store.find("order", "iTransactionId", r.get("transactionId"));
			if (o == null || Boolean.TRUE.equals(o.get("paid"))) {
				return Ops.error("No open checkout");
			}
			o.put("cancelled", true);
			return Ops.status(0);
		});
		ops.put("usergetpurchasedcoupon", r -> {
			Store.User u = ops.user(r);
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> o : store.table("order")) {
				if (o.get("uid").equals(u.uid) && Boolean.TRUE.equals(o.get("paid"))) {
					list.add(0, dated(o));
				}
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iPurchasedDeals", list);
			return m;
		});
		ops.put("usergetpurchaseddealdetail", r -> {
			Map<String, Object> o = voucher(ops, r, r.get("voucherId"));
			if (o == null) {
				return Ops.error("No such voucher");
			}
			Map<String, Object> m = Ops.status(0);
			m.putAll(dated(o));
			m.put("iStatus", 0);
			// an RO voucher's dishes and a deal's terms go out as JSON text
			Object terms = ((Number) o.get("iType")).intValue() == 1 ? o.get("iMenuItemsList") : o.get("terms");
			m.put("iTerms", new com.google.gson.Gson().toJson(terms == null ? new ArrayList<Object>() : terms));
			return m;
		});
		ops.put("userrequestrefund", r -> {
			List<Map<String, Object>> found = new ArrayList<>();
			for (String id : String.valueOf(r.get("voucherIds")).split(",")) {
				Map<String, Object> o = voucher(ops, r, id.trim());
				if (o == null) {
					return Ops.error("No such voucher");
				}
				if (((Number) o.get("iVoucherStatus")).intValue() != 0 || ((Number) o.get("iExpiredStatus")).intValue() != 0) {
					return Ops.status(138);
				}
				found.add(o);
			}
			for (Map<String, Object> o : found) {
				o.put("iVoucherStatus", 2);
				o.put("iStatus", 2);
				o.put("iRefundTime", DATE.format(new Date()));
				o.put("refundReason", r.get("refundReason"));
			}
			return Ops.status(0);
		});
		ops.put("usergetrestodeal", r -> {
			Map<String, Object> deal = store.find("deal", "iDealID", r.get("dealId"));
			if (deal == null) {
				return Ops.error("No such deal");
			}
			Map<String, Object> m = Ops.status(0);
			m.putAll(RestoOps.daysLeft(deal));
			m.put("iStatus", 0);
			int claimed = 0;
			for (Map<String, Object> o : store.table("order")) {
				if (Integer.valueOf(2).equals(o.get("iType")) && String.valueOf(o.get("iDealId")).equals(String.valueOf(deal.get("iDealID")))
						&& Boolean.TRUE.equals(o.get("paid"))) {
					claimed += ((Number) o.get("iDealNum")).intValue();
				}
			}
			m.put("iCountClaim", claimed);
			return m;
		});
		MoreDealOps.register(ops);
	}

	/** The payment service's notice that a checkout was paid: the order becomes a voucher. */
	public static boolean paymentNotice(GatewayServer g, String transactionId) {
		Map<String, Object> o = g.store.find("order", "iTransactionId", transactionId);
		if (o == null || Boolean.TRUE.equals(o.get("cancelled"))) {
			return false;
		}
		o.put("paid", true);
		o.put("iDealPayTime", DATE.format(new Date()));
		o.put("iPurchaseDate", o.get("iDealPayTime"));
		Notices.resto(g.store, o.get("iRid"), g.store.userById((Integer) o.get("uid")), 2, o.get("iDealId"), null, o.get("iDealName"));
		if (((Number) o.get("iType")).intValue() == 1) {
			Map<String, Object> reply = g.store.find("ro", "iReplyId", o.get("refId"));
			Map<String, Object> ro = reply == null ? null : g.store.find("ro", "roId", reply.get("roId"));
			if (ro != null) {
				ro.put("active", 0);
			}
		}
		return true;
	}

	/** A restaurant's reply to a diner's request, as the restaurant side posts it. */
	public static Map<String, Object> replyToRo(GatewayServer g, Store.Resto resto, int roId, String dealName,
			float price, float originalPrice, List<Map<String, Object>> dishes) {
		Map<String, Object> ro = g.store.find("ro", "roId", roId);
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("kind", "reply");
		m.put("roId", roId);
		m.put("iReplyId", g.store.newId());
		m.put("iDealId", g.store.newId());
		m.put("iRid", resto.rid);
		m.put("iRName", resto.name);
		m.put("iRestoPicture", "");
		m.put("iRAddress", resto.address);
		m.put("iRTelePhone", resto.telephone);
		m.put("iDealName", dealName);
		m.put("iDealPrice", price);
		m.put("iOriPrice", originalPrice);
		m.put("iNumberOfPeople", ro == null ? 1 : ro.get("numberOfPeople"));
		m.put("iDistance", 0.5f);
		m.put("iDatetime", DATE.format(new Date()));
		m.put("iMenuItemsList", dishes);
		m.put("iIncludedItems", new com.google.gson.Gson().toJson(dishes));
		g.store.table("ro").add(m);
		return m;
	}

	static Map<String, Object> activeRo(Store store, Store.User u) {
		for (Map<String, Object> row : store.table("ro")) {
			if ("request".equals(row.get("kind")) && row.get("uid").equals(u.uid) && isActive(row)) {
				return row;
			}
		}
		return null;
	}

	static boolean isActive(Map<String, Object> ro) {
		return Integer.valueOf(1).equals(ro.get("active")) && leftSeconds(ro) > 0;
	}

	static long leftSeconds(Map<String, Object> ro) {
		return Math.max(0, ((Long) ro.get("expiresAt") - System.currentTimeMillis()) / 1000);
	}

	private static Object submitRo(Ops ops, GatewayServer.Request r) {
		Store.User u = ops.user(r);
		if (activeRo(ops.store, u) != null) {
			return Ops.status(-70001);
		}
		int people = r.getInt("numberOfPeople", 0);
		float price;
		try {
			price = Float.parseFloat(r.get("price"));
		} catch (RuntimeException e) {
			price = -1;
		}
		if (people < 1 || people > 10 || price <= 0) {
			return Ops.error("Number of people or price out of range");
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("kind", "request");
		m.put("roId", ops.store.newId());
		m.put("uid", u.uid);
		m.put("numberOfPeople", people);
		m.put("price", price);
		m.put("lat", r.get("lat"));
		m.put("lon", r.get("lon"));
		m.put("city", r.get("city"));
		m.put("expiresAt", System.currentTimeMillis() + 15 * 60 * 1000L);
		m.put("active", 1);
		ops.store.table("ro").add(m);
		Map<String, Object> s = Ops.status(0);
		s.put("iRoId", m.get("roId"));
		return s;
	}

	/** Opens an order for an RO reply (type 1) or a deal (type 2); returns the order or an error. */
	private static Object checkout(Ops ops, GatewayServer.Request r) {
		Store.User u = ops.user(r);
		int type = r.getInt("type", 0);
		int quantity = r.getInt("quantity", 0);
		String ref = r.get("voucher_refID");
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("uid", u.uid);
		o.put("iType", type);
		o.put("refId", ref);
		if (type == 1) {
			Map<String, Object> reply = ops.store.find("ro", "iReplyId", ref);
			Map<String, Object> ro = reply == null ? null : ops.store.find("ro", "roId", reply.get("roId"));
			if (ro == null || !ro.get("uid").equals(u.uid) || !isActive(ro)) {
				return Ops.error("This offer is no longer open");
			}
			quantity = 1;
			o.put("iDealId", reply.get("iDealId"));
			o.put("iDealName", reply.get("iDealName"));
			o.put("iDealImage", reply.get("iRestoPicture"));
			o.put("iRName", reply.get("iRName"));
			o.put("iRid", reply.get("iRid"));
			o.put("iRAddress", reply.get("iRAddress"));
			o.put("iDealValue", reply.get("iDealPrice"));
			o.put("iOriginalValue", reply.get("iOriPrice"));
			o.put("iNumberOfPeople", reply.get("iNumberOfPeople"));
			o.put("iMenuItemsList", reply.get("iMenuItemsList"));
		} else if (type == 2) {
			Map<String, Object> deal = ops.store.find("deal", "iDealID", ref);
			if (deal == null) {
				return Ops.error("No such deal");
			}
			int limit = deal.get("iLimit") == null ? -1 : ((Number) deal.get("iLimit")).intValue();
			if (quantity < 1 || (limit > 0 && quantity > limit)) {
				return Ops.status(-100002);
			}
			o.put("iDealId", deal.get("iDealID"));
			o.put("iDealName", deal.get("iDealTitle"));
			o.put("iDealImage", deal.get("iDealImage"));
			o.put("iRName", deal.get("iRestoName"));
			o.put("iRid", deal.get("iRestoId"));
			o.put("iRAddress", deal.get("iRestoAddress"));
			o.put("iDealValue", deal.get("iDealPrice"));
			o.put("iOriginalValue", deal.get("iPrice"));
			o.put("iNumberOfPeople", 1);
			Object terms = deal.get("iDealTerms");
			o.put("terms", terms instanceof String ? new com.google.gson.Gson().fromJson((String) terms, List.class) : terms);
		} else {
			return Ops.error("Unknown checkout type");
		}
		int voucherId = ops.store.newId();
		o.put("iVoucherId", voucherId);
		o.put("iDealNum", quantity);
		o.put("iDealAmount", ((Number) o.get("iDealValue")).floatValue() * quantity);
		o.put("iPrice", ((Number) o.get("iOriginalValue")).floatValue() * quantity);
		o.put("iStatus", 0);
		o.put("iVoucherStatus", 0);
		o.put("iExpiredStatus", 0);
		o.put("iExpiredTime", DATE.format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
		o.put("iUseStartTime", DATE.format(new Date()));
		o.put("iTransactionId", ops.store.newToken());
		o.put("iInternalTransactionCode", "BT" + voucherId);
		o.put("iTransactionInternalCode", "BT" + voucherId);
		o.put("iVoucherCode", ops.store.newCode() + String.format("%010d", voucherId));
		o.put("paid", false);
		o.put("cancelled", false);
		ops.store.table("order").add(o);
		return o;
	}

	/** An order with its expiry as of now, as the diner's vouchers read it. */
	private static Map<String, Object> dated(Map<String, Object> o) {
		o.put("iExpiredStatus", RestoOps.expired(o) ? 1 : 0);
		return o;
	}

	private static Map<String, Object> voucher(Ops ops, GatewayServer.Request r, String id) {
		Map<String, Object> o = ops.store.find("order", "iVoucherId", id);
		Store.User u = ops.user(r);
		if (o == null || u == null || !o.get("uid").equals(u.uid) || !Boolean.TRUE.equals(o.get("paid"))) {
			return null;
		}
		return o;
	}

	static String sha1(String s) {
		try {
			return GatewayServer.toHex(MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
