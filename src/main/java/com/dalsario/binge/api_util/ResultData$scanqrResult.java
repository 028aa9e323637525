package com.dalsario.binge.api_util;

/**
 * Scan reply with a status plus separate QR and type codes; restoInfo may be null.
 */
public class ResultData$scanqrResult {
    public ResultData$RestoInfo restoInfo;
    public int iStatus;
    public int iQRCodeStatus; //0 未注册，1 正常,2已失效
    public String iQRData;
    public int iType;//1 = succesfully active code
    //2 = expired or invalid code
    //3 = successfully add them went go list
    public int iId; //id of dta

    final ResultData resultData;

    public ResultData$scanqrResult(ResultData data) {
        resultData = data;
    }
}
