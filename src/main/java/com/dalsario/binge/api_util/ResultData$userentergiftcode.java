package com.dalsario.binge.api_util;

import java.util.ArrayList;

/**
 * Gift code reply with parallel woman and man fields; each list may be null.
 */
public class ResultData$userentergiftcode {
    public int iStatus;// 0-success； 160-not open for in that area； 134
    public int iVoucherStatus;
    public int iNeedAcceptInfo;// 0-d not need; 1- need to accept info
    public String iSuccessfullPrompt;//"Please accept the request within two days."
    public String iSuccessfullAlertMsg;
    public String iWomanShareMsg;
    public String iManShareMsg;
    public int iWomanWinGift;//1
    public int iManWinGift;//1
    /**
     * iVoucherCodeId is a String, unlike the int ids in most results.
     */
    public String iVoucherCodeId;
    public ArrayList<ContentData$GiftList> iWomanGiftList;
    public ArrayList<ContentData$GiftList> iManGiftList;

    final ResultData resultData;

    public ResultData$userentergiftcode(ResultData data) {
        resultData = data;
    }
}
