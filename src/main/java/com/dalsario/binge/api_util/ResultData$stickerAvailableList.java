/*
 * Wraps only the list of available sticker groups, with no status field.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$stickerAvailableList {
    public ArrayList<ContentData$stickerGroup> iAvailableStickerList;

    final ResultData resultData;

    public ResultData$stickerAvailableList(ResultData data) {
        resultData = data;
    }
}
