/*
 * Holds a registration check's status code and a list of registUserInfo entries under
 * iArrayExistRegistration.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getregisterResult {
    public int iStatus;// 0: validation pass, 15: account exists , 160:证件号错误
    public ArrayList<ContentData$registUserInfo> iArrayExistRegistration;

    final ResultData resultData;

    public ResultData$getregisterResult(ResultData data) {
        resultData = data;
    }
}
