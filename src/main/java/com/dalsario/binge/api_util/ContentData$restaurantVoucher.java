/*
 * Holds a voucher's id, code and status; the one-argument constructor leaves id 0, code null and
 * status 0, while the other sets all three.
 */
package com.dalsario.binge.api_util;

public class ContentData$restaurantVoucher{
	final ContentData contentData;
	public int id;
	public String code;
	public int status;//1 for expried
	
	public ContentData$restaurantVoucher(ContentData data){
		this.contentData = data;
	}
	
	public ContentData$restaurantVoucher(ContentData data, int id, String code, int status){
		this.contentData = data;
		this.id= id;
		this.code = code;
		this.status = status;
	}
}
