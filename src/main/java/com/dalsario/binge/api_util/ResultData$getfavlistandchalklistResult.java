/*
 * Holds a menu id, an iMoreCommentToGet integer, a comment list named iChalkList and a SubUser
 * list named iFavList, plus one further integer field, all tied to one ResultData.
 */
package com.dalsario.binge.api_util;

import java.util.ArrayList;

public class ResultData$getfavlistandchalklistResult {
    public int iSiMenuIdtatus;
    public int iMenuId;
    public int iMoreCommentToGet;
    public ArrayList<ContentData$comment> iChalkList;
    public ArrayList<ContentData$SubUser> iFavList;

    final ResultData resultData;

    public ResultData$getfavlistandchalklistResult(ResultData data) {
        resultData = data;
    }
}
