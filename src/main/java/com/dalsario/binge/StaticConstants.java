package com.dalsario.binge;

/**
 * Fixed values shared across pages: the public share link, the app download address and the
 * lifetime of a user's request offer (RO).
 */
public class StaticConstants {

	/**
	 * Link put into every share that has no page of its own.
	 */
	public static String shareBingeUri = "http://app.example/share";

	/**
	 * Opened by the update dialog to fetch a newer version.
	 */
	public static String downLoadUri = "http://app.example/download";

	/**
	 * How long a submitted request offer stays open, in seconds.
	 */
	private static final long roExpiredTime = 15 * 60;

	public static long getRoExpiredTime() {
		return roExpiredTime;
	}
}
