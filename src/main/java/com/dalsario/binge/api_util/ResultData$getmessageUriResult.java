package com.dalsario.binge.api_util;

/**
 * Link target for a message; all its text fields may be null.
 */
public class ResultData$getmessageUriResult {
    public String address;
    public String name;
    public String linkAdditionalInfo;
    public String linkName;
    /**
     * An int id; an omitted value reads as 0, not as a distinct missing marker.
     */
    public int linkRef;
    public int linkType;// 1-restaurant, 2-product,3-event, 4 - user which use uid for identity , 5- URL external // 6-go somelike here
    public String linkImgURL;

    final ResultData resultData;

    public ResultData$getmessageUriResult(ResultData data) {
        resultData = data;
    }
}
