package gateway;

import com.bellatix.bellatixApp.securityUtil.securityUtil;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's server, "the gateway", which can't be had here. It listens on 127.0.0.1
 * (any free port) at /fast/gateway (users) and /fast_resto/gateway (restaurants), serves uploaded
 * pictures at /pic/ (the absolute URLs that the replies give, {@link Store#picture}), takes the one
 * form field "data" that webUtil posts, decrypts it through the project's own securityUtil scheme
 * (the key and IV that securityUtil derives from its seeds; URL-safe Base64), checks the signature, and dispatches
 * on "op" to the handlers in {@link Ops}. State lives in memory ({@link Store}). The basic-auth
 * password is not checked. {@link #start()} points webUtil at it through the system property
 * {@value #URL_PROPERTY}.
 */
public class GatewayServer {

	public static final String URL_PROPERTY = "binge.gateway";

	/** One decoded request: the signed parameters and any uploaded file parts. */
	public static class Request {
		public final String op;
		public final boolean resto;
		public final Map<String, String> params;
		public final Map<String, byte[]> files;

		Request(boolean resto, Map<String, String> params, Map<String, byte[]> files) {
			this.resto = resto;
			this.params = params;
			this.files = files;
			this.op = params.get("op");
		}

		public String get(String key) {
			return params.get(key);
		}

		public int getInt(String key, int fallback) {
			try {
				return Integer.parseInt(params.get(key));
			} catch (RuntimeException e) {
				return fallback;
			}
		}

		public String token() {
			return params.get("usertoken");
		}
	}

	private final HttpServer server;
	public final Store store = new Store();
	private final Ops ops = new Ops(store);
	private final Gson gson = new Gson();

	private GatewayServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/fast/gateway", ex -> handle(ex, false));
		server.createContext("/fast_resto/gateway", ex -> handle(ex, true));
		server.createContext("/pic/", this::picture);
		store.baseUrl = baseUrl();
		server.start();
	}

	/** Starts a gateway on a free port and points webUtil at it. */
	public static GatewayServer start() throws IOException {
		GatewayServer g = new GatewayServer();
		System.setProperty(URL_PROPERTY, g.baseUrl());
		return g;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		System.clearProperty(URL_PROPERTY);
	}

	private void handle(HttpExchange ex, boolean resto) throws IOException {
		Object reply;
		try {
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> form = new HashMap<>();
			Map<String, byte[]> files = new HashMap<>();
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), form, files);
			} else {
				for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
								URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
					}
				}
			}
			Request req = new Request(resto, decode(form.get("data")), files);
			reply = ops.dispatch(req);
		} catch (Exception e) {
			e.printStackTrace();
			reply = Ops.status(-1);
		}
		byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** Serves an uploaded picture at the URL that the replies give for it. */
	private void picture(HttpExchange ex) throws IOException {
		byte[] bytes = store.pictures.get(ex.getRequestURI().getPath().substring("/pic/".length()));
		ex.getResponseHeaders().set("Content-Type", "image/jpeg");
		ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			if (bytes != null) {
				os.write(bytes);
			}
		}
	}

	/** Decrypts "data" and returns the signed request's parameters; throws on a bad signature. */
	static Map<String, String> decode(String data) throws Exception {
		byte[] cipherText = Base64.getUrlDecoder().decode(data);
		String plain = null;
		for (String[] seeds : new String[][] { { "keySeedSecondary", "ivSeedSecondary" },
				{ "keySeedPrimary", "ivSeedPrimary" } }) {
			plain = decrypt(cipherText, seeds[0], seeds[1]);
			if (plain != null && plain.startsWith("sig=")) {
				break;
			}
		}
		int split = plain.indexOf("&req=");
		String sig = plain.substring(4, split);
		String signed = plain.substring(split + 5);
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec("hashsecret".getBytes("utf-8"), "HmacSHA256"));
		if (!toHex(mac.doFinal(signed.getBytes("ASCII"))).equals(sig)) {
			throw new SecurityException("bad signature");
		}
		String query = new String(Base64.getUrlDecoder().decode(new String(fromHex(signed), "ASCII")), "utf-8");
		Map<String, String> params = new LinkedHashMap<>();
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return params;
	}

	static String decrypt(byte[] cipherText, String keySeed, String ivSeed) {
		try {
			byte[] key = fromHex(securityUtil.getOrigKeys(seed(keySeed), 64));
			byte[] iv = fromHex(securityUtil.getOrigKeys(seed(ivSeed), 32));
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			byte[] plain = cipher.doFinal(cipherText);
			// securityUtil pads to the block with its own PKCS#5-style bytes and drops the cipher's.
			int n = plain.length, pad = plain[n - 1];
			if (pad > 0 && pad < 16) {
				n -= pad;
			}
			return new String(plain, 0, n, "utf-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] seed(String name) throws Exception {
		Field f = securityUtil.class.getDeclaredField(name);
		f.setAccessible(true);
		return (byte[]) f.get(null);
	}

	static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	static byte[] fromHex(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** Splits a multipart body into plain fields and file parts, by the parts' names. */
	private static void parseMultipart(byte[] body, String boundary, Map<String, String> form,
			Map<String, byte[]> files) throws IOException {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary.replace("\"", "");
		for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			String content = part.substring(headerEnd + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
			if (!name.find()) {
				continue;
			}
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (headers.contains("filename=")) {
				files.put(name.group(1), bytes);
			} else {
				form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}
}
