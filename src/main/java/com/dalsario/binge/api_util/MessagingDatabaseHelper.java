/*
 * Keeps chat conversations and messages in a local SQLite file named msg.sqlite and starts
 * BackgroundWebIntentService requests that sync them with the server. getInstance lazily builds
 * one shared helper and registers a MessagingReceiver for the service's local broadcasts, and
 * close unregisters it. Outgoing messages are stored first under a local random string, then sent,
 * and updateMessageId later replaces that string with the server id. Fetched data enters through
 * insertConversationResult, which replaces the conv table, and appendNewMessages, which skips
 * duplicates. Local changes are announced with LocalBroadcastManager intents so screens can reload
 * from getStoredMessagesWithUser and getConversationList.
 */
package com.dalsario.binge.api_util;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ContentData$SubUser;
import com.dalsario.binge.api_util.ContentData$conversation;
import com.dalsario.binge.api_util.ContentData$epxmessage;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MessagingDatabaseHelper extends SQLiteOpenHelper {
	protected static final String TAG = "MessagingDatabaseHelper";
	/**
	 * Shared helper, created on the first getInstance call and returned on every later one.
	 */
	private static MessagingDatabaseHelper instance = null;
	
	/**
	 * Local broadcast actions sent after the database changes: postNewMesage sends messagesUpdated
	 * and deleteMessage sends messagesDeleted.
	 */
	public final static String messagesUpdated = "com.dalsario.binge.messagesUpdated";
	public final static String ConversationUpdated = "com.dalsario.binge.conversationUpdated";
	public final static String messagesDeleted = "com.dalsario.binge.messagesDelete";

	/**
	 * Values for the "api" extra read by BackgroundWebIntentService; getInstance appends the same
	 * suffixes to its action prefix to build the receiver's filter.
	 */
	public final static String getoldmessageAction = "getoldermessages";
	public final static String sendmessageAction = "sendmessage";
	public final static String getnewmessageAction = "getnewmessages";
	public final static String deleteConversation = "deleteconversationwith";
	public final static String refreshmessageAction = "refreshmsg";
	
	/**
	 * Bound to this helper; it only receives intents after getInstance registers it, and close
	 * unregisters it.
	 */
	private BroadcastReceiver actionReceiver = new MessagingReceiver(this);	



	/**
	 * Constructor should be private to prevent direct instantiation.
	 * make call to static method "getInstance()" instead.
	 */
	private MessagingDatabaseHelper(String filePath) 
	{
		// The name is an absolute path, so SQLiteOpenHelper opens the file in the chosen cache
		// directory instead of the app's databases directory; version 1 means onUpgrade is not
		// called.
		super(BellaTixApplication.getInstance().getContext(), filePath +"/" + "msg.sqlite", null, 1);
	}

	/**
	 * Finds the outgoing row by its local random string. On success it sets randomString to "0"
	 * and stores the server id, so that row no longer matches later lookups by the old string; on
	 * failure it only sets messageId to -1 and keeps the string, so deleteMessage can still find
	 * the row. Example: row "42_123456" with send id 981 becomes randomString "0" and messageId
	 * 981.
	 */
	final void updateMessageId(String randomString, int messageId, boolean wasSent)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction(); 
	
		ContentValues data = new ContentValues();
		
		if(wasSent == true)
		{
			data.put("randomString", "0");	
			data.put("messageId", messageId);
		}
		else
		{
			data.put("messageId", -1);
		}
		
		db.update("msg", data, "randomString=?", new String[] { randomString});
		
		db.setTransactionSuccessful(); 
		db.endTransaction(); 
		
	}
	/**
	 * Uses the external cache directory when external storage is mounted and the internal cache
	 * directory otherwise, then registers the receiver once, together with the creation of the
	 * instance.
	 */
	public static MessagingDatabaseHelper getInstance() 
	{
		if (instance == null) {
			String filePath = "";
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				filePath = BellaTixApplication.getInstance().getContext()
						.getExternalCacheDir().getAbsolutePath();
			} else {
				filePath = BellaTixApplication.getInstance().getContext()
						.getCacheDir().getAbsolutePath();
			}
			instance = new MessagingDatabaseHelper(filePath);
			// Each action is the service prefix plus one api name, including the literal
			// "getconversationlist" used by refreshConversationList.
			IntentFilter filter = new IntentFilter();
			String action = "com.dalsario.binge.intentserviceApi_";
			filter.addAction(action + "getconversationlist");
			filter.addAction(action + "getnewmessages");
			filter.addAction(action + "getoldermessages");
			filter.addAction(action + "sendmessage");
			filter.addAction(action + "deleteconversationwith");
			filter.addAction(action + "refreshmsg");
			LocalBroadcastManager lbManager = LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext());
			lbManager.registerReceiver(instance.actionReceiver , filter);
		}
		return instance;
	}	
	
	@Override
	public synchronized void close() {
		// The database is closed first, then the receiver is unregistered so it stops writing to
		// this helper.
		super.close();
		LocalBroadcastManager lbManager = LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext());
		lbManager.unregisterReceiver(actionReceiver);   
	}

	@Override
	public void onCreate(SQLiteDatabase db1) 
	{
		// conv holds one summary row per friend and msg holds every message; friend_uid is indexed
		// in both because most queries filter on it.
		db1.execSQL("create table conv (_id integer primary key autoincrement, friend_uid long, friend_username text, friend_avatar text, unread_count long, lastUpdateDate text " + ")");
		db1.execSQL("create table msg (_id integer primary key autoincrement, date text , friend_uid long ," + 
				" fromFriend long , message text , status long , messageType long , messageId long , randomString text)");
		
		db1.execSQL("create index if not exists friendIndex on conv (friend_uid)");
		db1.execSQL("create index if not exists friendIndexMsg on msg (friend_uid)");
		
	}


	/**
	 * Empty; with the version fixed at 1 the schema created in onCreate is never migrated.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	

	@Override
	public void onOpen(SQLiteDatabase db) {		
		super.onOpen(db);
	}

	/**
	 * Returns the friend's messages oldest first; the order compares the date column as text. An
	 * empty result gives an empty list, not null.
	 */
	public ArrayList<ContentData$epxmessage> getStoredMessagesWithUser(long uid)
	{
		ArrayList<ContentData$epxmessage> list = new ArrayList<ContentData$epxmessage>();	
		SQLiteDatabase db = this.getReadableDatabase(); 
		String selectQuery = "SELECT * FROM msg WHERE friend_uid=" + uid + " ORDER BY date ASC ";
		
		Cursor cursor = db.rawQuery(selectQuery, null);

		if(cursor.getCount() == 0 )
		{
			cursor.close();
			return list;
		}

		ContentData aContentData = new ContentData();
		
		if (cursor.moveToFirst()) {
			do {	
				ContentData$epxmessage aMessage = new ContentData$epxmessage(aContentData, cursor);
				// Each row is turned into a message object by its cursor constructor and printed
				// before it is added.
				aMessage.printMsg();
				list.add(aMessage);
			} while (cursor.moveToNext());

		}
		cursor.close();

		return list;
	}
	
	/**
	 * An empty list returns -1 and leaves the stored conversations untouched. Otherwise the whole
	 * table is cleared and refilled in one transaction; if any insert fails, endTransaction runs
	 * without setTransactionSuccessful, so the delete is rolled back and the old rows stay.
	 * Returns 0 on success.
	 */
	public int insertConversationResult(ArrayList<ContentData$conversation> result)
	{

		if(result.isEmpty())
		{
			return -1;
		}
		SQLiteDatabase db = this.getWritableDatabase();

		db.beginTransaction();
		
		
		{
			// The where clause "1" matches every row, so this clears the table inside the same
			// transaction as the inserts.
			db.delete("conv", "1", null);
		}
		
		for(ContentData$conversation c : result)
		{
			long aStatus = db.insert("conv", null, c.getCV());
			if(aStatus == -1)
			{
				db.endTransaction();
				return -1;
			}

		}
	
		

		db.setTransactionSuccessful();
		db.endTransaction();
		return 0;
	}
 
	    
	/**
	 * Builds the local id as uid, underscore, current millis, e.g. uid 42 at 123456 ms gives
	 * "42_123456". The message is stored as sent by the user (fromFriend 0, status 1, id 0) and
	 * messagesUpdated is broadcast with the getnewmessages action. The service is then started
	 * with the base64 text and the same id as "randomNumber", so the reply can be matched back
	 * through updateMessageId; it is started even if the local insert failed.
	 */
	public void postNewMesage(String msg , ContentData$SubUser from, boolean needToEncode)
	{	
		//Send call to local msg sqlite db
		String id = "0";
		if( (id = new String(from.iUid +"_"+System.currentTimeMillis())) != null)
		{
			//the random string identifies the message locally until the server assigns its real id
			ContentData aContentData = new ContentData();
			ContentData$epxmessage aNewMessage = new ContentData$epxmessage(aContentData);
			aNewMessage.iDate = Util_ui.getInstance().getGMTtimeByMillis(System.currentTimeMillis(), false, null);
			aNewMessage.iFriendUID = from.iUid;
			aNewMessage.iFromFriend = 0;
			aNewMessage.iId = 0;
			// needToEncode only affects the stored copy; the text sent to the service is always
			// base64 encoded.
			if(needToEncode)
				aNewMessage.iMessage = commonUtil.base64encode(msg);
			else
				aNewMessage.iMessage = msg;
			aNewMessage.iMsgStatus = 1;
			aNewMessage.iMsgType = 0;
			aNewMessage.iRandomString = id;
			int ret = appendPostMessage( aNewMessage, from);
			LogUtils.i("MessagingDatabaseHelper", "ret " + ret);
			if(ret==0)
			{//insert succeeded
				Intent aIntent = new Intent(MessagingDatabaseHelper.messagesUpdated);			
				aIntent.putExtra("success", true);
				aIntent.putExtra("action", MessagingDatabaseHelper.getnewmessageAction);
				LocalBroadcastManager lbManager = LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext());
				lbManager.sendBroadcast(aIntent);   
			}
		}
		
		Intent aIntent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);	
		aIntent.putExtra("api",  MessagingDatabaseHelper.sendmessageAction);
		aIntent.putExtra("to", from.iUid + "");
		aIntent.putExtra("message", commonUtil.base64encode(msg));
		aIntent.putExtra("randomNumber", id);	
		BellaTixApplication.getInstance().getContext().startService(aIntent);
	}
	
	/**
	 * Inserts one message in its own transaction and returns 0, or -1 when either argument is null
	 * or the insert fails; targetuser is only checked for null.
	 */
	public int appendPostMessage(ContentData$epxmessage aNewMessage, ContentData$SubUser targetuser)
	{	
		int status = -1;
	
		if(aNewMessage == null || targetuser == null)
		{
			return status;
		}

		LogUtils.i("MessagingDatabaseHelper" , "aNewMessages.iRandomString " + aNewMessage.iRandomString);
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		long dbRet = db.insert("msg", null, aNewMessage.getCV());
		if(dbRet == -1)
		{
			db.endTransaction();
			return status;
		}	
		db.setTransactionSuccessful();
		db.endTransaction();	
		status = 0;
		return status;
	}

	/**
	 * Null or empty input, or no target user, returns 0 as nothing to do. Inside one transaction
	 * it first makes sure a conv row exists for the target, then inserts only messages whose
	 * messageId is not yet stored for that friend, so overlapping fetches add no duplicates. Any
	 * failed insert rolls back everything, including a newly added conversation, and returns -1.
	 */
	public int appendNewMessages(ArrayList<ContentData$epxmessage> aNewMessages, ContentData$SubUser targetuser)
	{	
		int status = -1;

		if(aNewMessages == null || aNewMessages.isEmpty() ||targetuser == null)
		{
			return 0;
		}

		LogUtils.d("MessagingDatabaseHelper" , "Appending new messages size=" + aNewMessages.size() + "targetuser=" + targetuser);

		SQLiteDatabase db = this.getWritableDatabase();

		db.beginTransaction();

		ContentData aContentData = new ContentData();

		boolean insertNewConversation = false;

		String conversationQuery = "SELECT * FROM conv WHERE friend_uid = "+ targetuser.iUid;
		Cursor cursor = db.rawQuery(conversationQuery, null);
		if(cursor.getCount()==0)
		{
			insertNewConversation = true;
		}
		cursor.close();

		if(insertNewConversation)
		{
			// A new conversation gets only the friend's uid, name and avatar; the other columns
			// stay unset.
			ContentData$conversation c = new ContentData$conversation(aContentData);
			c.iFUid = targetuser.iUid;
			c.iFUsername = targetuser.iUserName;
			c.iFAvatar = targetuser.iUserAvatar;
			long aStatus = db.insert("conv", null, c.getCV());
			if(aStatus == -1)
			{
					db.endTransaction();
					return status;
			}
		}



		for(ContentData$epxmessage msg : aNewMessages)
		{
			// Example: if friend 42 already has a row with messageId 981, a fetched message 981 is
			// skipped and 982 is inserted.
			String messageQuery = "SELECT * FROM msg WHERE friend_uid="+ targetuser.iUid+(" AND messageId=")+msg.iId;
			Cursor cursor_msg = db.rawQuery(messageQuery, null);
			int msgCount = cursor_msg.getCount();
			cursor_msg.close();
			if(msgCount==0)
			{
				ContentValues cv = msg.getCV();
				LogUtils.d("MessagingDatabaseHelper", "new message=" + msg.iDate);
				long dbRet = db.insert("msg", null, cv);
				LogUtils.d("MessagingDatabaseHelper","Inserting new message to local db="+dbRet);
				if(dbRet == -1)
				{
					db.endTransaction();
					return status;
				}		
			}
		
		}

		db.setTransactionSuccessful();
		db.endTransaction();	
		status = 0;
		return status;
	}

	
	/**
	 * Empties both tables in one transaction; the schema and indexes remain.
	 */
	public void clearAllConversationAndMessages()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		db.delete("msg", null, null);
		db.delete("conv", null, null);
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	/**
	 * Only starts the service; stored results come back through the registered receiver. The
	 * notification id is sent only when given.
	 */
	public void refreshMessageListWithUser(int uid, int lastMsgId, String notification)
	{
		Intent aIntent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);	
		aIntent.putExtra("api",  MessagingDatabaseHelper.getnewmessageAction);					//get new messages
		aIntent.putExtra("targetUID", uid + "");
		aIntent.putExtra("tokenReq", true);		
		if(notification!=null)
			aIntent.putExtra("notificationId", notification);
		aIntent.putExtra("lastUID", lastMsgId + "");
		BellaTixApplication.getInstance().getContext().startService(aIntent);						
	}
	
	/**
	 * Uses the extra keys "uid" and "lastId", which differ from the keys used by
	 * refreshMessageListWithUser, so each must match what the service reads for this api.
	 */
	public void getOlderMessagesWithUser(int uid, int lastMsgId)
	{
		Intent aIntent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);	
		aIntent.putExtra("api",  MessagingDatabaseHelper.getoldmessageAction);					//get older messages
		aIntent.putExtra("uid", uid + "");
		aIntent.putExtra("lastId", lastMsgId + "");
		aIntent.putExtra("tokenReq", true);		
		BellaTixApplication.getInstance().getContext().startService(aIntent);						
	}

	public void refreshConversationList()
	{ 		 
		Intent aIntent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);	
		aIntent.putExtra("api",  "getconversationlist");
		aIntent.putExtra("tokenReq", true);		
		BellaTixApplication.getInstance().getContext().startService(aIntent);						
	}
	
	
	/**
	 * The uid goes under the key "tagretUid" exactly as written; the service must read that same
	 * key.
	 */
	public void refreshMsgTargetUser(int uid)
	{ 		 
		Intent aIntent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);	
		aIntent.putExtra("api",  MessagingDatabaseHelper.refreshmessageAction);
		aIntent.putExtra("tagretUid", uid + "");
		aIntent.putExtra("tokenReq", true);		
		BellaTixApplication.getInstance().getContext().startService(aIntent);						
	}
	
	/**
	 * Deletes by local random string, so it finds rows that still hold their string, meaning
	 * unsent or failed messages. The broadcast is sent only when exactly one row was removed.
	 */
	public void deleteMessage(String msgId)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		int ret = db.delete("msg", "randomString=?", new String[]{msgId});
		db.setTransactionSuccessful();
		db.endTransaction();
		LogUtils.i("MessagingDatabaseHelper","ret "+ ret);
		if(ret == 1)
		{
			Intent aIntent = new Intent(MessagingDatabaseHelper.messagesDeleted);
			aIntent.putExtra("success", true);
			aIntent.putExtra("action", MessagingDatabaseHelper.getnewmessageAction);
			LocalBroadcastManager lbManager = LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext());
			lbManager.sendBroadcast(aIntent);   
		}
	}
	
	/**
	 * Local rows for the friend are removed first, in one transaction covering both tables, then
	 * the service is asked to delete the conversation on the server.
	 */
	public void deleteConversation(int uid)
	{	
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		String[] args = {"" +uid};
		db.delete("msg", "friend_uid=?", args);
		db.delete("conv", "friend_uid=?", args);
		db.setTransactionSuccessful();
		db.endTransaction();
		
		Intent aIntent = new Intent(BellaTixApplication.getInstance().getContext(), BackgroundWebIntentService.class);	
		aIntent.putExtra("api",  MessagingDatabaseHelper.deleteConversation);					//delete conversation 
		aIntent.putExtra("foddieUID", uid + "");
		BellaTixApplication.getInstance().getContext().startService(aIntent);						
	}
	
	public ArrayList<ContentData$conversation> getConversationList()
	{
		ArrayList<ContentData$conversation> list = new ArrayList<ContentData$conversation>();	
		SQLiteDatabase db = this.getReadableDatabase(); 
		// SQLite date() keeps only the day, so conversations updated on the same day have no set
		// order, and unparseable values give NULL, which sorts last in DESC.
		String selectQuery = "SELECT * FROM conv ORDER BY date(lastUpdateDate) DESC";
		
		Cursor cursor = db.rawQuery(selectQuery, null);

		if(cursor.getCount() == 0 )
		{
			cursor.close();
			return list;
		}

		ContentData aContentData = new ContentData();
		
		if (cursor.moveToFirst()) {
			do {	
				ContentData$conversation aConversation = new ContentData$conversation(aContentData, cursor);
				list.add(aConversation);
				LogUtils.d("MessagingDatabaseHelper", aConversation.toString());
			} while (cursor.moveToNext());

		}
		cursor.close();

		return list;
	}
	
	/**
	 * Takes the friend's messages whose status is not 0 and sets each one's status to "1" when its
	 * id is in msgList and "0" otherwise. Example: list ["981"] with stored 981 and 982 leaves 981
	 * at 1 and sets 982 to 0. Returns true if any update touched a row, false when nothing
	 * matched.
	 */
	public boolean updateMsgReadStatus(int uid, List<String> msgList)
	{
		boolean status = false;
		SQLiteDatabase db = this.getWritableDatabase();
		String select = "SELECT * FROM msg WHERE friend_uid="+uid+" AND status<>0 ORDER BY date ASC";
		Cursor cursor = db.rawQuery(select, null);
		if(cursor.getCount()==0)
		{
			cursor.close();
			return status;
		}
		// The transaction starts only after the empty check, so the early return has no
		// transaction to end.
		db.beginTransaction();
		ContentData contentdata = new ContentData();
		if(cursor.moveToFirst())
		{
			status = false;
			do{
				ContentData$epxmessage msg = new ContentData$epxmessage(contentdata, cursor);
				String readStatus = "0";
				if(msgList.contains(msg.iId+""))
				{
					readStatus = "1";
				}
				ContentValues cv = new ContentValues();
				cv.put("status", readStatus);
				// The update matches on messageId alone, not on friend_uid.
				int ret = db.update("msg", cv, "messageId=?", new String[]{msg.iId+""} );
				if(ret>0)
					status = true;
				else
					continue;
			}while(cursor.moveToNext());
		}
		cursor.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		return status;
	}
	

}
