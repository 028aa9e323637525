/*
 * Receives broadcast results of network operations for the say-cheese detail screen and writes
 * them into the owning screen's fields. Each intent carries a success flag, an operation name
 * under "op" and a JSON payload. A successful "sharelink" only shows a toast. A successful
 * "getsaycheesedetail" is parsed with Gson, copied into the owner's like-user and comment lists,
 * counters and favourite state, then redrawn through reloadUsingResult and saved as a history
 * entry. A failed detail fetch shows an error dialog and shows the reload view only if nothing was
 * loaded before.
 */
package com.dalsario.binge.cheese;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.ResultData$getSayCheeseDetailResult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.HistoryUnit;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.HashMap;

class CheeseDetailResultReceiver extends BroadcastReceiver {
    final Saycheese_detail_main owner;

    CheeseDetailResultReceiver(Saycheese_detail_main aSaycheese_detail_main) {
        this.owner = aSaycheese_detail_main;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The spinner is hidden first, so it goes away whatever the operation or outcome.
        this.owner.setProgressbarVisibility(false);
        boolean tempOperationResult = intent.getBooleanExtra(
          "success", false);
        String tempOperationName = intent.getStringExtra("op");
        String aJSONString = intent.getStringExtra("jsonString");
        if (tempOperationResult) {
            if (tempOperationName.equalsIgnoreCase("sharelink")) {

                commonUtil.showToast(this.owner.getString(R.string.noti_saycheese_detail_shareDone));
            } else if (tempOperationName.equalsIgnoreCase("getsaycheesedetail")) {
                LogUtils.i(this.owner.logTag, "___onReceive___getsaycheesedetail__");
                Gson gson = new Gson();
                // The parsed result is kept on the owner, and DetailClickListener later reads this
                // same object.
                this.owner.detailResult = gson.fromJson(aJSONString,
                  ResultData$getSayCheeseDetailResult.class);
                LogUtils.i(this.owner.logTag, "__aJSONString__" + aJSONString);

                // Ignore results that belong to a different say-cheese
                if (this.owner.detailResult.iSayCheese.iId == Integer
                                                                          .parseInt(this.owner.sayCheeseId)) {
                    this.owner.setProgressbarVisibility(false);
                    // The lists are cleared and refilled in place, so they stay the same list
                    // objects that DetailClickListener passes to
                    // Saycheese_detail_comlike.getInstance.
                    this.owner.likeUsers.clear();
                    if (this.owner.detailResult.likeUser != null) {
                        this.owner.likeUsers.addAll(this.owner.detailResult.likeUser);
                    }
                    this.owner.iSayCheeseDetail.clear();
                    if (this.owner.detailResult.iSayCheese.iSayCheeseDetail != null) {
                        for (int i = 0; i < this.owner.detailResult.iSayCheese.iSayCheeseDetail
                                                                                                 .size(); i++) {
                            ContentData$comment tempComment = this.owner.detailResult.iSayCheese.iSayCheeseDetail
                                                                                                                     .get(i);
                            // Each comment text is base64-decoded and its emoji cheat-sheet codes
                            // are replaced. If decoding throws, the error is logged, that comment
                            // keeps its raw text and the loop moves on.
                            try {
                                tempComment.iComment = EmojiMapUtil
                                                                   .replaceCheatSheetEmojis(commonUtil
                                                                                                      .base64decode(tempComment.iComment));
                            } catch (Exception e) {
                                LogUtils.i(this.owner.logTag, "base64decode wrong----" + e.getMessage());
                            }
                        }
                        this.owner.iSayCheeseDetail.addAll(this.owner.detailResult.iSayCheese.iSayCheeseDetail);
                    }

                    // Counters and favourite state are copied before reloadUsingResult, so the
                    // redraw uses the new values.
                    this.owner.likeCount = this.owner.detailResult.iSayCheeseTotalLike;
                    this.owner.commentCount = this.owner.detailResult.iSayCheeseTotalComment;
                    this.owner.favouriteState = this.owner.detailResult.iIsFavourite;
                    this.owner.reloadUsingResult();
                    // Once set, dataLoaded stays true, so a later failed refetch does not bring
                    // back the reload view.
                    this.owner.dataLoaded = true;
                    // Each successful load stores the cheese's id, thumbnail, title, restaurant
                    // name and city as a history entry.
                    StoreSharedPreferUtil
                                             .storeHistoryListData(new HistoryUnit(
                                               StoreSharedPreferUtil.History_CheeseType,
                                               this.owner.detailResult.iSayCheese.iId, this.owner.detailResult
                                                                                                                   .iSayCheese.iSaycheeseThumbURL,
                                               this.owner.detailResult.iSayCheese.iTitle, this.owner.detailResult.iRestoName,
                                               this.owner.detailResult.iRestoCity));
                    // The advert click event is sent only when the screen was opened with an
                    // advert; adverId is sent as a string.
                    if (this.owner.hasAdver) {
                        HashMap<String, String> tempEventMap = new HashMap<String, String>();
                        tempEventMap.put("type", "saycheese");
                        tempEventMap.put("advertId", this.owner.adverId + "");
                        commonUtil.MobclickAgentSend("clickOnAdvert", tempEventMap);
                    }
                }

            }
        } else {
            // On failure the operation name is matched with exact case, while the success branch
            // ignores case.
            if (tempOperationName.equals("getsaycheesedetail")) {
                // A missing error code falls back to -1.
                int tempErrCode = intent.getIntExtra("genericErrorCode",
                  -1);
                String errorMsg = intent.getStringExtra("errorJsonMsg");
                ErrorUtil.showErrorDialog(tempErrCode, errorMsg);
                this.owner.setProgressbarVisibility(false);
                // If an earlier load already filled the screen, the old content stays visible
                // instead of the reload view.
                if (!this.owner.dataLoaded) {
                    this.owner.reloadView.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
