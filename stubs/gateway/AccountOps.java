/*
 * Handles the account endpoints: it keeps each reset or mobile-change code in store.smsCodes under
 * its phone or e-mail and deletes the code once it is used. A code is only stored when a diner or
 * restaurant has that address. changenewpassword checks phone before e-mail against
 * verificationCode. A profile update sets missing location, birthday and profile to "" but keeps
 * numeric fields that are absent. A new mobile needs a password check, then a code, and is
 * rechecked as free before it is set.
 */
package gateway;

import java.util.Map;

/** The gateway stand-in's endpoints for account and settings. */
final class AccountOps {

	private AccountOps() {
	}

	static void register(Ops ops) {
		Store store = ops.store;
		// A reset code goes to the account's phone or e-mail (store.smsCodes, by that address).
		ops.put("getphoneverificationcode", r -> sendCode(store, userAddress(store, r.get("phoneNumber"), false)));
		ops.put("getemailverificationcode", r -> sendCode(store, userAddress(store, r.get("email"), true)));
		ops.put("resto_getphoneverificationcode", r -> sendCode(store, restoAddress(store, r.get("phoneNumber"), false)));
		ops.put("resto_getemailverificationcode", r -> sendCode(store, restoAddress(store, r.get("email"), true)));
		ops.put("changenewpassword", r -> {
			String address = codeAddress(store, r);
			Store.User u = address == null ? null : address.contains("@") ? userByEmail(store, address) : store.userByMobile(address);
			if (u == null) {
				return Ops.error("Wrong verification code");
			}
			store.smsCodes.remove(address);
			u.password = r.get("password");
			return Ops.status(0);
		});
		ops.put("resto_changenewpassword", r -> {
			String address = codeAddress(store, r);
			Store.Resto resto = address == null ? null : restoByAddress(store, address);
			if (resto == null) {
				return Ops.error("Wrong verification code");
			}
			store.smsCodes.remove(address);
			resto.password = r.get("password");
			return Ops.status(0);
		});
		// The profile and the settings switches, kept on the account.
		ops.put("postupdateprofileinformation", r -> {
			Store.User u = ops.user(r);
			u.sex = r.getInt("sex", u.sex);
			u.location = orEmpty(r.get("location"));
			u.birthday = orEmpty(r.get("birthday"));
			u.status = orEmpty(r.get("profile"));
			u.isSearch = r.getInt("isSearch", u.isSearch);
			u.showAge = r.getInt("settingage", u.showAge);
			u.saveImage = r.getInt("settingsave", u.saveImage);
			if (r.files.containsKey("myPicture1")) {
				u.avatar = store.picture("avatar/" + u.uid + "-" + store.newId() + ".jpg", r.files.get("myPicture1"));
			}
			if (r.files.containsKey("mybackground1")) {
				u.background = store.picture("background/" + u.uid + "-" + store.newId() + ".jpg", r.files.get("mybackground1"));
			} else if (r.get("defaultChosenBackground") != null) {
				u.background = r.get("defaultChosenBackground");
			}
			Map<String, Object> m = Ops.status(0);
			m.put("iUserLoginInfo", Ops.loginInfo(u));
			return m;
		});
		// Password check, a code to the new number, then the number changes.
		ops.put("checkpwdmatch", r -> ops.user(r).password.equals(r.get("password")) ? Ops.status(0)
				: Ops.error("Wrong password"));
		ops.put("getcodefornewmobile", r -> {
			String mobile = r.get("newMobile");
			if (mobile == null || mobile.isEmpty()) {
				return Ops.error("Mobile number missing");
			}
			if (store.userByMobile(mobile) != null) {
				return Ops.error("This mobile number is already registered");
			}
			store.smsCodes.put(mobile, store.newCode());
			return Ops.status(0);
		});
		ops.put("checkverificode", r -> {
			String mobile = r.get("newMobile");
			String code = store.smsCodes.get(mobile);
			if (code == null || !code.equals(r.get("verifiCode"))) {
				return Ops.error("Wrong verification code");
			}
			if (store.userByMobile(mobile) != null) {
				return Ops.error("This mobile number is already registered");
			}
			store.smsCodes.remove(mobile);
			ops.user(r).mobile = mobile;
			return Ops.status(0);
		});
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	private static Object sendCode(Store store, String address) {
		if (address == null) {
			return Ops.error("No account with this phone number or e-mail");
		}
		store.smsCodes.put(address, store.newCode());
		return Ops.status(0);
	}

	/** The address (as given) of a diner's account, or null when no account has it. */
	private static String userAddress(Store store, String address, boolean email) {
		if (address == null || address.isEmpty()) {
			return null;
		}
		return (email ? userByEmail(store, address) : store.userByMobile(address)) == null ? null : address;
	}

	private static String restoAddress(Store store, String address, boolean email) {
		if (address == null || address.isEmpty()) {
			return null;
		}
		return restoByAddress(store, address) == null ? null : address;
	}

	/** The phone or e-mail of the request whose sent code matches verificationCode, or null. */
	private static String codeAddress(Store store, GatewayServer.Request r) {
		for (String address : new String[] { r.get("phoneNumber"), r.get("email") }) {
			String code = address == null ? null : store.smsCodes.get(address);
			if (code != null && code.equals(r.get("verificationCode"))) {
				return address;
			}
		}
		return null;
	}

	private static Store.User userByEmail(Store store, String email) {
		for (Store.User u : store.users) {
			if (email.equalsIgnoreCase(u.email)) {
				return u;
			}
		}
		return null;
	}

	private static Store.Resto restoByAddress(Store store, String address) {
		for (Store.Resto resto : store.restos) {
			if (address.equals(resto.mobile) || address.equalsIgnoreCase(resto.email)) {
				return resto;
			}
		}
		return null;
	}
}
