/*
 * Describes a user: two avatar URL strings, a username, a uid, first and last name parts, and
 * friend and block status integers, together with the ResultData it belongs to.
 */
package com.dalsario.binge.api_util;

public class ResultData$getQRDataClass {
    public String avatarURL;
    public String username;
    public int uid;
    public int friendStatus; // -1-no status, 0-following, 1-follow each other(friend)
    public int blockStatus;
    public String useravatarURL;
    public String name_f;
    public String name_l;

    final ResultData resultData;

    public ResultData$getQRDataClass(ResultData data) {
        resultData = data;
    }
}
