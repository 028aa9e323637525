/*
 * Broadcast receiver that routes push notifications by the iType found in the epx object of the
 * jsonString extra. Each route either refreshes a page already on screen or shows a notification
 * through the activity. The page on screen is found by going from a side fragment's child manager
 * to "newcontent" and then to "content", and comparing class simple names. RO requests are
 * batched: once the timer runs, they only raise accountRoPost. Any exception ends handling with
 * just a debug log.
 */
package com.dalsario.binge;
import com.dalsario.binge.api_util.ContentData$epxmessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.MessagingDatabaseHelper;
import com.dalsario.binge.api_util.RestoSessionUtil;
import com.dalsario.binge.dealPurchaseResto.RestoPurchasePage;
import com.dalsario.binge.dealRoUserReply.UserReplyPage;
import com.dalsario.binge.feedResto.AdminReplayPage;
import com.dalsario.binge.message.EPXConversationListFragment;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class NotificationReceiver extends BroadcastReceiver {
    
    final RootContainerActivity activity;
    
    NotificationReceiver(RootContainerActivity mainActivity) {
        activity = mainActivity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d(RootContainerActivity.TAG, "Notification receiver receive notification");
        
        // Title and message go straight into showNotification, while jsonString must parse for
        // anything to happen.
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        String jsonString = intent.getStringExtra("jsonString");
        
        try {
            LogUtils.d(RootContainerActivity.TAG, "jsonString==" + jsonString);
            // A missing or malformed jsonString, or a missing epx or iType key, throws here, and
            // the catch drops the broadcast.
            JSONObject jsonObjectDataPush = new JSONObject(jsonString).getJSONObject("epx");
            int iType = jsonObjectDataPush.getInt("iType");
            LogUtils.d(RootContainerActivity.TAG, "Received Notification of type" + iType);
            
            // -1 is the default for an absent id, in which case no JPush notification is cleared.
            int notificationId = intent.getIntExtra("notificationId", -1);
            if (notificationId != -1) {
          	  JPushInterface.clearNotificationById(BellaTixApplication.getInstance().getContext(), notificationId);
            }
            
            if (iType == RootContainerActivity.Resto_kNotifNumber_newUserRoRequest ||
          		  iType == RootContainerActivity.Resto_kNotifNumber_newAutoRoRequest) {
          	  
          	  // Without a logged-in Resto session, RO requests are ignored completely: no
          	  // notification and no count.
          	  if (RestoSessionUtil.getSession().isUserLogin()) {
          		  Fragment resideMenu = activity.leftFragment;
          		  Fragment fragment1 = resideMenu.getChildFragmentManager().findFragmentByTag("newcontent");
          		  // A null content fragment is handled below in the same way as a page that does
          		  // not match.
          		  Fragment myfragment = fragment1.getChildFragmentManager().findFragmentByTag("content");
          		  LogUtils.i(RootContainerActivity.TAG, "-----onReceive------myfragment-------------" + myfragment);
          		  
          		  if (myfragment != null) {
          			  String mFragmentName = myfragment.getClass().getSimpleName();
          			  // An open AdminReplayPage is refreshed with reStartIntent(false) instead of
          			  // notifying or counting.
          			  if (mFragmentName.equalsIgnoreCase(AdminReplayPage.class.getSimpleName())) {
          				  ((AdminReplayPage) myfragment).reStartIntent(false);
          			  } else {
          				  // While isStartRoTimmer is true, only the counter grows; otherwise the
          				  // request is shown at once and startRoNotiTimmer is called. For example,
          				  // with the timer running, two more requests leave accountRoPost at 2 for
          				  // AccountRoPostTimerTask to report.
          				  if (activity.isStartRoTimmer) {
          					  activity.accountRoPost++;
          				  } else {
          					  activity.showNotification(jsonString, iType, title, message, null);
          					  activity.startRoNotiTimmer();
          				  }
          			  }
          		  } else {
          			  if (activity.isStartRoTimmer) {
          				  activity.accountRoPost++;
          			  } else {
          				  activity.showNotification(jsonString, iType, title, message, null);
          				  activity.startRoNotiTimmer();
          			  }
          		  }
          	  }
            } else if (iType == RootContainerActivity.Resto_kNotifNumber_newUserRoPayment) {
            	
          	  // Notification Resto
          	  if (RestoSessionUtil.getSession().isUserLogin()) {
          		  
          		  // Payments also need a logged-in Resto session. An open RestoPurchasePage is
          		  // refreshed without notifying, and every other case notifies, with no batching.
          		  Fragment resideMenu = activity.leftFragment;
          		  Fragment fragment1 = resideMenu.getChildFragmentManager().findFragmentByTag("newcontent");
          		  Fragment myFragment = fragment1.getChildFragmentManager().findFragmentByTag("content");
          		  LogUtils.i(RootContainerActivity.TAG, "-------onReceive----myfragment-------------" + myFragment);
          		  
          		  if (myFragment != null) {
          			  String mFragmentName = myFragment.getClass().getSimpleName();
          			  if (mFragmentName.equalsIgnoreCase(RestoPurchasePage.class
          					  .getSimpleName())) {
          				  ((RestoPurchasePage) myFragment).refreshByNotification();
          			  } else {
          				  activity.showNotification(jsonString, iType, title, message, null);
          			  }
          		  } else {
          			  activity.showNotification(jsonString, iType, title, message, null);
          		  }
          	  }
            } else if (iType == RootContainerActivity.kNotifNumber_newRoManualOffer
                    || iType == RootContainerActivity.kNotifNumber_newRoAutoOffer) {
            	
          	  // Offers look in rightFragment and need no login. An open UserReplyPage is
          	  // refreshed; otherwise the offer is notified.
          	  Fragment resideMenu = activity.rightFragment;
          	  Fragment fragment1 = resideMenu.getChildFragmentManager().findFragmentByTag("newcontent");
          	  Fragment myfragment = fragment1.getChildFragmentManager().findFragmentByTag("content");
          	  LogUtils.i(RootContainerActivity.TAG, "-------onReceive----myfragment-------------" + myfragment);
          	  if (myfragment != null) {
          		  String mFragmentName = myfragment.getClass().getSimpleName();
          		  if (mFragmentName.equalsIgnoreCase(UserReplyPage.class
          				  .getSimpleName())) {
          			  ((UserReplyPage) myfragment).refreshByNotification();
          		  } else {
          			  activity.showNotification(jsonString, iType, title, message, null);
          		  }
          	  } else {
          		  activity.showNotification(jsonString, iType, title, message, null);
          	  }
          	  
            } else if (iType == RootContainerActivity.kNotifNumber_newRefundOffer) {
            	
              // Refund offers always notify, whatever page is showing.
              activity.showNotification(jsonString, iType, title, message, null);
              
            } else {
              
              // All remaining types need iSenderAvatar; getString throws when it is absent, so
              // such a push is dropped by the catch.
              String senderAvatar = jsonObjectDataPush.getString("iSenderAvatar");
              
              if (iType == RootContainerActivity.kNotifNumber_newMessage
                      || iType == RootContainerActivity.kNotifNumber_newShare) {
              	
              	// iP0 holds the sender uid, which is used both to load stored messages and to
              	// compare against iMessagingActiveUid.
              	int senderUid = jsonObjectDataPush.getInt("iP0");
              	ArrayList<ContentData$epxmessage> currentMessageList = MessagingDatabaseHelper.getInstance().getStoredMessagesWithUser(senderUid);
              	
                  // A sender other than iMessagingActiveUid gets a notification with the avatar.
                  // Otherwise no notification is shown, and only the stored messages with that
                  // sender are refreshed.
                  if (senderUid != activity.iMessagingActiveUid) {
                      activity.showNotification(jsonString, iType, title, message, senderAvatar);
                      // Only a sender with no stored messages triggers refreshConversationList,
                      // and only while EPXConversationListFragment is the content page.
                      if (currentMessageList.size() <= 0) {
                      	
                          Fragment conversationDialog = activity.leftFragment;
                          Fragment fragment =  conversationDialog.getChildFragmentManager().findFragmentByTag("newcontent");
                          Fragment myfragment = fragment.getChildFragmentManager().findFragmentByTag("content");
                          LogUtils.i(RootContainerActivity.TAG, "-------onReceive----myfragment-------------" + myfragment);
                          
                          if (myfragment != null) {
                          	String mFragmentName = myfragment.getClass().getSimpleName();
                          	if (mFragmentName.equalsIgnoreCase(EPXConversationListFragment.class
                                      .getSimpleName())) {
                          		MessagingDatabaseHelper.getInstance().refreshConversationList();
      						}
                          }
                      }
                  } else {
                      // The last stored message is taken as the newest, and its iId is passed on,
                      // with -1 for an empty list. For example, stored ids 10, 11 and 15 give 15.
                      int latestMessageId = -1;
                      if (currentMessageList.size() > 0) {
                          latestMessageId = currentMessageList.get(currentMessageList.size() - 1).iId;
                      }
                      MessagingDatabaseHelper.getInstance().refreshMessageListWithUser(senderUid, latestMessageId,
                              null);
                  }
              } else {
                  activity.showNotification(jsonString, iType, title, message, senderAvatar);
              }
            }
            
        } catch (Exception e) {
            // The user sees nothing for a failed broadcast; only the exception message is logged.
            LogUtils.d(RootContainerActivity.TAG, "Notification receiver e==" + e.getMessage());
        }
    }
    
}
