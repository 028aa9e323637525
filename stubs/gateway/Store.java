package gateway;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gateway stand-in's memory: accounts, tokens and what the jobs post. Nothing is preset;
 * everything here comes from requests (or from a test that registers an account first).
 */
public class Store {

	/** A diner's account. */
	public static class User {
		public int uid;
		public String mobile, password, name, email, avatar = "", location = "", status = "";
		public int sex;
		public String birthday = "0000-00-00";
		/** Settings: found by search, age shown, images may be saved (1 = yes); background URL. */
		public int isSearch = 1, showAge = 1, saveImage = 1;
		public String background = "";
	}

	/** A restaurant owner's account and the restaurant it runs. */
	public static class Resto {
		public int uid, rid;
		public String mobile, password, name, address = "", city = "", postCode = "", country = "",
				telephone = "", type = "", openingDay = "", openingTime = "", adminName = "", email = "";
		public int manual = 1, receiveFoodPush = 1, receiveRestoPush = 1, receiveCheesePush = 1, receiveChalkPush = 1;
		/** The restaurant page's photos (the settings photos, postImages, first, then those diners added). */
		public final List<String> pics = new ArrayList<>(), postImages = new ArrayList<>();
	}

	private final SecureRandom random = new SecureRandom();
	private int nextId = 1000;
	public final List<User> users = new ArrayList<>();
	public final List<Resto> restos = new ArrayList<>();
	public final Map<String, User> userTokens = new HashMap<>();
	public final Map<String, Resto> restoTokens = new HashMap<>();
	/** Verification codes sent by "SMS", by mobile number: what the phone would receive. */
	public final Map<String, String> smsCodes = new HashMap<>();
	/** Uploaded pictures by their path under /pic/ on the stand-in's address ({@link #picture}). */
	public final Map<String, byte[]> pictures = new java.util.concurrent.ConcurrentHashMap<>();
	/** The stand-in's own address, "http://127.0.0.1:port" (GatewayServer sets it). */
	String baseUrl = "";

	public synchronized int newId() {
		return nextId++;
	}

	public synchronized String newToken() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
	}

	/** Keeps an uploaded picture under path and returns the absolute URL it is served at. */
	public String picture(String path, byte[] bytes) {
		pictures.put(path, bytes);
		return baseUrl + "/pic/" + path;
	}

	public synchronized String newCode() {
		return String.format("%06d", random.nextInt(1000000));
	}

	public synchronized User addUser(String mobile, String password, String name) {
		User u = new User();
		u.uid = newId();
		u.mobile = mobile;
		u.password = password;
		u.name = name;
		users.add(u);
		return u;
	}

	public synchronized User userByMobile(String mobile) {
		for (User u : users) {
			if (u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	public synchronized User userById(int uid) {
		for (User u : users) {
			if (u.uid == uid) {
				return u;
			}
		}
		return null;
	}

	public synchronized Resto addResto(String mobile, String password, String name) {
		Resto r = new Resto();
		r.uid = newId();
		r.rid = newId();
		r.mobile = mobile;
		r.password = password;
		r.name = name;
		restos.add(r);
		return r;
	}

	public synchronized Resto restoByMobile(String mobile) {
		for (Resto r : restos) {
			if (r.mobile.equals(mobile)) {
				return r;
			}
		}
		return null;
	}

	/**
	 * The jobs' records, by table name ("food", "comment", "follow", "deal", …): each row a map of
	 * the fields that the app's ContentData classes read, plus what the handlers need.
	 */
	private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

	public synchronized List<Map<String, Object>> table(String name) {
		List<Map<String, Object>> t = tables.get(name);
		if (t == null) {
			t = new java.util.concurrent.CopyOnWriteArrayList<>();
			tables.put(name, t);
		}
		return t;
	}

	/** The first row of a table whose field equals value, or null. */
	public Map<String, Object> find(String table, String field, Object value) {
		for (Map<String, Object> row : table(table)) {
			if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	/** Ends every session: the next request with an old token gets iStatus -3. */
	public synchronized void expireTokens() {
		userTokens.clear();
		restoTokens.clear();
	}
}
