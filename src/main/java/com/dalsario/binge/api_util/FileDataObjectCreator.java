/*
 * Rebuilds fileDataObject instances from a Parcel by reading one Bundle and taking its iName,
 * iType and iFileLocation strings, and allocates typed arrays for Parcelable unmarshalling.
 */
package com.dalsario.binge.api_util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class FileDataObjectCreator implements
        Parcelable.Creator<webUtil.fileDataObject> {
    
    @Override
    public webUtil.fileDataObject createFromParcel(final Parcel source) {
        return parseFileData(source);
    }
    
    public webUtil.fileDataObject parseFileData(final Parcel source) {
        // The parcel must hold a Bundle at its current position; any key absent from it yields
        // null for that field.
        final Bundle params = source.readBundle();
        return new webUtil.fileDataObject(params.getString("iName"),params.getString("iType"),params.getString("iFileLocation"));
    }
    
    @Override
    public webUtil.fileDataObject[] newArray(final int size) {
        return newFileDataArray(size);
    }
    
    public webUtil.fileDataObject[] newFileDataArray(final int size) {
        return new webUtil.fileDataObject[size];
    }

}
