/*
 * Next-step handler on the camera screen: stops focusing, saves the selected paths into
 * finalSelPathList, sends an analytics event with their count, puts the list into the screen's
 * arguments under "post" and pushes EPXPostFilterFragment with those same arguments.
 */
package com.dalsario.binge.camera;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.post.EPXPostFilterFragment;

import java.util.HashMap;

class PostFilterClickListener implements View.OnClickListener {
    final Camera_main cameraMain;

    PostFilterClickListener(Camera_main cameraMain) {
        this.cameraMain = cameraMain;
    }

    @Override
    public void onClick(View view) {
        cameraMain.cancelFocus();
        // saveSelectedPaths must run first because the count and the "post" entry both read
        // finalSelPathList; a null list counts as zero.
        cameraMain.saveSelectedPaths();
        int imageCount = cameraMain.finalSelPathList == null ? 0 : cameraMain.finalSelPathList.size();
        HashMap<String, String> map = new HashMap<>();
        map.put("imagecount", "" + imageCount);
        if (cameraMain.fromWhere.equalsIgnoreCase("post_cheese")) {
            commonUtil.MobclickAgentSend("postcheese_gotofilter", map);
        } else if (cameraMain.fromWhere.equalsIgnoreCase("post_food")) {
            commonUtil.MobclickAgentSend("postfood_gotofilter", map);
        }
        // The camera screen's own arguments Bundle is reused, so the filter fragment receives
        // every entry the camera screen got plus "post".
        cameraMain.arguments.putStringArrayList("post", cameraMain.finalSelPathList);
        ModalActivityContainer activity = (ModalActivityContainer) cameraMain.getActivity();
        Fragment fragment = new EPXPostFilterFragment();
        fragment.setArguments(cameraMain.arguments);
        activity.pushNewContentFragment(fragment);
    }
}
