/*
 * Opens a full-screen photo browser for the image URL list stored as the tapped view's tag. The
 * browser runs as a fragment inside a modal activity container; the intent names the fragment by
 * its class and passes the list with a starting index of 0.
 */
package com.dalsario.binge.dealMenuFood;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsario.binge.Container.ModalActivityContainer;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.widget.CommonPhotoBrowser;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {


    PhotoClickListener(MenuFood_main fragment){
        this.menuFood=fragment;
    }
    private MenuFood_main menuFood;

    @Override
    public void onClick(View v) {


        if(v.getTag()!=null){

            ArrayList imageUrlList = (ArrayList)v.getTag();
            // A missing tag or an empty list opens nothing and sends no analytics event.
            if (imageUrlList.size() == 0) {
                return;
            }
            commonUtil.MobclickAgentSend("menupage_showfullimage",null);
            Context mContext = BellaTixApplication.getInstance().getContext();

            Intent intent = new Intent(mContext, ModalActivityContainer.class);
            intent.putExtra("contentFragment", "com.dalsario.binge.widget.CommonPhotoBrowser");
            intent.putExtra("argument", CommonPhotoBrowser.initArgument(imageUrlList, 0));
            // The intent is built with the application context, but the root activity starts it.
            BellaTixApplication.getInstance().getRootActivity().startActivity(intent);
            // The slide-up transition is applied only on Honeycomb or later, and only when the
            // root activity's animation switch is off.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

                if (!(RootContainerActivity.removeActivityAnimation)) {

                    BellaTixApplication.getInstance().getRootActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                }
            }

        }




    }
}
