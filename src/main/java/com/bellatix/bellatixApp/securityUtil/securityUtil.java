/*
 * Encrypts strings with AES in CBC mode and returns them as Base64, and builds HMAC-SHA256-signed
 * request strings. Key and IV bytes come from deriveKeyMaterial, which XORs a stored seed with a
 * fixed HMAC-SHA512 mask. fromHex then reads the result as hex text to get the raw key bytes.
 * AES256Encrypt and signQRCode pad the input with pkcs5Pad, encrypt it, cut the output back with
 * truncate and Base64-encode it. createSignedPayload collects device and app parameters, sorts
 * them, encodes them with Base64 and then hex, and signs the hex text. The only shared state is
 * the static seed arrays.
 */
package com.bellatix.bellatixApp.securityUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * securityUtil Class is use for encrypting Data.
 */
public class securityUtil {

	protected final static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

	/**
	 *  Encryption Algorithm (AES256 Encryption) 
	 */
	public static String AES256Encrypt(Context context, 
			String input,
			boolean primarySeed) throws IOException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// primarySeed picks the seed pair. Each key seed yields 64 hex characters, which fromHex
		// turns into a 32-byte AES-256 key, and each IV seed yields 32 hex characters for the
		// 16-byte IV that CBC needs.
		byte[] key = (primarySeed) ? deriveKeyMaterial(keySeedPrimary, 64)
				: deriveKeyMaterial(keySeedSecondary, 64);
		byte[] keys = fromHex(new String(key, "ASCII"));
		byte[] iv = (primarySeed) ? deriveKeyMaterial(ivSeedPrimary, 32)
				: deriveKeyMaterial(ivSeedSecondary, 32);
		byte[] ivs = fromHex(new String(iv, "ASCII"));
		byte[] inputs = pkcs5Pad(input);
		IvParameterSpec ivspec = new IvParameterSpec(ivs);

		SecretKeySpec newKey = new SecretKeySpec(keys, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, newKey, ivspec);
		// pkcs5Pad already returns a multiple of 16 bytes, so PKCS5Padding adds one more full
		// block: 5 input bytes become 16 padded bytes and then 32 ciphertext bytes.
		byte[] encodeMissing = cipher.doFinal(inputs);
		// Only the first inputs.length bytes are kept, so that extra block is dropped; an empty
		// input gives empty output and an empty Base64 string.
		byte[] temp = truncate(encodeMissing, inputs.length);
		// For Removing the new line character Introduced by Base64 class we are
		// passing the flag = 10
		final byte[] code = Base64.encode(temp, 10);
		// Flag 10 also contains URL_SAFE (8), so the text uses '-' and '_' in place of '+' and
		// '/'.
		String forEnc = new String(code, "utf-8");
		return forEnc;
	}

	/**
	 *    Lowercase hex digits used by toHex
	 */
	private final static byte[] HEX_DIGIT_BYTES = { (byte) '0', (byte) '1',
			(byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6',
			(byte) '7', (byte) '8', (byte) '9', (byte) 'a', (byte) 'b',
			(byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f' };

	/**
	 *  Converts bytes to a lowercase hex string.
	 */

	private static String toHex(byte[] hashValues)
			throws UnsupportedEncodingException {
		byte[] result = new byte[2 * hashValues.length];
		int n = 0;
		for (byte b : hashValues) {
			// Masking turns a negative byte such as -89 into 167, which keeps both indexes in
			// 0..15; 167 gives 'a' (10) and then '7'.
			int y = b & 0xFF;
			result[n++] = securityUtil.HEX_DIGIT_BYTES[y >>> 4];
			result[n++] = securityUtil.HEX_DIGIT_BYTES[y & 0xF];
		}
		return new String(result, "ASCII");
	}

	/**
	 *   Parses a hex string into bytes.
	 */

	private static byte[] fromHex(String hex) {
		// The input needs an even number of characters; with an odd length, charAt(i + 1) throws
		// StringIndexOutOfBoundsException.
		byte[] binary = new byte[hex.length() / 2];
		for (int i = 0; i < hex.length(); i += 2) {
			int msn = Character.digit(hex.charAt(i), 16);
			int lsn = Character.digit(hex.charAt(i + 1), 16);
			// For example, "7f" gives 7 << 4 plus 15 = 127. Character.digit returns -1 for a
			// non-hex character, and that value is combined without a check.
			binary[i / 2] = (byte) ((msn << 4) + lsn);
		}
		return binary;
	}

	// Obfuscated key and IV seeds; the real key material is derived from these
	private static final byte[] keySeedPrimary = { -95, 127, -77, -128, -110, -2, -37, -103, 109, 122, 55, -117, 75, -21, 84, -1, -122, 3, 35, -57, -63, 59, 64, 33, 107, 114, -101, -37, 45, 43, 81, -57, 52, 103, 0, -92, -27, -20, -22, 34, 11, 99, 23, -109, -97, -117, -8, -30, -117, 90, 51, -94, 72, -7, -118, -22, 24, -17, 59, 4, -49, 51, -114, -58 };
	/**
	 * Key seeds are always read with length 64 and IV seeds with length 32.
	 */
	private static final byte[] ivSeedPrimary = { -12, 123, -32, -121, -59, -87, -119, -102, 107, 127, 96, -120, 74, -17, 6, -4, -43, 85, 44, -59, -53, 111, 78, 43, 63, 113, -105, -116, 43, 113, 85, -61 };
	private static final byte[] keySeedSecondary = { -15, 124, -75, -35, -108, -6, -34, -104, 107, 43, 52, -40, 30, -69, 81, -83, -122, 0, 119, -108, -53, 106, 65, 124, 59, 33, -102, -116, 45, 118, 2, -106, 51, 97, 85, -85, -31, -72, -67, 32, 91, 52, 66, -99, -54, -115, -8, -76, -123, 11, 100, -89, 27, -90, -113, -80, 77, -22, 61, 94, -97, 51, -122, -99 };
	private static final byte[] ivSeedSecondary = { -14, 123, -74, -35, -62, -87, -35, -53, 109, 43, 57, -33, 27, -28, 6, -85, -122, 14, 37, -106, -99, 106, 18, 32, 56, 119, -105, -33, 125, 113, 84, -58 };

	// Obfuscated seeds for the QR code key and IV
	private static final byte[] qrKeySeed = { -47, 119, -103, -17, -51, -122, -59, -88, 55, 50, 5, -25, 122, -57, 127, -110, -122, 125, 50, -119, -93, 75, 50, 93, 111, 90, -55, -15, 19, 103, 26, -71, 18, 99, 7, -13, -67, -64, -67, 35, 77, 0, 121, -59, -7, -13, -27, -27, -123, 14, 75, -87, 61, -33, -51, -9, 113, -46, 103, 117, -9, 54, -6, -61 };
	/**
	 * These seeds are used only by signQRCode, in the same way as the primary and secondary pairs.
	 */
	private static final byte[] qrIvSeed = { -89, 121, -29, -128, -107, -86, -46, -56, 60, 121, 56, -117, 24, -20, 0, -83, -41, 6, 33, -110, -51, 106, 23, 44, 58, 38, -53, -38, 127, 112, 7, -64 };

	/**
	 * Recovers the original key text from an obfuscated seed.
	 */
	public static String getOrigKeys(byte[] seedKey, int length) {
		try {
			// The bytes are returned as ASCII text and are not passed through fromHex.
			byte[] lengths = deriveKeyMaterial(seedKey, length);
			byte[] temp = lengths;
			return new String(temp, "ASCII");
		} catch (Throwable e) {
			// sneakyThrow never returns; the throw keyword only lets the method end without a
			// return value.
			throw sneakyThrow(e);
		}
	}

	/**
	 * Key Code Derivation
	 */
	private static byte[] deriveKeyMaterial(byte[] key, int length)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException {
		Mac mac;
		mac = Mac.getInstance("HmacSHA512");
		// The HMAC key and the message are both the class's simple name, so the 64-byte mask is
		// the same on every call, and renaming the class changes every derived key.
		SecretKeySpec fkey = new SecretKeySpec(securityUtil.class
				.getSimpleName().getBytes("ASCII"), "HmacSHA512");
		mac.init(fkey);
		byte[] salt = mac.doFinal(securityUtil.class.getSimpleName()
				.getBytes("ASCII"));
		// length must not exceed 64 (the SHA-512 output size) or the seed's length, or the loop
		// throws ArrayIndexOutOfBoundsException.
		byte[] lengths = new byte[length];
		for (int i = 0; i < lengths.length; i++) {
			lengths[i] = (byte) (salt[i] ^ key[i]);
		}
		return lengths;
	}

	/**
	 * For the implementation of the padding Byte
	 */
	private static byte[] pkcs5Pad(String stringInput) throws IOException {
		int blockSize = 16;
		int paddingRequired = stringInput.getBytes("utf-8").length;
		int length = stringInput.getBytes("utf-8").length;
		if (length % blockSize != 0) {
			// Rounds up to the next multiple of 16: a length of 20 gives (36 / 16) * 16 = 32, so
			// 12 bytes, each with the value 12, are appended.
			paddingRequired = ((length + blockSize) / blockSize) * blockSize;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(stringInput.getBytes("utf-8"), 0, stringInput.getBytes("utf-8").length);
		// An input whose length is already a multiple of 16, including an empty input, gets no
		// padding bytes.
		if (length % blockSize != 0) {
			final byte[] pad = new byte[paddingRequired - length];
			Arrays.fill(pad, (byte) (paddingRequired - length));
			out.write(pad);
		}
		return out.toByteArray();

	}

	/**
	 * Copies the first maxSize bytes
	 */
	private static byte[] truncate(byte[] bytes, int maxSize) {
		// maxSize must not exceed bytes.length, or System.arraycopy throws.
		int len = 0 + maxSize;
		byte[] temp = new byte[len];
		System.arraycopy(bytes, 0, temp, 0, len);
		return temp;
	}

	/**
	 * Rebuilds the string from chunks of 128 characters
	 */
	private static String joinChunks(String r) {
		StringBuffer x = new StringBuffer();
		int start = 0;
		while (start < r.length()) {
			// A 300-character string is copied as 128 + 128 + 44 characters; an empty string skips
			// the loop and returns "".
			if (start + 128 >= r.length()) {
				x.append(r.substring(start, r.length()));
				break;
			}else{
			x.append(r.substring(start, start + 128));
			// The separator is empty, so the result has the same characters as r.
			x.append("");
			}
			start = start + 128;
		}
		return x.toString();
	}

	
	/**
	 * Builds the sorted request parameters and signs them with HMAC-SHA256
	 */
	public static String createSignedPayload(Context context, String path,
			String usertoken, String usertype,String op) throws PackageManager.NameNotFoundException, UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException{
		
		// getDeviceId needs the READ_PHONE_STATE permission; a null result is written as "null" by
		// String.format.
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String andimei =telephonyManager.getDeviceId();
		
		String webrequesturi = "";
		StringBuffer stringBuffer = new StringBuffer(path);
		String device = Locale.getDefault().toString();
		PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		String version = pInfo.versionName + "-"+ pInfo.versionCode;
		// path is the prefix of the query; when it is empty, op starts the string with no leading
		// '&'.
		if(path.length() ==0){
			stringBuffer.append(String.format("op=%s&andimei=%s&os=android&appv=%s&appl=%s",op,andimei,version, device));
		}
		else {
			stringBuffer.append(String.format("&op=%s&andimei=%s&os=android&appv=%s&appl=%s",op,andimei,version, device));
		}
		stringBuffer.append(String.format("&timestamp=%d",	(long) (System.currentTimeMillis() / 1000)));
		stringBuffer.append(String.format("&algorithm=%s&usertoken=%s&userType=%s", "HMAC-SHA256",usertoken, usertype));
		webrequesturi = stringBuffer.toString();
		ArrayList<String> array = new ArrayList(
				Arrays.asList(webrequesturi.split("&")));
		Collections.sort(array);
		String server = TextUtils.join("&", array);
		byte[] paramBase64 = Base64.encode(server.getBytes("utf-8"), 10);
		// Hex-encoding the Base64 bytes leaves req made only of lowercase hex digits.
		webrequesturi = joinChunks(toHex(paramBase64));
		Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
		// The HMAC key is a fixed literal, so the same parameters and timestamp always give the
		// same sig.
		SecretKeySpec secret_key = new SecretKeySpec("hashsecret".getBytes("utf-8"), "HmacSHA256");
		sha256_HMAC.init(secret_key);
		byte[] compute = sha256_HMAC.doFinal(webrequesturi.getBytes("ASCII"));
		// sig is 64 hex characters, from the 32-byte HMAC-SHA256 output.
		String fork = String
				.format("sig=%s&req=%s",
						toHex(compute), webrequesturi);
		return fork;
	}
	
	/**
	 * Encryption for QR code
	 */
	public static String signQRCode(String input) throws IOException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// This follows the same steps as AES256Encrypt, but with the QR seeds.
		byte[] key = deriveKeyMaterial(qrKeySeed, 64);
		byte[] keys = fromHex(new String(key, "ASCII"));
		byte[] iv = deriveKeyMaterial(qrIvSeed, 32);
		byte[] ivs = fromHex(new String(iv, "ASCII"));
		byte[] inputs = pkcs5Pad(input);
		IvParameterSpec ivspec = new IvParameterSpec(ivs);
		SecretKeySpec newKey = new SecretKeySpec(keys, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, newKey, ivspec);
		byte[] encodeMissing = cipher.doFinal(inputs);
		byte[] temp = truncate(encodeMissing, inputs.length);
		final byte[] code = Base64.encode(temp, 10);
		String forEnc = new String(code, "utf-8");
		return forEnc;

	}

	/**
	 * Rethrows any throwable without wrapping it, checked or not
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so checked exceptions pass through
		// unwrapped and need no throws clause.
		throw (T) thrown;
	}

}
