/*
 * A fragment for a full-page ad screen. It shows a background image and one touchable image, sized
 * and placed from the screen width cached in onCreate. AdverFullPageTouchListener handles touches
 * and reads the package-private adImage field to swap its drawable. onDestroyView releases the
 * bitmaps of both images and the root view.
 */
package com.dalsario.binge.logo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

public class AdverFullPage extends Fragment
{
    /**
     * Taken from the application singleton in onCreate, so it is set before onCreateView uses it
     * for sizing.
     */
    private int screenWidth;

    private View rootView;
    /**
     * Package-private so AdverFullPageTouchListener can change its background while pressed.
     */
    ImageView adImage;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        screenWidth = BellaTixApplication.getInstance().screen_w;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.full_ad_page, container, false);

        ImageView backGround = (ImageView) rootView.findViewById(R.id.adBackground);
        commonUtil.setBackgroundBitmap(backGround, R.drawable.welcome_page5);

        adImage = (ImageView) rootView.findViewById(R.id.adImage);
        commonUtil.setBackgroundBitmap(adImage, R.drawable.button_background);
        Util_ui.getInstance().adapterView(adImage, screenWidth, 35,42);
        // Side margins scale with a base width of 320, so a 640 px wide screen gives 15*640/320 =
        // 30 px.
        Util_ui.getInstance().modifyViewMargin(adImage, -1, 15 *screenWidth/320, 15 *screenWidth/320, -1);
        adImage.setOnTouchListener(new AdverFullPageTouchListener(this));

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Bitmaps are recycled only after super.onDestroyView has run, while rootView is still
        // held by this fragment.
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.adBackground));
        commonUtil.recycleViewBitmap(rootView.findViewById(R.id.adImage));
        commonUtil.recycleViewBitmap(rootView);
        commonUtil.cleanup(rootView);

    }
}
