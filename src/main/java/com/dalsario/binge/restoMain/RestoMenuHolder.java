/*
 * Caches the views of one menu grid row holding four dish cells, and sizes them all against the
 * adapter's screenWidth. Each cell is a container, icon, label and badge. Every container sends
 * clicks to the adapter's shared itemClickListener, which opens the dish stored in the clicked
 * container's tag. The holder sets no icon images, label text, badge visibility or tags; it only
 * finds and styles the views.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

class RestoMenuHolder
{
    /**
     * Four parallel view sets, One to Four, one per cell. Each set has the clickable container,
     * its icon, its text label and its badge.
     */
    View itemFour;
    ImageView itemFourBadge;
    ImageView itemFourIcon;
    TextView itemFourLabel;
    View itemOne;
    ImageView itemOneBadge;
    ImageView itemOneIcon;
    TextView itemOneLabel;
    View itemThree;
    ImageView itemThreeBadge;
    ImageView itemThreeIcon;
    TextView itemThreeLabel;
    View itemTwo;
    ImageView itemTwoBadge;
    ImageView itemTwoIcon;
    TextView itemTwoLabel;
    final RestoMenuPageAdapter adapter;

    public RestoMenuHolder(RestoMenuPageAdapter paramRestoMenuPageAdapter, View paramView)
    {
        this.adapter = paramRestoMenuPageAdapter;
        // The row background image gets the userprofile_food_cell_bg bitmap and is sized with the
        // arguments -1 and 80 against screenWidth.
        ImageView localImageView1 = (ImageView)paramView.findViewById(R.id.id_resto_menu_holder_72d);
        commonUtil.setBackgroundBitmap(localImageView1, R.drawable.userprofile_food_cell_bg);
        Util_ui.getInstance().adapterView(localImageView1, paramRestoMenuPageAdapter.screenWidth, -1, 80);
        this.itemOne = paramView.findViewById(R.id.id_resto_menu_item_click_listener_72e);
        this.itemTwo = paramView.findViewById(R.id.id_resto_menu_item_click_listener_733);
        this.itemThree = paramView.findViewById(R.id.id_resto_menu_item_click_listener_738);
        this.itemFour = paramView.findViewById(R.id.id_resto_menu_item_click_listener_73d);
        // Containers get 60 by 60, icons 57 by 57, labels 57 by 24 and badges 28 by 28. All go
        // through adapterView with the same screenWidth.
        Util_ui.getInstance().adapterView(this.itemOne, paramRestoMenuPageAdapter.screenWidth, 60, 60);
        Util_ui.getInstance().adapterView(this.itemTwo, paramRestoMenuPageAdapter.screenWidth, 60, 60);
        Util_ui.getInstance().adapterView(this.itemThree, paramRestoMenuPageAdapter.screenWidth, 60, 60);
        Util_ui.getInstance().adapterView(this.itemFour, paramRestoMenuPageAdapter.screenWidth, 60, 60);
        // All four containers share one listener, which tells them apart only by view id and reads
        // the item from the view's tag. A container whose tag is null ignores taps. A tag of any
        // type other than RestoContentData.menuDetailItem fails the cast there.
        this.itemOne.setOnClickListener(paramRestoMenuPageAdapter.itemClickListener);
        this.itemTwo.setOnClickListener(paramRestoMenuPageAdapter.itemClickListener);
        this.itemThree.setOnClickListener(paramRestoMenuPageAdapter.itemClickListener);
        this.itemFour.setOnClickListener(paramRestoMenuPageAdapter.itemClickListener);
        // Margins scale with screenWidth/320 using integer division. On a 360 px screen, itemOne
        // gets left 14*360/320 = 15, top 8*360/320 = 9 and right 18*360/320 = 20, and itemThree
        // gets left and right 20. Only itemOne and itemThree get margins here, and the -1
        // arguments are passed as given.
        Util_ui.getInstance().modifyViewMargin(this.itemOne, 14 * paramRestoMenuPageAdapter.screenWidth / 320, 8 * paramRestoMenuPageAdapter.screenWidth / 320, 18 * paramRestoMenuPageAdapter.screenWidth / 320, -1);
        Util_ui.getInstance().modifyViewMargin(this.itemThree, 18 * paramRestoMenuPageAdapter.screenWidth / 320, -1, 18 * paramRestoMenuPageAdapter.screenWidth / 320, -1);
        this.itemOneIcon = ((ImageView)paramView.findViewById(R.id.id_resto_menu_holder_72f));
        this.itemTwoIcon = ((ImageView)paramView.findViewById(R.id.id_resto_menu_holder_734));
        this.itemThreeIcon = ((ImageView)paramView.findViewById(R.id.id_resto_menu_holder_739));
        this.itemFourIcon = ((ImageView)paramView.findViewById(R.id.id_resto_menu_holder_73e));
        Util_ui.getInstance().adapterView(this.itemOneIcon, paramRestoMenuPageAdapter.screenWidth, 57, 57);
        Util_ui.getInstance().adapterView(this.itemTwoIcon, paramRestoMenuPageAdapter.screenWidth, 57, 57);
        Util_ui.getInstance().adapterView(this.itemThreeIcon, paramRestoMenuPageAdapter.screenWidth, 57, 57);
        Util_ui.getInstance().adapterView(this.itemFourIcon, paramRestoMenuPageAdapter.screenWidth, 57, 57);
        this.itemOneLabel = ((TextView)paramView.findViewById(R.id.id_resto_menu_holder_730));
        this.itemTwoLabel = ((TextView)paramView.findViewById(R.id.id_resto_menu_holder_735));
        this.itemThreeLabel = ((TextView)paramView.findViewById(R.id.id_resto_menu_holder_73a));
        this.itemFourLabel = ((TextView)paramView.findViewById(R.id.id_resto_menu_holder_73f));
        Util_ui.getInstance().adapterView(this.itemOneLabel, paramRestoMenuPageAdapter.screenWidth, 57, 24);
        Util_ui.getInstance().adapterView(this.itemTwoLabel, paramRestoMenuPageAdapter.screenWidth, 57, 24);
        Util_ui.getInstance().adapterView(this.itemThreeLabel, paramRestoMenuPageAdapter.screenWidth, 57, 24);
        Util_ui.getInstance().adapterView(this.itemFourLabel, paramRestoMenuPageAdapter.screenWidth, 57, 24);
        // Each label sits on the profile_name_shadow background, set as a plain resource rather
        // than through setBackgroundBitmap.
        this.itemOneLabel.setBackgroundResource(R.drawable.profile_name_shadow);
        this.itemTwoLabel.setBackgroundResource(R.drawable.profile_name_shadow);
        this.itemThreeLabel.setBackgroundResource(R.drawable.profile_name_shadow);
        this.itemFourLabel.setBackgroundResource(R.drawable.profile_name_shadow);
        // All four labels share one pixel size from getTextSizeWithPix(35, screenWidth); unit 0 is
        // TypedValue.COMPLEX_UNIT_PX.
        int i = Util_ui.getInstance().getTextSizeWithPix(35, paramRestoMenuPageAdapter.screenWidth);
        this.itemOneLabel.setTextSize(0, i);
        this.itemTwoLabel.setTextSize(0, i);
        this.itemThreeLabel.setTextSize(0, i);
        this.itemFourLabel.setTextSize(0, i);
        this.itemOneBadge = ((ImageView)paramView.findViewById(R.id.id_resto_menu_holder_731));
        this.itemTwoBadge = ((ImageView)paramView.findViewById(R.id.id_resto_menu_holder_736));
        this.itemThreeBadge = ((ImageView)paramView.findViewById(R.id.id_resto_menu_holder_73b));
        this.itemFourBadge = ((ImageView)paramView.findViewById(R.id.id_resto_menu_holder_740));
        Util_ui.getInstance().adapterView(this.itemOneBadge, paramRestoMenuPageAdapter.screenWidth, 28, 28);
        Util_ui.getInstance().adapterView(this.itemTwoBadge, paramRestoMenuPageAdapter.screenWidth, 28, 28);
        Util_ui.getInstance().adapterView(this.itemThreeBadge, paramRestoMenuPageAdapter.screenWidth, 28, 28);
        Util_ui.getInstance().adapterView(this.itemFourBadge, paramRestoMenuPageAdapter.screenWidth, 28, 28);
        // All badges get the resto_special_menu bitmap; their visibility is not set here.
        commonUtil.setBackgroundBitmap(this.itemOneBadge, R.drawable.resto_special_menu);
        commonUtil.setBackgroundBitmap(this.itemTwoBadge, R.drawable.resto_special_menu);
        commonUtil.setBackgroundBitmap(this.itemThreeBadge, R.drawable.resto_special_menu);
        commonUtil.setBackgroundBitmap(this.itemFourBadge, R.drawable.resto_special_menu);
    }
}
