/*
 * Handles the broadcast that carries the result of a food-detail request and copies it into the
 * owning Food_main screen. On success it parses the JSON extra with Gson and drops any result
 * whose food id differs from the screen's foodId. It then refreshes the like, favourite and
 * comment state, decodes each comment's text, renders the result and records the food in the
 * stored history list. On failure it shows an error dialog and reveals the reload view only if no
 * data has been loaded before.
 */
package com.dalsario.binge.food;
import com.dalsario.binge.api_util.ContentData$comment;
import com.dalsario.binge.api_util.ResultData$getfoodResult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.EmojiMapUtil;
import com.dalsario.binge.api_util.ErrorUtil;
import com.dalsario.binge.api_util.ResultData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.sharetoken.HistoryUnit;
import com.dalsario.binge.sharetoken.StoreSharedPreferUtil;
import com.google.gson.Gson;

class FoodDetailReceiver extends BroadcastReceiver {
	final Food_main foodMain;

	FoodDetailReceiver(Food_main foodMain) {
		this.foodMain = foodMain;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only this action is handled; any other broadcast that reaches the receiver falls through
		// and does nothing.
		if (intent.getAction().equalsIgnoreCase(
				"com.dalsario.binge.intentserviceApi_getfood")) {

			boolean received_success = intent
					.getBooleanExtra("success", false);
			if (received_success) {
				Gson gson = new Gson();
				String jsonString = intent.getStringExtra("jsonString");
				ResultData$getfoodResult result = gson.fromJson(jsonString,
						ResultData$getfoodResult.class);

				// A response for a different food is discarded before any field of foodMain is
				// touched, so the current page is not overwritten. For example, if the screen
				// shows food "12" and the result carries id 7, it is dropped.
				if (!(result.iFood.iId == Integer.parseInt(foodMain.foodId)))
					return;
				foodMain.foodResult = result;

				foodMain.reloadView.setVisibility(View.GONE);
				foodMain.setProgressbarVisibility(false);
				foodMain.favoriteStatus = foodMain.foodResult.iIsFavourite;
				foodMain.likeStatus = foodMain.foodResult.iIsLike;
				// likeUsers and iFoodComment are cleared and refilled in place, so the rest of the
				// screen keeps holding the same list objects; a null list from the server leaves
				// them empty.
				foodMain.likeUsers.clear();
				if (foodMain.foodResult.iLikeList != null) {
					foodMain.likeUsers.addAll(foodMain.foodResult.iLikeList);
				}

				foodMain.iFoodComment.clear();

				if (foodMain.foodResult.iFoodComment != null) {
					for (int i = 0; i < foodMain.foodResult.iFoodComment.size(); i++) {
						ContentData$comment c = foodMain.foodResult.iFoodComment.get(i);
						// Comment text arrives base64-encoded. It is decoded and its emoji
						// cheat-sheet codes are replaced on the result objects themselves, before
						// they are added to foodMain's list.
						c.iComment = EmojiMapUtil.replaceCheatSheetEmojis(commonUtil.base64decode(c.iComment));
					}

					foodMain.iFoodComment
							.addAll(foodMain.foodResult.iFoodComment);
				}

				foodMain.likeCount = foodMain.foodResult.iFood.iTotalLike;
				foodMain.commentCount = foodMain.foodResult.iCountFoodComment;
				foodMain.showFoodResult(foodMain.foodResult);
				// Set only after the result is shown; the failure branch reads this flag to decide
				// whether the reload view is needed.
				foodMain.dataLoaded = true;

				// Store the info for this entry in shared preference
				HistoryUnit hUnit = new HistoryUnit(StoreSharedPreferUtil.History_FoodType,
						foodMain.foodResult.iFood.iId,
						foodMain.foodResult.iFood.iFoodPicThumbURL,
						foodMain.foodResult.iFood.iName, foodMain.foodResult.iResto.iName,
						foodMain.foodResult.iResto.iAddr );

				StoreSharedPreferUtil.storeHistoryListData(hUnit);

			} else {
				String errorJsonMsg = intent.getStringExtra("errorJsonMsg");
				int genericErrorCode = intent.getIntExtra(
						"genericErrorCode", 0);
				ErrorUtil.showErrorDialog(genericErrorCode, errorJsonMsg);
				foodMain.setProgressbarVisibility(false);
				// A failure after an earlier successful load keeps the existing content on screen;
				// the reload view appears only when nothing has been shown yet.
				if (!foodMain.dataLoaded) {
					foodMain.reloadView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

}
