/*
 * Holds one contact row: display name, one phone number, the sort key whose first character picks
 * its letter group, and the server's registration record. The constructor cleans the number with
 * cleanString, but setPhoneNumber stores its argument as given. The record starts null and is set
 * by the adapter when the row's number matches a registered mobile. The click listener treats a
 * null record as an unregistered contact.
 */
package com.dalsario.binge.contactList;

import com.dalsario.binge.api_util.ContentData$registUserInfo;
import com.dalsario.binge.util.DealUtils;

import java.io.Serializable;

public class ContactManage$UserInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String sortKeyStr;
	private String displayName;
	private String phoneNumber;
	private ContentData$registUserInfo registInfo;
	final ContactManage contactManage;

	public ContactManage$UserInfo(ContactManage contactManage, String displayName, String phoneNumber, String sortKeyStr) {
		super();
		this.contactManage = contactManage;
		this.displayName = displayName;
		this.phoneNumber = DealUtils.getInstance().cleanString(phoneNumber);
		this.sortKeyStr = sortKeyStr;
	}

	public String getDisplayName() {
		return displayName;
	}

	public ContentData$registUserInfo getIsRegistInfo() {
		return registInfo;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getSortKeyStr() {
		return sortKeyStr;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setRegist(ContentData$registUserInfo registInfo) {
		this.registInfo = registInfo;
	}

	public void setSortKeyStr(String sortKeyStr) {
		this.sortKeyStr = sortKeyStr;
	}
}
