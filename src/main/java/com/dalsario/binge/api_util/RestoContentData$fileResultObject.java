package com.dalsario.binge.api_util;

/**
 * One uploaded menu picture: id is the new menu item's id ("-1" when no item was made), name is
 * the stored picture's URL.
 */
public class RestoContentData$fileResultObject {
    final RestoContentData contentData;
    public String id;
    public String name;

    public RestoContentData$fileResultObject(RestoContentData data)
    {
      contentData = data;
    }
}
