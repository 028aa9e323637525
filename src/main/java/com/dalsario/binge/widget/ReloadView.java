/*
 * Error panel with an icon, a title, a message and a retry button, inflated into this
 * RelativeLayout and sized from screen_w in 320-wide design units. The retry button's touches go
 * to a ReloadViewTouchListener built with this view, and the callback is supplied through
 * setReloadInterface. recycleAndCleanUp releases the button's bitmap and then passes the whole
 * view to commonUtil.cleanup.
 */
package com.dalsario.binge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;

public class ReloadView extends RelativeLayout {
    private Context context;
    /**
     * Package-visible, and null until setReloadInterface is called.
     */
    ReloadInterface reloadInterface;
    Button retryButton;
    private int screenWidth;

    public ReloadView(Context context) {
        this(context, null);
    }

    public ReloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(this.context, R.layout.reload_exception_view, this);
        screenWidth = BellaTixApplication.getInstance().screen_w;
        initViews();
    }

    /**
     * Minimum height is 220/320 of the screen width, e.g. 440 on a 640 screen. Title and message
     * sizes come from Util_ui with 45 and 40, and the button shares the message size.
     */
    private void initViews() {
        View contentLayout = findViewById(R.id.reload_exception_layout);
        contentLayout.setMinimumHeight((screenWidth * 220) / 320);

        ImageView topIcon = (ImageView) findViewById(R.id.exception_top_icon);
        commonUtil.setBackgroundBitmap(topIcon, R.drawable.top_icon_disappoint);
        Util_ui.getInstance().adapterView(topIcon, screenWidth, 142, 142);

        TextView title = (TextView) findViewById(R.id.exception_title_tv);
        TextView message = (TextView) findViewById(R.id.exception_message_tv);
        retryButton = (Button) findViewById(R.id.exception_button);

        Util_ui.getInstance().adapterView(retryButton, screenWidth, 112, 36);
        commonUtil.setBackgroundBitmap(retryButton, R.drawable.ck_bg_out);
        Util_ui.getInstance().modifyViewMargin(retryButton, -1, (screenWidth * 10) / 320, -1, -1);

        int titleSize = Util_ui.getInstance().getTextSizeWithPix(45, screenWidth);
        int contentSize = Util_ui.getInstance().getTextSizeWithPix(40, screenWidth);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        retryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);

        retryButton.setOnTouchListener(new ReloadViewTouchListener(this));
    }

    public void recycleAndCleanUp() {
        View retryButton = findViewById(R.id.exception_button);
        commonUtil.recycleViewBitmap(retryButton);
        commonUtil.cleanup(this);
    }

    public void setReloadInterface(ReloadInterface reloadInterface) {
        this.reloadInterface = reloadInterface;
    }

    public interface ReloadInterface {
        void reloadIntent();
    }
}
