/*
 * Builds and sends the "getrestocomments" request for the next page of restaurant comments. It
 * uses the id of the last loaded comment as the cursor and passes RestoComment as the result
 * callback.
 */
package com.dalsario.binge.restoMain;

import com.dalsario.binge.api_util.ContentData$comment;

import java.util.HashMap;

class LoadMoreCommentsRunnable implements Runnable {
    final FooterRefreshListener listener;

    LoadMoreCommentsRunnable(FooterRefreshListener footerRefreshListener) {
        this.listener = footerRefreshListener;
    }

    @Override
    public void run() {
        int iId;
        int size;
        // With no restaurant id (-1), no request goes out and the footer refresh is just closed.
        if (this.listener.comment.restoId == -1) {
            this.listener.comment.pullToRefresh.onFooterRefreshComplete();
            return;
        }
        // A missing or empty list sends lastId -1. Otherwise the last item's iId is used, so a
        // final comment with iId 812 sends "812".
        if (this.listener.comment.myArrayAdapter.getAdapteData() == null || this.listener.comment.myArrayAdapter.getAdapteData().size() <= 0) {
            iId = -1;
        } else {
            size = this.listener.comment.myArrayAdapter.getAdapteData().size();
            ContentData$comment iComment = (ContentData$comment) this.listener.comment.myArrayAdapter.getAdapteData().get(size - 1);
            iId = iComment.iId;
        }
        // The cursor is also stored on RestoComment before the request is sent.
        this.listener.comment.lastId = iId;
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("lastId", iId + "");
        data.put("rid", this.listener.comment.restoId + "");
        // The page size comes from RestoComment.pageSize, sent as the string "maxToGet".
        data.put("maxToGet", this.listener.comment.pageSize + "");
        this.listener.comment.iWebUtil.postToServer("getrestocomments", data, null, false, this.listener.comment);
    }
}
