/*
 * Holds and sizes the subviews of one row for MyeatsSelectAdapter. Text sizes scale with the
 * adapter's screenWidth, and view sizes scale with its itemHeight. The detail button opens the
 * food shown in the row.
 */
package com.dalsario.binge.myEats;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.thirdpartylibrary.AutoResizeTextView;
import com.dalsario.binge.util.Util_ui;

class MyeatsSelectViewHolder {
		
		final MyeatsSelectAdapter adapter;
		
		 /**
		  * The adapter's screenWidth and itemHeight must be set before a holder is built, because
		  * every size is derived from them.
		  */
		 public MyeatsSelectViewHolder(MyeatsSelectAdapter adapter,View row) {
			 this.adapter = adapter;
			 commonUtil.setBackgroundBitmap(row,R.drawable.list_row_bg);
			 photoView = (ImageView) row.findViewById(R.id.zjl_grid_item_imageView);
			 primaryText = (TextView) row.findViewById(R.id.zjl_grid_item_primary_text);
			 secondaryText = (TextView) row.findViewById(R.id.zjl_grid_item_secondary_text);
			 nameText = (AutoResizeTextView) row.findViewById(R.id.zjl_grid_item_name);
			 // Base sizes 42 and 33 are converted for the current screen width; the name text
			 // reuses the secondary size.
			 int primar_size = (int)Util_ui.getInstance().getTextSizeWithPix(42,adapter.screenWidth);
			 int secondar_size = (int)Util_ui.getInstance().getTextSizeWithPix(33,adapter.screenWidth);
			 primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, primar_size);
			 secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondar_size);
			 nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondar_size);
			 // The photo is a square of 0.6 × itemHeight; for itemHeight 200 it becomes 120 × 120
			 // and is centre-cropped.
			 int item_Width = (int) (adapter.itemHeight*0.6);
			 int item_Height = (int) (adapter.itemHeight*0.6);
			 Util_ui.getInstance().modifyViewWidthHeight(photoView, item_Width,item_Height);
			 photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			 int secondar_Height = item_Height;
			 // The frame takes a third of the screen width at the photo's height; for a 1080-pixel
			 // screen and itemHeight 200 it is 360 × 120.
			 int secondar_Width = adapter.screenWidth/3;
			 View secondar_frame = row.findViewById(R.id.zjl_grid_item_frame);
			 Util_ui.getInstance().modifyViewWidthHeight(secondar_frame, secondar_Width,secondar_Height);
			 // The detail button spans the full width at 0.8 × itemHeight, which is 160 for
			 // itemHeight 200.
			 item_Height = (int) (adapter.itemHeight*0.8);
			 item_Width = ViewGroup.LayoutParams.MATCH_PARENT;
			 detailButton = (ImageView) row.findViewById(R.id.zjl_grid_item_detailbtn);
			 Util_ui.getInstance().modifyViewWidthHeight(detailButton, item_Width,item_Height);
			 detailButton.setOnClickListener(new FoodItemClickListener(this));
			 detailButton.setBackgroundResource(R.drawable.list_row_detailbtn_bg);
           }
		 
		 /**
		  * The fields are declared after the constructor but have no initializers, so the values
		  * assigned in the constructor stand.
		  */
		 ImageView photoView;
         TextView primaryText;
         TextView secondaryText;
         AutoResizeTextView nameText;
         ImageView detailButton;
     }
