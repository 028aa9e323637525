/*
 * Rebuilds follow-user entries from a Parcel. createFromParcel reads one Bundle of int and string
 * fields and passes them in a fixed order to the followUser constructor, while newArray supplies
 * typed arrays. Each entry shares the contentData of the followUser given to the constructor.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class FollowUserParcelCreator implements Parcelable.Creator {
    final ContentData$followUser followUser;
    FollowUserParcelCreator(ContentData$followUser fu) {
        followUser = fu;
    }
    public ContentData$followUser createFollowUser(Parcel p) {
        // No class loader is passed, since only ints and strings are read.
        Bundle b = p.readBundle();
        // A missing key yields 0 for an int and null for a string.
        return new ContentData$followUser(followUser.contentData, b.getInt("iFollowId"),
                b.getInt("iUid"),
                b.getString("iUserName"),
                b.getInt("iUserSex"),
                b.getString("iUserProfile"),
                b.getString("iUserLocation"),
                b.getString("iUserAvatar"),
                b.getInt("iUserActivityRefid"),
                b.getInt("iUserActivityType"),
                b.getString("iUserActivity"),
                b.getString("iUserActivityRestoName"),
                b.getString("iUserActivityDate"),
                b.getString("iUserActivityURL"),
                b.getString("iUserBirthday"));

    }
    public ContentData$followUser[] newFollowUserArray(int size) {
        return new ContentData$followUser[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFollowUser(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newFollowUserArray(i);
    }
}
