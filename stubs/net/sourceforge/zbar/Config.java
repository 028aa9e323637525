// Stand-in for zbar's Android binding (net.sourceforge.zbar.Config); its served AAR is a native library
// this JVM can't load. Written from the app's callers: the settings ImageScanner.setConfig takes.
package net.sourceforge.zbar;

public class Config {

	/** Turns a symbology on (1) or off (0). */
	public static final int ENABLE = 0;
}
