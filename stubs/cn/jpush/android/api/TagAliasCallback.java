// Stand-in for the JPush client SDK (cn.jpush.android.api.TagAliasCallback), which no registry serves.
// Written from the app's callers; the push service stand-in is JPushInterface.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Receives the outcome of a tag or alias request: code 0 is success.
 */
public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
