/*
 * Callback through which the result adapter asks its owner to call a phone number.
 */
package com.dalsario.binge.rhssearch;

public interface RHSearchListtypeAdapter$postInterface {
	void callPhoneNumber(String phoneNubmer);
}
