// Stand-in for the Renren share component (com.renn.sharecomponent.MessageTarget), which no registry
// serves. Written from the app's callers: where a message goes.
package com.renn.sharecomponent;

public enum MessageTarget {
	TO_RENREN
}
