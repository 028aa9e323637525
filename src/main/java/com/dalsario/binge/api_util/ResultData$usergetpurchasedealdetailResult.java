/*
 * Holds one purchased deal in full: image, name, dates, number and value, the restaurant's id,
 * name and address, menu items, deal id and type, voucher code, id and status, refund times,
 * people count and terms. Dates and times stay strings, and the two money values are float.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$usergetpurchasedealdetailResult {
    public int iStatus;
    public String iDealImage;
    public String iDealName;
    public String iPurchaseDate;
    public int iDealNum;
    public float iDealValue;
    public String iExpiredTime;
    public float iOriginalValue;
    public int iRid;
    public String iRName;
    public String iRAddress;
    public ArrayList<RestoContentData.dealMenuItem> iMenuItemsList; //menu中存在是的对象
    public int iDealId;
    public int iType;
    public String iUseStartTime;
    public String iVoucherCode;
    public String iTransactionInternalCode;
    public int iVoucherStatus;
    public String iRefundTime;
    public String iRefundedTime;
    public int iNumberOfPeople;
    public String iTerms;
    public int iVoucherId;

    final ResultData resultData;

    public ResultData$usergetpurchasedealdetailResult(ResultData data) {
        resultData = data;
    }

}
