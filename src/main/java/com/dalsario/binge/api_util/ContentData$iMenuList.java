/*
 * Serializable summary of a menu list: id, name, total item count and completed count, the two
 * counts held as long.
 */
package com.dalsario.binge.api_util;

import java.io.Serializable;

public class ContentData$iMenuList implements Serializable{
	 private static final long serialVersionUID = 1L;

	//id ,name, item count , complete count
		   public int iId;
		   public String iName;
		   public long iItemcount;
		   public long iCountComplete;
		   final ContentData contentData;

		   public ContentData$iMenuList(ContentData data){
			   contentData = data;
		   }
 
	
}
