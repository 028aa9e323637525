/*
 * Routes clicks on the food detail screen to the matching action. The like and comment buttons
 * swap which tab background is highlighted, then slide up a Food_user_comment panel built from
 * foodMain's current comments, likers, counts and food id. The restaurant area, the map image and
 * the user icon push the restaurant, find-us or user-profile screens. Apart from the highlight
 * change, each branch does nothing until foodMain.foodResult has been filled by the detail
 * response.
 */
package com.dalsario.binge.food;

import android.os.Bundle;
import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.restoMain.FindusFragment;
import com.dalsario.binge.restoMain.RestoFragment;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

class FoodMainClickListener implements View.OnClickListener {

	final Food_main foodMain;

	FoodMainClickListener(Food_main foodMain) {
		this.foodMain = foodMain;
	}

	@Override
	public void onClick(View v) {
		
		// Built on every click, although only the restaurant and profile branches use them.
		final Bundle args = new Bundle();
		args.putString("fName", foodMain.foodName);
		final epxfragment container = new epxfragment();
        switch (v.getId()) {
    

        // The highlight changes before the result check, so it swaps even while the data is still
        // loading.
        case R.id.like_btn: {
			commonUtil.setBackgroundBitmap(foodMain.repostButton,
					R.drawable.chalkebutton);
			commonUtil.setBackgroundBitmap(foodMain.likeButton,
					R.drawable.favoritebutton_on);
			if (foodMain.foodResult != null) {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("showlike", "true");
				commonUtil.MobclickAgentSend("foodpage_showlikechalk",param);
				// isComment false opens the liker list, and the keyboard is never requested from
				// this branch.
				Food_user_comment food_user_comment = Food_user_comment
						.getInstance(foodMain.iFoodComment,
								foodMain.likeUsers, foodMain.foodId,
								foodMain.toolbar, false, foodMain.foodName, foodMain.commentCount,
								foodMain.likeCount,false);
				foodMain.toolbar.slideUpNewFragment(food_user_comment);
				LogUtils.i(foodMain.tag, "rGetfood.iFoodComment"
						+ foodMain.foodResult.iFoodComment);
			}
			break;
		}

		case R.id.repost_btn: {
			commonUtil.setBackgroundBitmap(foodMain.repostButton,
					R.drawable.chalkebutton_on);
			commonUtil.setBackgroundBitmap(foodMain.likeButton,
					R.drawable.favoritebutton_normal);
			if (foodMain.foodResult != null) {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("showlike", "false");
				commonUtil.MobclickAgentSend("foodpage_showlikechalk",param);
				// When there are no comments yet, the keyboard is requested so the user can write
				// the first one straight away; Food_user_comment acts on this flag in onResume.
				boolean ShowKeyBoard = false;
				if(foodMain.commentCount==0){
					ShowKeyBoard = true;
				}
				Food_user_comment food_user_comment = Food_user_comment
						.getInstance(foodMain.iFoodComment,
								foodMain.likeUsers, foodMain.foodId,
								foodMain.toolbar, true, foodMain.foodName, foodMain.commentCount,
								foodMain.likeCount,ShowKeyBoard);
				foodMain.toolbar.slideUpNewFragment(food_user_comment);
				
			}
			break;

		}

		case R.id.likeinfo_text_container:
			// track click event of the restaurant area
			if (foodMain.foodResult != null) {
				commonUtil.MobclickAgentSend("foodpage_restaurant", null);
				// The restaurant id comes from the loaded result and is passed to RestoFragment as
				// "rid", together with fName.
				args.putInt("rid", foodMain.foodResult.iResto.iId);
				RestoFragment mRestoFragment = RestoFragment.getInstance(container);
				mRestoFragment.setArguments(args);
				container.configureWithContent(mRestoFragment);
				foodMain.toolbar.getRoot().pushNewContentFragment(false,container); 
			}
			break;
		case R.id.likeInfoImage:
            if (foodMain.foodResult != null) {
                // The whole restaurant object from the result is handed to FindusFragment, rather
                // than just its id.
                container.configureWithContent(FindusFragment.getInstance(container,foodMain.foodResult.iResto));
                foodMain.toolbar.getRoot().pushNewContentFragment(false,container); 
            }
			break;
		case R.id.user_info:
			// track click event of 'user icon' button
			if(foodMain.foodResult != null){
                commonUtil.MobclickAgentSend("foodpage_profile", null);
                // The numeric uid is turned into a string by concatenation, because the profile
                // screen reads "uid" as a string.
                args.putString("uid", foodMain.foodResult.iFood.iUser.iUid + "");
                foodMain.toolbar.getRoot().pushToRightNewFragmentByName("userprofile", args);
			}

            break;

        default:
            break;
        }
	}
}
