/*
 * Rebuilds comment objects from a Parcel for Android's Parcelable machinery. createFromParcel
 * reads one Bundle and passes its fields to the comment constructor, and newArray supplies typed
 * arrays. Each comment takes its contentData from the comment given at construction.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class CommentParcelCreator implements Parcelable.Creator {
    final ContentData$comment comment;

    CommentParcelCreator(ContentData$comment c) {
        comment = c;
    }
    public ContentData$comment createComment(Parcel p) {
        // The SubUser class loader lets the Bundle rebuild the nested "iSender" parcelable.
        Bundle b = p.readBundle(ContentData$SubUser.class.getClassLoader());
        ContentData$SubUser user = (ContentData$SubUser)b.getParcelable("iSender");
        return new ContentData$comment(comment.contentData, b.getInt("iIsResto"), user,
                b.getString("iDate"),
                b.getString("iComment"),
                b.getInt("isResto"));
    }
    public ContentData$comment[] newCommentArray(int size) {
        return new ContentData$comment[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createComment(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newCommentArray(i);
    }
}
