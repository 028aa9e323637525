/*
 * Holds the views of one deal row and runs the row's day-of-week availability picker. The
 * constructor finds each child view, sizes it from the adapter's screen width, attaches shared
 * click and touch listeners, and sets up a horizontal inner list for the deal's items. The eight
 * day icons live in dayViews, with index 0 for all days and 1 to 7 for single days, and each
 * icon's Integer tag holds its state: 0 for off and 1 for on. On each bind the adapter zeroes
 * those tags and then calls refrashdate. onDayClicked then keeps the tags consistent for a given
 * icon and rewrites the summary text from selectedDaysCsv.
 */
package com.dalsario.binge.dealsMenu;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MenuDealsAdapter$HoldView extends RecyclerView.ViewHolder {
    /**
     * Owning adapter. The holder reads its screenWidth, cellWidth, fragment and tag, and calls its
     * describeDays.
     */
    final MenuDealsAdapter adapter;

    /**
     * The adapter's bind uses this to parse each deal's included-items JSON.
     */
    Gson gson = new Gson();

    TextView dealName;
    TextView countText;
    TextView originalPrice;
    TextView priceSuffix;
    TextView discountText;

    RelativeLayout curtainLayout;
    Button editButton;
    ImageButton removeButton;

    private RecyclerView itemsRecycler;
    /**
     * Starts with no data. onBindViewHolder fills it on every bind with the deal's items and the
     * current edit state.
     */
    MenuDealsItemAdapter itemsAdapter;

    RelativeLayout touchLayout;
    ImageView   arrowIcon;      //arrow: image
    View    toggleView;         //arrow: toggle
    TextView    availabilityText;
    ImageView   allDaysIcon;

    ImageView   dayIcon1;
    ImageView   dayIcon2;
    ImageView   dayIcon3;
    ImageView   dayIcon4;
    ImageView   dayIcon5;
    ImageView   dayIcon6;
    ImageView   dayIcon7;

    /**
     * The order is the contract: the index is the day number written in the availability CSV, with
     * 0 for allDaysIcon and 1 to 7 for dayIcon1 to dayIcon7. Entries are only added in the
     * constructor.
     */
    ArrayList<ImageView> dayViews = new ArrayList<ImageView>();

    MenuDealsAdapter$HoldView(MenuDealsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // One listener instance serves the edit, remove and toggle views, and one touch listener
        // serves touchLayout, so each is shared across several views.
        final DealItemClickListener dealItemClickListener = new DealItemClickListener(this);
        View.OnTouchListener consumeOnTouchListener = new ConsumeTouchListener(this);

        //初始化所有控件
        LinearLayout bgLayout = (LinearLayout)itemView.findViewById(R.id.bgLayout);
        Util_ui.getInstance().adapterView(bgLayout, adapter.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT, 28);
        commonUtil.setBackgroundBitmap(bgLayout, R.drawable.mbb_shadow_bottom);

        ImageView iconImage = (ImageView)itemView.findViewById(R.id.iconImage);
        Util_ui.getInstance().adapterView(iconImage, adapter.screenWidth, 320, 75);
        ImageView iconDealtag = (ImageView)itemView.findViewById(R.id.iconDealtag);
        commonUtil.setBackgroundBitmap(iconDealtag, R.drawable.ic_dealstag);
        Util_ui.getInstance().adapterView(iconDealtag, adapter.screenWidth, 320, 12);

        View separatorLine = itemView.findViewById(R.id.separatorLine);
        Util_ui.getInstance().adapterView(separatorLine, adapter.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT, 82);

        dealName = (TextView)itemView.findViewById(R.id.dealName);
        Util_ui.getInstance().adapterLinearView(dealName, adapter.screenWidth, 128, LayoutParams.MATCH_PARENT);

        RelativeLayout countBase = (RelativeLayout)itemView.findViewById(R.id.countbase);
        Util_ui.getInstance().adapterLinearView(countBase, adapter.screenWidth, 55, LayoutParams.MATCH_PARENT);
        // Minimum sizes scale from a 320-wide layout. For example, on a 1080-pixel screen this
        // gives 1080*30/320 = 101 after integer division.
        countBase.setMinimumWidth(adapter.screenWidth*30/320);

        ImageView countImage = (ImageView)itemView.findViewById(R.id.countImage);
        Util_ui.getInstance().adapterView(countImage, adapter.screenWidth, 20, 20);
        commonUtil.setBackgroundBitmap(countImage, R.drawable.ic_plate);
        countText = (TextView)itemView.findViewById(R.id.countText);
        countText.setMinWidth(adapter.screenWidth*18/320);

        originalPrice = (TextView)itemView.findViewById(R.id.originalPrice);
        originalPrice.setMinWidth(adapter.screenWidth*40/320);
        // setFlags replaces every paint flag, so anti-aliasing has to be passed again alongside
        // the strike-through.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        priceSuffix = (TextView)itemView.findViewById(R.id.priceSuffix);
        discountText = (TextView)itemView.findViewById(R.id.discount);

        curtainLayout = (RelativeLayout)itemView.findViewById(R.id.curtainLayout);
        editButton = (Button)itemView.findViewById(R.id.editButton);
        editButton.setBackgroundResource(R.drawable.common_rightbutton_a);
        Util_ui.getInstance().adapterView(editButton, adapter.screenWidth, 44, 44);
        Util_ui.getInstance().modifyViewMargin(editButton, adapter.screenWidth * 10 / 320, -1, adapter.screenWidth * 10 / 320, -1);
        editButton.setOnClickListener(dealItemClickListener);
        removeButton = (ImageButton)itemView.findViewById(R.id.removeButton);
        removeButton.setBackgroundResource(R.drawable.common_rightbutton_a);
        removeButton.setImageResource(R.drawable.ic_button_delete);
        Util_ui.getInstance().adapterView(removeButton, adapter.screenWidth, 44, 44);
        removeButton.setOnClickListener(dealItemClickListener);

        //inner RecyclerView of CellData
        itemsRecycler = (RecyclerView)itemView.findViewById(R.id.itemsRecycler);
        Util_ui.getInstance().adapterView(itemsRecycler, adapter.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT, 77);
        Util_ui.getInstance().modifyViewMargin(itemsRecycler, adapter.screenWidth * 10 / 320, adapter.screenWidth * 5 / 320, -1, -1);
        LinearLayoutManager itemsManager = new LinearLayoutManager(BellaTixApplication.getInstance().getContext());
        itemsManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        itemsRecycler.setLayoutManager(itemsManager);             //set layout
        // The list is null here. The adapter supplies the real item list through setListData on
        // each bind.
        itemsAdapter = new MenuDealsItemAdapter(null, adapter.fragment);
        itemsRecycler.setAdapter(itemsAdapter);                   //set adapter it view

        //child view
        touchLayout = (RelativeLayout)itemView.findViewById(R.id.touchLayout);
        commonUtil.setBackgroundBitmap(touchLayout, R.drawable.cell_bg_fade_1_4);
        touchLayout.setOnTouchListener(consumeOnTouchListener);
        TextView availabilityTitle = (TextView)itemView.findViewById(R.id.availabilityTitle);
        availabilityTitle.setMinHeight(adapter.screenWidth * 20 / 320);

        TextView dayText1 = (TextView)itemView.findViewById(R.id.dayText1);
        TextView dayText2 = (TextView)itemView.findViewById(R.id.dayText2);
        TextView dayText3 = (TextView)itemView.findViewById(R.id.dayText3);
        TextView dayText4 = (TextView)itemView.findViewById(R.id.dayText4);
        TextView dayText5 = (TextView)itemView.findViewById(R.id.dayText5);
        TextView dayText6 = (TextView)itemView.findViewById(R.id.dayText6);
        TextView dayText7 = (TextView)itemView.findViewById(R.id.dayText7);
        TextView dayText8 = (TextView)itemView.findViewById(R.id.dayText8);

        allDaysIcon     = (ImageView)itemView.findViewById(R.id.allDaysIcon);
        dayIcon1        = (ImageView)itemView.findViewById(R.id.dayIcon1);
        dayIcon2        = (ImageView)itemView.findViewById(R.id.dayIcon2);
        dayIcon3        = (ImageView)itemView.findViewById(R.id.dayIcon3);
        dayIcon4        = (ImageView)itemView.findViewById(R.id.dayIcon4);
        dayIcon5        = (ImageView)itemView.findViewById(R.id.dayIcon5);
        dayIcon6        = (ImageView)itemView.findViewById(R.id.dayIcon6);
        dayIcon7        = (ImageView)itemView.findViewById(R.id.dayIcon7);

        // After these adds, dayViews holds exactly eight icons in day order, which onDayClicked,
        // selectedDaysCsv and refrashdate all rely on.
        dayViews.clear();
        dayViews.add(allDaysIcon);
        dayViews.add(dayIcon1);
        dayViews.add(dayIcon2);
        dayViews.add(dayIcon3);
        dayViews.add(dayIcon4);
        dayViews.add(dayIcon5);
        dayViews.add(dayIcon6);
        dayViews.add(dayIcon7);

        // cellWidth is screenWidth*60/320. On a 1080-pixel screen that is 202, so each day icon
        // becomes (int)(202*0.4) = 80 pixels square.
        int mWidth = (int)(adapter.cellWidth*0.4);
        for(int i=0; i<dayViews.size(); i++){
            commonUtil.setBackgroundBitmap(dayViews.get(i),R.drawable.mbb_able_circle);
            Util_ui.getInstance().modifyViewWidthHeight(dayViews.get(i), mWidth, mWidth);
            // dayClickListener is already non-null here because Java runs field initializers,
            // including the one declared below this constructor, before the constructor body.
            dayViews.get(i).setOnClickListener(dayClickListener);
        }

        arrowIcon = (ImageView)itemView.findViewById(R.id.arrowIcon);     //arrow: image
        Util_ui.getInstance().adapterView(arrowIcon, adapter.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT, 8);
        arrowIcon.setImageResource(R.drawable.ic_pulldown);

        toggleView = itemView.findViewById(R.id.toggleView);
        Util_ui.getInstance().adapterView(toggleView, adapter.screenWidth, 80, 26);
        // The same shared click listener as the edit and remove buttons, so it has to tell these
        // views apart by id or tag.
        toggleView.setOnClickListener(dealItemClickListener);       //click to open availability

        availabilityText = (TextView)itemView.findViewById(R.id.availabilityText);     //availability: text
        Util_ui.getInstance().adapterView(availabilityText, adapter.screenWidth, LinearLayout.LayoutParams.MATCH_PARENT, 15);

        //字体大小
        int textSize = Util_ui.getInstance().getTextSizeWithPix(42, adapter.screenWidth);
        dealName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        originalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        priceSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        discountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        //可用性 标题 文本
        int taxtSize2 = Util_ui.getInstance().getTextSizeWithPix(45, adapter.screenWidth);
        availabilityTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,taxtSize2);
        //可用性 周文本
        int textSize3 = Util_ui.getInstance().getTextSizeWithPix(35, adapter.screenWidth);
        dayText1.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize3);
        dayText2.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize3);
        dayText3.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize3);
        dayText4.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize3);
        dayText5.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize3);
        dayText6.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize3);
        dayText7.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize3);
        dayText8.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize3);
        availabilityText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize3);
    }

    /**
     * Built during field initialization, before the constructor body runs, even though it appears
     * after the constructor in the file.
     */
    private View.OnClickListener dayClickListener = new DayClickListener(this);

    //onDayClicked
    void onDayClicked(View v){
        // Unboxes the tag set by onBindViewHolder. If the tag had never been set, it would be null
        // and the unboxing would throw a NullPointerException.
        int value =(Integer)v.getTag();
        if(v.getId()==R.id.allDaysIcon){

            //click allDay
            if(value ==0) {

                v.setTag(1);
                commonUtil.setBackgroundBitmap(v, R.drawable.mbb_able_circle_c);

                for (int i = 0; i < dayViews.size(); i++) {
                    if (i == 0) continue;
                    commonUtil.setBackgroundBitmap(dayViews.get(i), R.drawable.mbb_able_circle);
                    dayViews.get(i).setTag(0);
                }

            }
            //cancel all
            else{//value ==1
                v.setTag(0);
                commonUtil.setBackgroundBitmap(v, R.drawable.mbb_able_circle);
            }
        }
        else{//click any day

            //set allDay Not Select
            commonUtil.setBackgroundBitmap(dayViews.get(0), R.drawable.mbb_able_circle);
            dayViews.get(0).setTag(0);

            //select one day
            if(value == 0){
                v.setTag(1);
                commonUtil.setBackgroundBitmap(v, R.drawable.mbb_able_circle_c);
                boolean allIsSelect = true;
                // Checks days 1 to 7. Once any day is found off, allIsSelect stays false for the
                // rest of the loop.
                for(int i=1; i<dayViews.size(); i++){
                    value = (Integer)dayViews.get(i).getTag();
                    if(value != 1 || allIsSelect == false){
                        //not select
                        LogUtils.i(adapter.tag, value+"allischoice__" + allIsSelect);
                        allIsSelect = false;
                    }
                }
                LogUtils.i(adapter.tag, "allischoice__" + allIsSelect);
                // When a tap completes the week, the seven single selections collapse into the
                // all-days icon. For example, with days 1 to 6 on, tapping day 7 leaves only
                // all-days on, and the CSV becomes "1,2,3,4,5,6,7".
                if(allIsSelect){
                    //select all day to set allDay Selected
                    commonUtil.setBackgroundBitmap(dayViews.get(0), R.drawable.mbb_able_circle_c);
                    dayViews.get(0).setTag(1);

                    for(int i=1; i<dayViews.size(); i++){
                        commonUtil.setBackgroundBitmap(dayViews.get(i), R.drawable.mbb_able_circle);
                        dayViews.get(i).setTag(0);
                    }
                }

            }else { //not
                // Tapping a day that is already on just turns it off. All-days was cleared above
                // and stays off.
                v.setTag(0);
                commonUtil.setBackgroundBitmap(v, R.drawable.mbb_able_circle);
            }
        }

        // The text is rebuilt from the tags after every tap, through the adapter's locale-aware
        // describeDays.
        availabilityText.setText(adapter.describeDays(selectedDaysCsv()));
    }

    /**
     * Turns the tags back into the availability CSV. All-days on gives "1,2,3,4,5,6,7". Otherwise
     * the indexes of the days that are on are listed in ascending order, so days 2 and 5 give
     * "2,5", and no selection gives an empty string.
     */
    final String selectedDaysCsv(){
        String str = "";
        int value = (Integer)dayViews.get(0).getTag();
        if(value==1) str = "1,2,3,4,5,6,7";
        else{

            for(int i=1; i<dayViews.size(); i++){
                value = (Integer)dayViews.get(i).getTag();
                if(value == 1){
                    // An empty str marks the first day found, so no comma is written before it.
                    if(str.trim().length() == 0) str = i+"";
                    else str = str + "," + i;
                }
            }
        }
        LogUtils.i(adapter.tag, "resule___" + str);
        return str;
    }


    /**
     * Paints the picker from an availability CSV such as "1,3". It only ever sets tags to 1, so
     * the caller must zero all eight tags first, as onBindViewHolder does.
     */
    public void refrashdate(String availability){
        int value = -1;
        // A null or empty string returns before any background is repainted.
        if(availability == null || availability.isEmpty() || availability.equals("")) return;
        String[] strPiece = availability.split(",");

        for(int i=0; i<dayViews.size(); i++){
            commonUtil.setBackgroundBitmap(dayViews.get(i), R.drawable.mbb_able_circle);
        }

        // Exactly seven pieces count as the whole week whatever they contain, and only the
        // all-days icon is marked.
        if(strPiece.length == 7){
            //select allDay
            commonUtil.setBackgroundBitmap(allDaysIcon, R.drawable.mbb_able_circle_c);
            allDaysIcon.setTag(1);
            return;
        }else{
            for(int i=0; i<strPiece.length; i++){
                // parseInt throws NumberFormatException on a non-numeric piece or on one with
                // spaces such as " 2". Numbers outside 1 to 7 fall through the switch and mark
                // nothing.
                value = Integer.parseInt(strPiece[i]);
                switch(value){
                    case 1:
                        commonUtil.setBackgroundBitmap(dayIcon1, R.drawable.mbb_able_circle_c);
                        dayIcon1.setTag(1);
                        break;
                    case 2:
                        commonUtil.setBackgroundBitmap(dayIcon2, R.drawable.mbb_able_circle_c);
                        dayIcon2.setTag(1);
                        break;
                    case 3:
                        commonUtil.setBackgroundBitmap(dayIcon3, R.drawable.mbb_able_circle_c);
                        dayIcon3.setTag(1);
                        break;
                    case 4:
                        commonUtil.setBackgroundBitmap(dayIcon4, R.drawable.mbb_able_circle_c);
                        dayIcon4.setTag(1);
                        break;
                    case 5:
                        commonUtil.setBackgroundBitmap(dayIcon5, R.drawable.mbb_able_circle_c);
                        dayIcon5.setTag(1);
                        break;
                    case 6:
                        commonUtil.setBackgroundBitmap(dayIcon6, R.drawable.mbb_able_circle_c);
                        dayIcon6.setTag(1);
                        break;
                    case 7:
                        commonUtil.setBackgroundBitmap(dayIcon7, R.drawable.mbb_able_circle_c);
                        dayIcon7.setTag(1);
                        break;
                }
            }
        }
    }

}
