/*
 * Reads the device contacts off the UI thread, stores them on the fragment, then posts a
 * ContactAdapterSetup to the fragment's handler so the views are touched only on the thread that
 * created that handler.
 */
package com.dalsario.binge.contactList;

import android.content.Context;

import com.dalsario.binge.BellaTixApplication;

class ContactLoader implements Runnable {

	final FoodiesContact contactFragment;
	
	ContactLoader(FoodiesContact foodiesContact) {
		this.contactFragment = foodiesContact;
	}
	
	public void run() {
		Context context = BellaTixApplication.getInstance().getContext();
		contactFragment.contacts = ContactManage.getInstance(context).testReadAllContacts();
		
		contactFragment.handler.post(new ContactAdapterSetup(this));
	}
}
