/*
 * Rebuilds restaurant records from a Parcel. createFromParcel reads one Bundle and passes its
 * ints, floats and strings in a fixed order to the Resto constructor, and newArray supplies typed
 * arrays. Each record takes its contentData from the Resto given at construction.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class RestoParcelCreator implements Parcelable.Creator {
    final ContentData$Resto resto;
    RestoParcelCreator(ContentData$Resto r) {
        resto = r;
    }
    public ContentData$Resto createResto(Parcel p) {
        Bundle b = p.readBundle();
        // Only "iId" has a fallback. If that key is absent, the template's iId is used, so with
        // resto.iId 42 and no "iId" entry the new record gets 42. Any other missing key gives 0,
        // 0f or null.
        ContentData$Resto out = new ContentData$Resto(resto.contentData, b.getInt("iId", resto.iId),
                b.getInt("iType"),
                b.getString("iGid"),
                b.getString("iGref"),
                b.getString("iName"),
                b.getString("iAddr"),
                b.getString("iCountry"),
                b.getString("iTown"),
                b.getString("iPostcode"),
                b.getFloat("iLon"),
                b.getFloat("iLat"),
                b.getString("iRestoPicThumbURL"),
                b.getInt("pos_rating"),
                b.getInt("neg_rating"),
                b.getInt("ok_rating"),
                b.getInt("iTotalLike"),
                b.getFloat("iDistance"),
                b.getString("iTelephone"),
                b.getInt("iIsOfficial"),
                b.getInt("iG"),
                b.getInt("iDealCount"),
                b.getInt("iTakeout"),
                b.getInt("iDelivery"),
                b.getString("iOpeningDay"),
                b.getString("iOpeningTime"));
        return out;
    }
    public ContentData$Resto[] newRestoArray(int size) {
        return new ContentData$Resto[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createResto(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newRestoArray(i);
    }
}
