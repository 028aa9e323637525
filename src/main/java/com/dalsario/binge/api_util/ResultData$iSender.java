/*
 * Holds a sender's avatar, name, sex and location strings plus one further String field, bound to
 * its ResultData.
 */
package com.dalsario.binge.api_util;

public class ResultData$iSender {
    public String iUserAvatar;
    public String String;// test
    public String iUserName;
    public String iUserSex;
    public String iUserLocation;

    final ResultData resultData;

    public ResultData$iSender(ResultData data) {
        resultData = data;
    }
}
