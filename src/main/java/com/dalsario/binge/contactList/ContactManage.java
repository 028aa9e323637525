/*
 * Lazily created singleton that reads the device address book through a ContentResolver.
 * testReadAllContacts walks the contacts ordered by sort key and runs a second query on the phone
 * table for each one. It keeps at most one number per contact, and contacts without a long enough
 * number are dropped. The returned list keeps the sort-key order, and collectPhoneNumbers adds
 * group headers in that order.
 */
package com.dalsario.binge.contactList;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;

public class ContactManage {
	private Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
	private String tag = "ContactManage";
	private static ContactManage instance = null;
	/**
	 * Static and set only by the private constructor, so it comes from the context of the first
	 * getInstance call; later context arguments are ignored.
	 */
	private static ContentResolver contentResolver;
	
	private ContactManage(Context context) {
		contentResolver = context.getContentResolver();
	}
	
	public static ContactManage getInstance(Context context) {
		if (null == instance) {
			synchronized (ContactManage.class) {
				if (null == instance) {
					instance = new ContactManage(context);
				}
			}
		}
		return instance;
	}

	public ArrayList<ContactManage$UserInfo> testReadAllContacts() {
		
		ArrayList<ContactManage$UserInfo> contactData = new ArrayList<ContactManage$UserInfo>();
		Cursor cursor = contentResolver.query(contactsUri, null, null, null,
		"sort_key"+" ASC");

		int nameFieldColumnIndex = 0;
		// The sort-key index is read even for an empty cursor, while the id and name indices are
		// looked up only when rows exist; with no rows the loop below never runs.
		int sortKeyIndex = cursor.getColumnIndex("sort_key");
		int contactIdIndex = 0;
		if (cursor.getCount() > 0) {
			contactIdIndex = cursor
					.getColumnIndex(ContactsContract.Contacts._ID);
			nameFieldColumnIndex = cursor
					.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY);
		}
		
		while (cursor.moveToNext()) {
			String userId = cursor.getString(contactIdIndex);
			
			String userName = cursor.getString(nameFieldColumnIndex);
			
			LogUtils.i(tag, "_____userName____" + userName);
			String sortKeyStr = cursor.getString(sortKeyIndex);
			LogUtils.i(tag, "_____sortKey____" + sortKeyStr);
			// One phone query per contact, filtered by this contact's id and closed after its
			// scan.
			Cursor phones = contentResolver.query(Phone.CONTENT_URI, null,
					Phone.CONTACT_ID + "=" + userId, null, null);
			int phoneFieldColumnIndex = 0;
			String phoneNumbers;
			if (phones.getCount() > 0) {
				phoneFieldColumnIndex = phones.getColumnIndex(Phone.NUMBER);
			}

			// Keep only the first number of the contact that has at least 11 characters
			while (phones.moveToNext()) {
				phoneNumbers = phones.getString(phoneFieldColumnIndex);
				if (phoneNumbers.length() >= 11) {
					// The raw number is passed, so the length test above applies to the uncleaned
					// text, and the UserInfo constructor cleans it afterwards.
					contactData.add(new ContactManage$UserInfo(this, userName, phoneNumbers, sortKeyStr));
					break;
				}
			}
			
			phones.close();
		}
		cursor.close();
		return contactData;
	}
}
