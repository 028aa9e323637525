/*
 * Holds the four views of one restaurant row for PostRestoAdpter and sizes them once, when the
 * holder is built: a square 50 dp image, a subtitle at least half that tall, and title and text
 * sizes scaled to the screen width.
 */
package com.dalsario.binge.post;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

//餐厅列表项
class RestoViewHolder{
    final PostRestoAdpter adapter;
    TextView titleView;
    TextView subtitleView;
    TextView detailView;
    ImageView imageView;

    public RestoViewHolder(PostRestoAdpter adapter, View view)
    {
        this.adapter = adapter;
        titleView = (TextView)view.findViewById(R.id.item_title);
        subtitleView = (TextView)view.findViewById(R.id.item_subtitle);
        detailView = (TextView)view.findViewById(R.id.item_detail);
        imageView = (ImageView)view.findViewById(R.id.item_image);
        // The image is forced square at 50 dp converted to pixels, and the subtitle's minimum
        // height is half that; where 50 dp is 150 px, the subtitle is at least 75 px tall.
        int imagePix = Util_ui.getInstance().dip2px(50.0F);
        Util_ui.getInstance().modifyViewWidthHeight(imageView, imagePix, imagePix);
        subtitleView.setMinHeight(imagePix / 2);
        int screen_w = BellaTixApplication.getInstance().screen_w;
        // The title uses base 40 and the detail and subtitle use 35, each passed with the screen
        // width to getTextSizeWithPix. The results are used as pixel sizes, hence COMPLEX_UNIT_PX
        // below.
        int title_id = Util_ui.getInstance().getTextSizeWithPix(40, screen_w);
        int text_id = Util_ui.getInstance().getTextSizeWithPix(35, screen_w);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_id);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_id);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_id);
    }
}
