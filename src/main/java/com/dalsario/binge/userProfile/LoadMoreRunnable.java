/*
 * Requests the next page for whichever profile tab is showing. It compares currentPageType with
 * the fragment's page constants to choose the list and API name. It sends uid, maxToGet (the page
 * size) and lastId, the id of the last item already loaded. The fragment itself receives the
 * response through postToServer. If no page type matches, no request is sent.
 */
package com.dalsario.binge.userProfile;
import com.dalsario.binge.api_util.ContentData$sayCheese;
import com.dalsario.binge.api_util.ContentData$followUser;
import com.dalsario.binge.api_util.ContentData$Food;

import com.dalsario.binge.api_util.ContentData;

import java.util.HashMap;

class LoadMoreRunnable implements Runnable {

    final EPXUserProfileFragment fragment;

    LoadMoreRunnable(EPXUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HashMap<String, String> postParam = new HashMap<String, String>();
        postParam.put("uid", fragment.userId);

        postParam.put("maxToGet", "" + fragment.pageSize);

        // Food tab: if the last food has iId 57, lastId is "57". A null or empty list sends "-1",
        // which requests from the start.
        if (fragment.currentPageType == fragment.pageFoods) {
            int fid = -1;

            if (fragment.foodList != null && fragment.foodList.size() != 0) {
                final ContentData$Food food = fragment.foodList.get(fragment.foodList.size() - 1);
                fid = food.iId;
            }
            postParam.put("lastId", new StringBuilder(String.valueOf(fid)).toString());
            fragment.iWebUtil.postToServer("getuserfood", postParam, null, false, fragment);
        } else if (fragment.currentPageType == fragment.pageFollowers) {
            int fid = -1;

            if (fragment.followerList != null && fragment.followerList.size() != 0) {
                ContentData$followUser refUser = fragment.followerList.get(fragment.followerList.size() - 1);
                fid = refUser.iFollowId;
            }
            postParam.put("lastId", new StringBuilder(String.valueOf(fid)).toString());
            fragment.iWebUtil.postToServer("getfollower", postParam, null, false, fragment);
        } else if (fragment.currentPageType == fragment.pageFollowing) {
            int fid = -1;

            if (fragment.followingList != null && fragment.followingList.size() != 0) {
                ContentData$followUser refUser = fragment.followingList.get(fragment.followingList.size() - 1);
                fid = refUser.iFollowId;
            }
            postParam.put("lastId", new StringBuilder(String.valueOf(fid)).toString());
            fragment.iWebUtil.postToServer("getfollowing", postParam, null, false, fragment);
        } else if (fragment.currentPageType == fragment.pageChalk) {
            int lastID = -1;

            // The chalk tab reads its cursor from the adapter's data instead of a fragment list,
            // so chalkAdapter must be set before this runs. Null or empty data also sends -1.
            if (fragment.chalkAdapter.getAdapteData() != null && fragment.chalkAdapter.getAdapteData().size() > 0) {
                lastID =
                        fragment.chalkAdapter.getAdapteData().get(fragment.chalkAdapter.getAdapteData().size() - 1).iId;
            }

            postParam.put("lastId", "" + lastID);
            fragment.iWebUtil.postToServer("getprofilecomments", postParam, null, false, fragment);
        } else if (fragment.currentPageType == fragment.pageSayCheese) {
            int fid = -1;

            if (fragment.sayCheeseList != null && fragment.sayCheeseList.size() != 0) {
                ContentData$sayCheese scRef = fragment.sayCheeseList.get(fragment.sayCheeseList.size() - 1);
                fid = scRef.iId;
            }
            postParam.put("lastId", new StringBuilder(String.valueOf(fid)).toString());
            fragment.iWebUtil.postToServer("getsaycheesebyuser", postParam, null, false, fragment);
        }
    }
}
