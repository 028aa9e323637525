/*
 * Builds a home panel of tappable rows. Each row has a scaled background image, an icon and an
 * auto-resizing label, plus two vertical bar images and a locale-specific header icon.
 * onCreateView inflates the layout and calls initViews, which sizes every view from screen_w, sets
 * its bitmap background and attaches one shared click listener to six rows. onDestroyView releases
 * the bitmaps of a fixed list of views and then cleans up the hierarchy, so the bitmaps live only
 * as long as the view does.
 */
package com.dalsario.binge.rhshome;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsario.binge.R;
import com.dalsario.binge.Container.BaseFragment;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

public class DoSomethingFragment extends BaseFragment {
    private View rootView;
    /**
     * This one instance is attached to six row views in initViews.
     */
    private View.OnClickListener clickListener = new DoSomethingClickListener(this);

    public static DoSomethingFragment getInstance() {
        return new DoSomethingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes a label naming this lifecycle point to commonUtil.getMemoryInfo.
        commonUtil.getMemoryInfo("DoSomethingFragment onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dosomething_fragment, container, false);
        // The root background is set before initViews, so the root is among the bitmaps recycled
        // in onDestroyView.
        commonUtil.setBackgroundBitmap(rootView, R.drawable.background_app_red);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The bitmaps are tied to the view, so they are released when the view is torn down even
        // if the fragment instance survives. Each listed view is recycled first, then the root,
        // and cleanup runs last.
        super.onDestroyView();
        int vId[] = {R.id.dosomething_fragment_item_1over1_layout_row1,
                R.id.dosomething_fragment_item_iza_icon,
                R.id.dosomething_fragment_item_1over1_layout_icon1,
                R.id.dosomething_fragment_item_1over1_layout_row2,
                R.id.dosomething_fragment_item_1over1_layout_row3,
                R.id.dosomething_fragment_item_1over1_layout_icon2,
                R.id.dosomething_fragment_item_1over2_layout_row1,
                R.id.dosomething_fragment_item_1over2_layout_column_row2,
                R.id.dosomething_fragment_item_1over2_layout_icon1,
                R.id.dosomething_fragment_item_1over2_layout_row2,
                R.id.dosomething_fragment_item_1over2_layout_row3,
                R.id.dosomething_fragment_item_1over2_layout_icon2,
                R.id.dosomething_fragment_item_2over1_layout_row2,
                R.id.dosomething_fragment_item_2over1_layout_row3,
                R.id.dosomething_fragment_item_2over1_layout_icon2};
        for (int viewId : vId) {
            commonUtil.recycleViewBitmap(rootView.findViewById(viewId));
        }
        commonUtil.recycleViewBitmap(rootView);
        commonUtil.cleanup(rootView);

    }

    /**
     * Each row follows the same steps. Find the view, size it with adapterView against screen_w,
     * give it a bitmap background, and attach clickListener where it should be tappable. Label
     * sizes, margins and shadows are applied together near the end.
     */
    private void initViews() {
        View oneOverOneLayout = rootView.findViewById(R.id.dosomething_fragment_item_1over1_layout_row1);
        Util_ui.getInstance().adapterView(oneOverOneLayout, screen_w, 320, 62);
        commonUtil.setBackgroundBitmap(oneOverOneLayout, R.drawable.background_tan_small);
        oneOverOneLayout.setOnClickListener(clickListener);

        ImageView oneOverOneLayoutIcon1 = (ImageView) rootView.findViewById(R.id.dosomething_fragment_item_1over1_layout_icon1);
        Util_ui.getInstance().adapterView(oneOverOneLayoutIcon1, screen_w, 40, 40);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutIcon1, R.drawable.icon_calendar);
        // Margins scale from a 320 base with integer division. For example, screen_w 720 gives
        // 14*720/320 = 31 (31.5 truncated) and 4*720/320 = 9.
        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutIcon1, -1, 14 * screen_w / 320, 4 * screen_w / 320, -1);

        View oneOverOneLayoutBg2 = rootView.findViewById(R.id.dosomething_fragment_item_1over1_layout_row2);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutBg2, R.drawable.background_dosomething_oneoverone_bg2);
        // The background is set before the size here; other rows in this method set the size
        // first.
        Util_ui.getInstance().adapterView(oneOverOneLayoutBg2, screen_w, 320, 68);

        View oneOverOneLayoutBg3 = rootView.findViewById(R.id.dosomething_fragment_item_1over1_layout_row3);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutBg3, R.drawable.background_dosomething_oneoverone_bg3);
        Util_ui.getInstance().adapterView(oneOverOneLayoutBg3, screen_w, 230, 61);

        ImageView oneOverOneLayoutIcon2 = (ImageView) rootView.findViewById(R.id.dosomething_fragment_item_1over1_layout_icon2);
        Util_ui.getInstance().adapterView(oneOverOneLayoutIcon2, screen_w, 36, 34);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutIcon2, R.drawable.icon_job);

        // The label is only looked up here. Its size, text size, margin and shadow are set in the
        // grouped steps below.
        AutoResizeTextView oneOverOneLayoutIcon3 = (AutoResizeTextView) rootView.findViewById(R.id.dosomething_fragment_item_1over1_layout_icon3);
        oneOverOneLayoutBg2.setOnClickListener(clickListener);


        // From here on the same row pattern repeats for the 1over2, 2over1 and column layouts.
        // Each has a 320x68 clickable row with the bg2 image, a 230x61 row with the bg3 image, an
        // icon and a label, even though the variable names keep the oneOverOne prefix.
        View oneOverOneLayoutBg5 = rootView.findViewById(R.id.dosomething_fragment_item_1over2_layout_row2);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutBg5, R.drawable.background_dosomething_oneoverone_bg2);
        Util_ui.getInstance().adapterView(oneOverOneLayoutBg5, screen_w, 320, 68);

        View oneOverOneLayoutBg6 = rootView.findViewById(R.id.dosomething_fragment_item_1over2_layout_row3);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutBg6, R.drawable.background_dosomething_oneoverone_bg3);
        Util_ui.getInstance().adapterView(oneOverOneLayoutBg6, screen_w, 230, 61);

        ImageView oneOverOneLayoutImageView4 = (ImageView) rootView.findViewById(R.id.dosomething_fragment_item_1over2_layout_icon2);
        Util_ui.getInstance().adapterView(oneOverOneLayoutImageView4, screen_w, 36, 32);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutImageView4, R.drawable.icon_money);

        AutoResizeTextView oneOverOneLayoutTextView2 = (AutoResizeTextView) rootView.findViewById(R.id.dosomething_fragment_item_1over2_layout_icon3);
        oneOverOneLayoutBg5.setOnClickListener(clickListener);

        View oneOverOneLayoutBg8 = rootView.findViewById(R.id.dosomething_fragment_item_2over1_layout_row2);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutBg8, R.drawable.background_dosomething_oneoverone_bg2);
        Util_ui.getInstance().adapterView(oneOverOneLayoutBg8, screen_w, 320, 68);

        View oneOverOneLayoutBg9 = rootView.findViewById(R.id.dosomething_fragment_item_2over1_layout_row3);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutBg9, R.drawable.background_dosomething_oneoverone_bg3);
        Util_ui.getInstance().adapterView(oneOverOneLayoutBg9, screen_w, 230, 61);

        ImageView oneOverOneLayoutIcon12 = (ImageView) rootView.findViewById(R.id.dosomething_fragment_item_2over1_layout_icon2);
        Util_ui.getInstance().adapterView(oneOverOneLayoutIcon12, screen_w, 36, 32);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutIcon12, R.drawable.icon_job_league);

        AutoResizeTextView oneOverOneLayoutTextView13 = (AutoResizeTextView) rootView.findViewById(R.id.dosomething_fragment_item_2over1_layout_icon3);
        oneOverOneLayoutBg8.setOnClickListener(clickListener);

        // This row uses the 1over1 column ids rather than the 1over1 row ids used above.
        View oneOverOneLayoutBg11 = rootView.findViewById(R.id.dosomething_fragment_item_1over1_layout_column_row1);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutBg11, R.drawable.background_dosomething_oneoverone_bg2);
        Util_ui.getInstance().adapterView(oneOverOneLayoutBg11, screen_w, 320, 68);

        View oneOverOneLayoutBg12 = rootView.findViewById(R.id.dosomething_fragment_item_1over1_layout_column_row2);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutBg12, R.drawable.background_dosomething_oneoverone_bg3);
        Util_ui.getInstance().adapterView(oneOverOneLayoutBg12, screen_w, 230, 61);

        ImageView oneOverOneLayoutIcon22 = (ImageView) rootView.findViewById(R.id.dosomething_fragment_item_1over1_layout_column_icon1);
        Util_ui.getInstance().adapterView(oneOverOneLayoutIcon22, screen_w, 36, 34);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutIcon22, R.drawable.icon_map_marker);

        AutoResizeTextView oneOverOneLayoutTextView23 = (AutoResizeTextView) rootView.findViewById(R.id.dosomething_fragment_item_1over1_layout_column2);
        oneOverOneLayoutBg11.setOnClickListener(clickListener);

        View oneOverOneLayoutBg14 = rootView.findViewById(R.id.dosomething_fragment_item_1over2_layout_row1);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutBg14, R.drawable.background_dosomething_oneoverone_bg2);
        Util_ui.getInstance().adapterView(oneOverOneLayoutBg14, screen_w, 320, 68);

        View oneOverOneLayoutBg15 = rootView.findViewById(R.id.dosomething_fragment_item_1over2_layout_column_row2);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutBg15, R.drawable.background_dosomething_oneoverone_bg3);
        Util_ui.getInstance().adapterView(oneOverOneLayoutBg15, screen_w, 230, 61);

        ImageView oneOverOneLayoutIcon25 = (ImageView) rootView.findViewById(R.id.dosomething_fragment_item_1over2_layout_icon1);
        Util_ui.getInstance().adapterView(oneOverOneLayoutIcon25, screen_w, 36, 32);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutIcon25, R.drawable.icon_pen_nip);

        AutoResizeTextView oneOverOneLayoutTextView26 = (AutoResizeTextView) rootView.findViewById(R.id.dosomething_fragment_item_1over2_layout_column2);
        oneOverOneLayoutBg14.setOnClickListener(clickListener);

        // Computed once and passed as the first margin argument to five row icons. For example,
        // screen_w 720 gives 7*720/320 = 15 (15.75 truncated).
        int Margin = 7 * screen_w / 320;
        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutIcon2, Margin, -1, -1, -1);
        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutImageView4, Margin, -1, -1, -1);
        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutIcon12, Margin, -1, -1, -1);
        // This icon also gets a second margin of 19*screen_w/320, which is 42 px for screen_w 720.
        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutIcon22, Margin, 19 * screen_w / 320, -1, -1);
        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutIcon25, Margin, -1, -1, -1);

        View oneOverOneLayoutIcon8 = rootView.findViewById(R.id.dosomething_fragment_item_column_icon_1);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutIcon8, R.drawable.dosomething_fragment_item_verticalbar_icon_bg1);
        // Both vertical bar images get the same base size, 20x322, and the same 13*screen_w/320
        // margin.
        Util_ui.getInstance().adapterView(oneOverOneLayoutIcon8, screen_w, 20, 322);
        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutIcon8, -1, 13 * screen_w / 320, -1, -1);

        View oneOverOneLayoutIcon9 = rootView.findViewById(R.id.dosomething_fragment_item_column_icon_2);
        commonUtil.setBackgroundBitmap(oneOverOneLayoutIcon9, R.drawable.dosomething_fragment_item_verticalbar_icon_bg2);
        Util_ui.getInstance().adapterView(oneOverOneLayoutIcon9, screen_w, 20, 322);
        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutIcon9, -1, 13 * screen_w / 320, -1, -1);

        Util_ui.getInstance().adapterView(oneOverOneLayoutIcon3, screen_w, 188, 32);
        Util_ui.getInstance().adapterView(oneOverOneLayoutTextView2, screen_w, 188, 32);
        Util_ui.getInstance().adapterView(oneOverOneLayoutTextView13, screen_w, 188, 32);
        Util_ui.getInstance().adapterView(oneOverOneLayoutTextView23, screen_w, 188, 32);
        Util_ui.getInstance().adapterView(oneOverOneLayoutTextView26, screen_w, 188, 32);

        // The text size is converted once from base 48 and applied to all five labels in raw
        // pixels, so they always match.
        int size = Util_ui.getInstance().getTextSizeWithPix(48, screen_w);
        oneOverOneLayoutIcon3.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        oneOverOneLayoutTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        oneOverOneLayoutTextView13.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        oneOverOneLayoutTextView23.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        oneOverOneLayoutTextView26.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);


        // Uses the same formula as Margin above, so it has the same value.
        int rightMargin = 7 * screen_w / 320;


        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutIcon3, rightMargin, -1, -1, -1);
        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutTextView2, rightMargin, -1, -1, -1);
        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutTextView13, rightMargin, -1, -1, -1);
        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutTextView23, rightMargin, -1, -1, -1);
        Util_ui.getInstance().modifyViewMargin(oneOverOneLayoutTextView26, rightMargin, -1, -1, -1);

        // Gives each label the same shadow: radius 5, shifted 5 px down, in the #ECDBCB color.
        oneOverOneLayoutIcon3.setShadowLayer(5, 0, 5, Color.parseColor("#ECDBCB"));
        oneOverOneLayoutTextView2.setShadowLayer(5, 0, 5, Color.parseColor("#ECDBCB"));
        oneOverOneLayoutTextView13.setShadowLayer(5, 0, 5, Color.parseColor("#ECDBCB"));
        oneOverOneLayoutTextView23.setShadowLayer(5, 0, 5, Color.parseColor("#ECDBCB"));
        oneOverOneLayoutTextView26.setShadowLayer(5, 0, 5, Color.parseColor("#ECDBCB"));


        ImageView icon = (ImageView) rootView.findViewById(R.id.dosomething_fragment_item_iza_icon);
        Util_ui.getInstance().adapterView(icon, screen_w, 104, 27);
        Util_ui.getInstance().modifyViewMargin(icon, -1, 21 * screen_w / 320, 4 * screen_w / 320, -1);

        // Only the header icon's image depends on locale; its size and margins are the same either
        // way.
        if (Util_ui.getInstance().localeIsCN()) {
            commonUtil.setBackgroundBitmap(icon, R.drawable.dosomething_fragment_item_iza_zh);
        } else {
            commonUtil.setBackgroundBitmap(icon, R.drawable.dosomething_fragment_item_iza_en);

        }


    }


}
