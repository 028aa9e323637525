/*
 * Parcelable creator that rebuilds ContentData$Food objects from a parcel holding a single Bundle,
 * and makes typed arrays of them; the generic Creator methods just forward to the typed ones.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class FoodParcelCreator implements Parcelable.Creator {

    final ContentData$Food food;

    FoodParcelCreator(ContentData$Food paramFood)
    {
    	this.food = paramFood;
    }

    public ContentData$Food readFood(Parcel paramParcel)
    {
      // The SubUser class loader is given so the nested iUser parcelable inside the bundle can be
      // unmarshalled; the keys read below must match whatever wrote the bundle.
      Bundle bundle = paramParcel.readBundle(ContentData$SubUser.class.getClassLoader());
      // Every rebuilt food shares the contentData of the food given to this creator; a missing key
      // falls back to the Bundle default of 0, 0.0 or null.
      return new ContentData$Food(this.food.contentData,
              bundle.getInt("iId"), bundle.getInt("iRid"), bundle.getString("iName"),
              bundle.getString("iReview"), bundle.getString("iDate"), bundle.getInt("iRating"),
              bundle.getInt("iType"), bundle.getInt("iTotalLike"), bundle.getInt("iIsRestoSubmit"),
              bundle.getString("iFoodPicThumbURL"), bundle.getInt("iIsResto"), (ContentData$SubUser)bundle.getParcelable("iUser"),
              bundle.getString("iRName"), bundle.getInt("iUid"), bundle.getString("iAddr"),
              bundle.getFloat("iLon"), bundle.getFloat("iLat"), bundle.getString("iPhone"), bundle.getFloat("iDistance"), bundle.getInt("iIsMenu"));
    }

    public ContentData$Food[] newFoodArray(int paramInt)
    {
      ContentData$Food[] foods = new ContentData$Food[paramInt];
      return foods;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFood(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newFoodArray(i);
    }
}
