/*
 * Callback told which user's card was tapped in the user grid.
 */
package com.dalsario.binge.message;

import com.dalsario.binge.api_util.ContentData$followUser;

public abstract interface MsgFoodiesListAdapter$msgUserSelectedInterface
{
  public abstract void itemSeleced(ContentData$followUser user);
}
