package gateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * More of the gateway stand-in's endpoints for users' deals (JOBS.md H): gift tokens and the token
 * gift shop.
 * <p>
 * Rows in "gift" by kind: "token" {uid (holder), iId, iUID and iUserName (who it came from), iCode,
 * iTokenCount, iExpiredTime, iIsInvited}; "promo" {code, tokens, expiresAt (ms), usedBy (uids)};
 * "item" a shop gift {iGiftId, iGiftName, iGiftDesc, iGiftImage, iGiftIndex (its price in tokens),
 * stock}; "checkout" {uid, giftIds, tokens, userName, email, mobile, address}.
 * A diner's own code is "BG" + uid; a friend who enters it gets a token, once.
 */
final class MoreDealOps {

	private MoreDealOps() {
	}

	static String individualCode(Store.User u) {
		return "BG" + u.uid;
	}

	static void register(Ops ops) {
		Store store = ops.store;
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
					addToken(store, friend, u.uid, u.name, code, 1, 1);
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
