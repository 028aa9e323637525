// Stand-in for a reader subclass in JPush's shaded copy of Gson (com.google.gson.jpush.internal.a.h),
// which no registry serves; only what com.google.gson.jpush.b.b uses: its own way of turning a
// pending name into a value.
package com.google.gson.jpush.internal.a;

import java.io.Reader;

public class h extends com.google.gson.jpush.b.a {

	public h(Reader in) {
		super(in);
	}

	/** A pending name is read as a value of the same quoting from now on. */
	public void o() {
		f();
		if (i < 12 || i > 14) {
			throw new IllegalStateException("no pending name");
		}
		i -= 4;
	}
}
