package gateway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The gateway stand-in's endpoints, by op. Each answers the JSON that the app's ResultData and
 * RestoResultData classes read, computed from the request and the {@link Store}.
 */
public class Ops {

	interface Op {
		Object run(GatewayServer.Request r);
	}

	final Store store;
	private final Map<String, Op> ops = new HashMap<>();

	Ops(Store store) {
		this.store = store;
		ops.put("gettoken", this::gettoken);
		ops.put("resto_gettoken", this::restoGettoken);
		ops.put("tokenvalid", r -> status(0));
		ops.put("mobilelogout", r -> {
			store.userTokens.remove(r.token());
			return status(0);
		});
		ops.put("resto_logout", r -> {
			store.restoTokens.remove(r.token());
			return status(0);
		});
		ops.put("registermobile", this::registermobile);
		ops.put("resendsms", this::resendsms);
		ops.put("completeregistration", this::completeregistration);
		// Push registration: the device's JPush id, kept per account until deleted.
		ops.put("postdevicetoken", r -> {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("deviceToken", r.get("deviceToken"));
			row.put("usertoken", r.token());
			row.put("userType", r.get("userType"));
			store.table("devicetoken").add(row);
			return status(0);
		});
		ops.put("deletetokenwithnonetwork", r -> {
			Map<String, Object> row = store.find("devicetoken", "deviceToken", r.get("deviceToken"));
			if (row != null) {
				store.table("devicetoken").remove(row);
			}
			store.table("deletedtoken").add(new LinkedHashMap<String, Object>(r.params));
			return status(0);
		});
		AccountOps.register(this);
		PeopleOps.register(this);
		HomeOps.register(this);
		FoodOps.register(this);
		PostOps.register(this);
		MessageOps.register(this);
		DealOps.register(this);
		RestoOps.register(this);
	}

	/** Adds an endpoint. */
	void put(String op, Op handler) {
		ops.put(op, handler);
	}

	/** Whether an endpoint is already registered (an area's class registered earlier serves it). */
	boolean has(String op) {
		return ops.containsKey(op);
	}

	/** The endpoint registered so far under op, or null (to share an op between areas). */
	Op get(String op) {
		return ops.get(op);
	}

	Object dispatch(GatewayServer.Request r) {
		String token = r.token();
		if (token != null && !token.isEmpty() && !token.equals("0")) {
			boolean known = r.resto || "2".equals(r.get("userType")) ? store.restoTokens.containsKey(token) : store.userTokens.containsKey(token);
			if (!known) {
				return status(-3);
			}
		}
		Op op = ops.get(r.op);
		return op == null ? status(-1) : op.run(r);
	}

	static Map<String, Object> status(int status) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("iStatus", status);
		return m;
	}

	/** An error the app shows as it is: iStatus -888 with a message per language. */
	static Map<String, Object> error(String message) {
		Map<String, Object> m = status(-888);
		m.put("iMsg", message);
		m.put("iMsg_zh", message);
		m.put("iMsg_other", message);
		return m;
	}

	/** The signed-in diner of a request (null without a valid user token). */
	Store.User user(GatewayServer.Request r) {
		return store.userTokens.get(r.token());
	}

	static Map<String, Object> subUser(Store.User u) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("iUid", u.uid);
		m.put("iUserName", u.name);
		m.put("iUserAvatar", u.avatar);
		m.put("iUserLocation", u.location);
		m.put("iUserSex", u.sex);
		m.put("fullName", u.name);
		return m;
	}

	/** The account's own settings, as ContentData$userLoginInfo reads them. */
	static Map<String, Object> loginInfo(Store.User u) {
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("userName", u.name);
		info.put("sex", u.sex);
		info.put("status", u.status);
		info.put("location", u.location);
		info.put("birthday", u.birthday);
		info.put("userProfileURL", u.avatar);
		info.put("iUserBackgroundURL", u.background);
		info.put("iIsSearch", u.isSearch);
		info.put("iallowshowage", u.showAge);
		info.put("iallowsaveimg", u.saveImage);
		return info;
	}

	private Map<String, Object> loginReply(Store.User u) {
		String token = store.newToken();
		store.userTokens.put(token, u);
		Map<String, Object> m = status(0);
		m.put("iToken", token);
		m.put("iUserInfo", subUser(u));
		m.put("iUserLoginInfo", loginInfo(u));
		m.put("iAvailableStickerList", new ArrayList<Object>());
		m.put("iUnreadFlag", HomeOps.unreadFlags(store, u.uid));
		return m;
	}

	private Object gettoken(GatewayServer.Request r) {
		Store.User u = store.userByMobile(String.valueOf(r.get("username")));
		if (u == null || !u.password.equals(r.get("pwd"))) {
			return error("Wrong mobile number or password");
		}
		return loginReply(u);
	}

	private Object restoGettoken(GatewayServer.Request r) {
		Store.Resto resto = null;
		for (String key : new String[] { "username", "mobile", "mobileNumber" }) {
			if (resto == null && r.get(key) != null) {
				resto = store.restoByMobile(r.get(key));
			}
		}
		String pwd = r.get("pwd") != null ? r.get("pwd") : r.get("password");
		if (resto == null || !resto.password.equals(pwd)) {
			return error("Wrong mobile number or password");
		}
		String token = store.newToken();
		store.restoTokens.put(token, resto);
		Map<String, Object> m = status(0);
		m.put("iToken", token);
		m.putAll(restoInfo(resto));
		m.put("iUnreadFlag", RestoOps.unreadFlags(store, resto));
		return m;
	}

	/** A restaurant's session data as resto_gettoken and resto_updateinformation return it. */
	static Map<String, Object> restoInfo(Store.Resto resto) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("iUid", resto.uid);
		m.put("iRid", resto.rid);
		m.put("iRestoName", resto.name);
		m.put("iRestoAddress", resto.address);
		m.put("iRestoCity", resto.city);
		m.put("iPostCode", resto.postCode);
		m.put("iRestoCountry", resto.country);
		m.put("iRestoTelephone", resto.telephone);
		m.put("iRestoType", resto.type);
		m.put("iOpeningDay", resto.openingDay);
		m.put("iOpeningTime", resto.openingTime);
		m.put("iReceiveFoodPush", resto.receiveFoodPush);
		m.put("iReceiveRestoPush", resto.receiveRestoPush);
		m.put("iReceiveCheesePush", resto.receiveCheesePush);
		m.put("iReceiveChalkPush", resto.receiveChalkPush);
		m.put("iRestoPostImage", resto.postImages);
		return m;
	}

	private Object registermobile(GatewayServer.Request r) {
		String mobile = r.get("mobileNumber");
		if (mobile == null || mobile.isEmpty()) {
			return error("Mobile number missing");
		}
		if (store.userByMobile(mobile) != null) {
			return error("This mobile number is already registered");
		}
		store.smsCodes.put(mobile, store.newCode());
		return status(0);
	}

	private Object resendsms(GatewayServer.Request r) {
		String mobile = r.get("mobileNumber");
		if (mobile == null || !store.smsCodes.containsKey(mobile)) {
			return error("No registration for this number");
		}
		store.smsCodes.put(mobile, store.newCode());
		return status(0);
	}

	private Object completeregistration(GatewayServer.Request r) {
		String mobile = r.get("mobile");
		String code = store.smsCodes.get(mobile);
		if (code == null || !code.equals(r.get("verificationCode"))) {
			return error("Wrong verification code");
		}
		if (store.userByMobile(mobile) != null) {
			return error("This mobile number is already registered");
		}
		store.smsCodes.remove(mobile);
		Store.User u = store.addUser(mobile, r.get("password"), r.get("firstName"));
		u.email = r.get("email");
		if (!r.files.isEmpty()) {
			u.avatar = store.picture("avatar/" + u.uid + ".jpg", r.files.values().iterator().next());
		}
		return loginReply(u);
	}
}
