/*
 * Row callbacks: sentSingleSms gets the row's phone number and sentFollow a registered user's uid.
 */
package com.dalsario.binge.contactList;

public interface FoodiesContactAdapter$sendPhoneInterface {
	public void sentSingleSms(String phone);
	public void sentFollow(int uid);
}
