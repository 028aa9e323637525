/*
 * Holds one chat message and maps it to and from a database row; the Cursor constructor reads
 * exactly the eight columns that getCV writes. iUmType and uriResult take part in neither, so they
 * do not survive a store-and-load round trip.
 */
package com.dalsario.binge.api_util;

import android.content.ContentValues;
import android.database.Cursor;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

public class ContentData$epxmessage{
	final ContentData contentData;
	public int iId;
	public String iDate;

	public String iMessage;
	public int iFriendUID;
	public int iFromFriend;
	public int iMsgType;
	public int iMsgStatus;
	public String iRandomString;

	public int iUmType;//1:ERROR 2:SUCCESSFUL 3:SENT 4:DELIVERED
	public ResultData$getmessageUriResult uriResult;

	public ContentData$epxmessage(ContentData data){
		this.contentData = data;
	}
	/**
	 * Reads the cursor's current row, so the caller must move the cursor onto a row before
	 * constructing.
	 */
	public ContentData$epxmessage(ContentData data, Cursor cursor){
		this.contentData = data;
		this.iId = cursor.getInt(cursor.getColumnIndex("messageId"));
		this.iDate = cursor.getString(cursor.getColumnIndex("date"));
		this.iMessage = cursor.getString(cursor.getColumnIndex("message"));
		this.iFriendUID = cursor.getInt(cursor.getColumnIndex("friend_uid"));
		this.iFromFriend = cursor.getInt(cursor.getColumnIndex("fromFriend"));
		this.iMsgType = cursor.getInt(cursor.getColumnIndex("messageType"));
		this.iMsgStatus = cursor.getInt(cursor.getColumnIndex("status"));
		this.iRandomString = cursor.getString(cursor.getColumnIndex("randomString"));
	}
	/**
	 * Column names here and in the Cursor constructor must stay identical for stored messages to
	 * load back.
	 */
	public ContentValues getCV(){
		ContentValues cv = new ContentValues();
		cv.put("messageId", iId);
		cv.put("message", iMessage);

		//0:text 1:pic 2:audio
		cv.put("messageType", iMsgType);
		cv.put("date", iDate);
		//0:incoming 1:outgoing
		cv.put("fromFriend", iFromFriend);
		cv.put("friend_uid",iFriendUID);
		//0:unread 1:read
		cv.put("status", iMsgStatus);
		cv.put("randomString", iRandomString);

		return cv;
	}

	/**
	 * Logs through LogUtils, passing the message text through commonUtil.base64decode first.
	 */
	public void printMsg(){
		LogUtils.d("msgContent", "Time="+iDate+"MessageID="+iId+" message="+ commonUtil.base64decode(iMessage)+" randomStr="+iRandomString+" messgeStatus="+iMsgStatus+" iMsgType="+iMsgType);
	}

}
