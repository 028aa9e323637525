/*
 * Callback that receives a mode and an integer result from the alert list.
 */
package com.dalsario.binge.feedMeUser;

public interface AlertSetDialogAdapter$FeedMeAlertAdapterClickInterface
{
  public void gettext(int mode, int resultStr);
}
