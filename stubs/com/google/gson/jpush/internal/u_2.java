// Stand-in for an internal class of JPush's shaded copy of Gson (com.google.gson.jpush.internal.u_2),
// which no registry serves; only what com.google.gson.jpush.b.b uses: the hook that turns a reader's
// pending name into a value.
package com.google.gson.jpush.internal;

public abstract class u_2 {

	public abstract void a(com.google.gson.jpush.b.a reader);
}
