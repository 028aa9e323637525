/*
 * Pairs a status with a list of gift token items; the list stays null until something assigns it.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getAllCodeGiftResult {
    public int iStatus;
    public ArrayList<ContentData$GiftTokenItem> iGiftList;
    final ResultData resultData;

    public ResultData$getAllCodeGiftResult(ResultData data) {
        resultData = data;
    }

}
