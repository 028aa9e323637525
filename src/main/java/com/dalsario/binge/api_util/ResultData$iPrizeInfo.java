/*
 * Holds a prize's winning code, title, description and image string; icheckprizeresult nests one
 * as its iPrizeInfo field.
 */
package com.dalsario.binge.api_util;

public class ResultData$iPrizeInfo {
    public String iWinningCode;
    public String iPrizeTitle;
    public String iPrizeDescription;
    public String iPrizeImage;

    final ResultData resultData;

    public ResultData$iPrizeInfo(ResultData data) {
        resultData = data;
    }
}
