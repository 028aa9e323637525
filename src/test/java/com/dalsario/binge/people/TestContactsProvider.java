/*
 * Serves an address book from a static list of name, sort key and phone number. A query whose path
 * starts with /data/phones returns a single number row for the contact id parsed from the
 * selection; any other query lists every entry, giving ids counted from 1. Writes change nothing.
 */
package com.dalsario.binge.people;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** The device's address book for a test: the entries it adds, served as ContactsContract serves them. */
public class TestContactsProvider extends ContentProvider {

	/**
	 * Static, so entries outlive provider instances; the entry at index i answers to contact id i
	 * + 1.
	 */
	static final List<String[]> entries = new ArrayList<>();

	/** Adds a contact: name, sort key, phone number. */
	static void add(String name, String sortKey, String phone) {
		entries.add(new String[] { name, sortKey, phone });
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		if (uri.getPath().startsWith("/data/phones")) {
			MatrixCursor c = new MatrixCursor(new String[] { "contact_id", "data1" });
			// Takes the text after the first '=' as the id, e.g. "contact_id = 2" gives "2" and
			// entry index 1; a selection with no '=' is used whole.
			String id = selection.substring(selection.indexOf('=') + 1).trim();
			int i = Integer.parseInt(id) - 1;
			c.addRow(new Object[] { id, entries.get(i)[2] });
			return c;
		}
		MatrixCursor c = new MatrixCursor(new String[] { "_id", "display_name", "sort_key" });
		for (int i = 0; i < entries.size(); i++) {
			c.addRow(new Object[] { String.valueOf(i + 1), entries.get(i)[0], entries.get(i)[1] });
		}
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
