/*
 * Rebuilds say-cheese posts from a Parcel. createFromParcel reads one Bundle, including a string
 * list under "iImageList" and a parcelable list under "CheeseDetail", and newArray supplies typed
 * arrays. Each post shares the contentData of the instance given at construction.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

class SayCheeseParcelCreator implements Parcelable.Creator {
    final ContentData$sayCheese sayCheese;
    SayCheeseParcelCreator(ContentData$sayCheese sc) {
        sayCheese = sc;
    }
    public ContentData$sayCheese createSayCheese(Parcel p) {
        // An app class loader is passed so the Bundle can rebuild the parcelables stored under
        // "CheeseDetail".
        Bundle b = p.readBundle(ContentData$comment.class.getClassLoader());
        // If a list is missing it comes back null and is passed on as is.
        ArrayList detailList = b.getParcelableArrayList("CheeseDetail");
        return new ContentData$sayCheese(sayCheese.contentData, b.getInt("iId"),
                b.getString("iTitle"),
                b.getString("iImagePath"),
                b.getString("iDate"),
                b.getInt("iIsRestoSubmit"),
                b.getStringArrayList("iImageList"),
                detailList,
                b.getString("saycheeseThumb"));
    }
    public ContentData$sayCheese[] newSayCheeseArray(int size) {
        return new ContentData$sayCheese[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSayCheese(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newSayCheeseArray(i);
    }
}
