/*
 * Holds one comment with its sender, which is parcelled as a nested SubUser, and sorts comments
 * with higher ids first. writeToParcel and commentCREATOR share one Bundle layout, and the two
 * reply fields are restored after construction because the constructor does not take them.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

	// say cheese post
	public class ContentData$comment implements Parcelable,Comparable<Object>{
		
		final ContentData contentData;
		public int iId;
		public ContentData$SubUser iSender;
		public String iDate;
		public String iComment;
		public int iIsResto;
	    public int iReplyUID;
	    public String iReplyName;
	    
		public ContentData$comment(ContentData data, int iId, ContentData$SubUser iSender, String iDate,
				String iComment, int iIsResto) {
			this.contentData = data;
			this.iId = iId;
			this.iSender = iSender;
			this.iDate = iDate;
			this.iComment = iComment;
			this.iIsResto = iIsResto;
			
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int arg1) {
			Bundle b = new Bundle();
			
			// Key names are paired with the reader, not with the field names: iId travels under
			// "iIsResto" and iIsResto under "isResto", so both sides must change together.
			b.putInt("iIsResto",iId);
			b.putParcelable("iSender",iSender);
			b.putString("iDate",iDate);
			b.putString("iComment",iComment);
			b.putInt("isResto", iIsResto);
			b.putInt("iReplyUID", iReplyUID);
			b.putString("iReplyName", iReplyName);
			
			dest.writeBundle(b);
		}

		public static final Parcelable.Creator<ContentData$comment> CREATOR = new ContentData$comment(null, 0, null, null, null, 0).commentCREATOR;

		public final Parcelable.Creator<ContentData$comment> commentCREATOR = new Parcelable.Creator<ContentData$comment>() {
			public ContentData$comment createFromParcel(Parcel source) {
				// The class loader lets the nested SubUser parcelable under "iSender" be resolved.
				Bundle b = source.readBundle(ContentData$comment.class.getClassLoader());
				if(b != null){
				    ContentData$comment rtn = new ContentData$comment(ContentData$comment.this.contentData,
				    		b.getInt("iIsResto"), 
				    		(ContentData$SubUser) b.getParcelable("iSender"), 
				    		b.getString("iDate"), 
				    		b.getString("iComment"),b.getInt("isResto"));
				    rtn.iReplyUID = b.getInt("iReplyUID");
				    rtn.iReplyName = b.getString("iReplyName");
					return rtn;
				}else{
					return null;
				}
			} 
			public ContentData$comment[] newArray(int size) {
				return new ContentData$comment[size];
			}
		};

		@Override
		public int compareTo(Object another) {
			ContentData$comment com = (ContentData$comment) another;
			// Positive when the other id is larger, so sorting places higher ids first: this.iId 3
			// against another's 5 gives 2, putting this one after it. Any argument that is not a
			// comment throws ClassCastException from the cast.
			return com.iId - iId;
		}
	  

	}
