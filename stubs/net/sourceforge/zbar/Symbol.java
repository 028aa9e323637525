// Stand-in for zbar's Android binding (net.sourceforge.zbar.Symbol); its served AAR is a native library
// this JVM can't load. Written from the app's callers: one decoded code and its text.
package net.sourceforge.zbar;

public class Symbol {

	/** Symbology 0 in setConfig means every symbology. */
	public static final int NONE = 0;
	public static final int QRCODE = 64;

	private final String data;

	Symbol(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
