/*
 * Rebuilds sub-user records from a Parcel. createFromParcel reads one Bundle and passes its fields
 * to the SubUser constructor, and newArray supplies typed arrays. Each record reuses the
 * contentData of the SubUser given at construction.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class SubUserParcelCreator implements Parcelable.Creator {
    final ContentData$SubUser user;
    SubUserParcelCreator(ContentData$SubUser su) {
        user = su;
    }
    public ContentData$SubUser createSubUser(Parcel p) {
        // Only ints and strings are read, so no class loader is needed.
        Bundle b = p.readBundle();
        return new ContentData$SubUser(user.contentData, b.getInt("iUid"),
                b.getString("iUserName"),
                b.getString("iUserAvatar"),
                b.getString("iUserLocation"),
                b.getString("iUserFollowStatus"),
                b.getInt("iUserSex"),
                b.getString("fullName"));
    }
    public ContentData$SubUser[] newSubUserArray(int size) {
        return new ContentData$SubUser[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSubUser(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newSubUserArray(i);
    }
}
