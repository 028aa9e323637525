/*
 * Callbacks passed into MyBlockListAdpter, each receiving a row's ContentData$SubUser.
 */
package com.dalsario.binge.myfoodies;

import com.dalsario.binge.api_util.ContentData$SubUser;

public interface MyBlockListAdpter$BlockedInterface{
	public void toUserPage(ContentData$SubUser user);
	public void undoBlocked(ContentData$SubUser user);
}
