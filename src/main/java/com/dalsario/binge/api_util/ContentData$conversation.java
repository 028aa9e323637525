/*
 * Maps one chat conversation summary to and from a database row: the Cursor constructor reads the
 * same columns that getCV writes.
 */
package com.dalsario.binge.api_util;

import android.content.ContentValues;
import android.database.Cursor;

public class ContentData$conversation{
	final ContentData contentData;
	public int iFUid;
	public String iFUsername;
	public String iFAvatar;
	public int iUnread;
	public String iLastUpdateDate;

	public ContentData$conversation(ContentData data){
		this.contentData = data;
	}
	/**
	 * Reads the cursor's current row, so the caller positions the cursor first; the column names
	 * must match getCV's keys.
	 */
	public ContentData$conversation(ContentData data, Cursor cursor){
		this.contentData = data;
		this.iFUid = cursor.getInt(cursor.getColumnIndex("friend_uid"));
		this.iFUsername = cursor.getString(cursor.getColumnIndex("friend_username"));
		this.iFAvatar = cursor.getString(cursor.getColumnIndex("friend_avatar"));
		this.iUnread = cursor.getInt(cursor.getColumnIndex("unread_count"));
		this.iLastUpdateDate = cursor.getString(cursor.getColumnIndex("lastUpdateDate"));
	}
	/**
	 * Joins the fields with semicolons for logging.
	 */
	public String toString(){
		return "Conv="+iFUid+";"+iFUsername+";"+iFAvatar+";"+";"+iUnread+";"+iLastUpdateDate;
	}
	/**
	 * Writes all five data fields under their column names, giving the same row shape the Cursor
	 * constructor reads.
	 */
	public ContentValues getCV(){
		ContentValues cv = new ContentValues();
		cv.put("friend_uid", iFUid);
		cv.put("friend_username", iFUsername);
		cv.put("friend_avatar", iFAvatar);
		cv.put("unread_count", iUnread);
		cv.put("lastUpdateDate", iLastUpdateDate);

		return cv;
	}
}
