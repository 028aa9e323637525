/*
 * Holds the avatar and name views of one cell in the liker grid and sizes them from the adapter's
 * screen width, scaled against a 320-unit reference width. The avatar uses the adapter's shared
 * click listener, which reads the user from the view's tag.
 */
package com.dalsario.binge.food;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class FoodFollowGridViewHolder {
	final FoodFollowGridAdapter adapter;
    ImageView avatarView;
    TextView nameView;

    public FoodFollowGridViewHolder(FoodFollowGridAdapter adapter, View convertView) {
    	this.adapter = adapter;
        avatarView = (ImageView) convertView.findViewById(R.id.user_pic);
        nameView = (TextView) convertView.findViewById(R.id.user_name);
		View root = convertView.findViewById(R.id.root);
		root.setPadding(0, Util_ui.getInstance().dip2px(3.0F), 0, 0);
		
		// Each cell is 58 by 68 units out of 320; for example, a screenWidth of 640 gives a 116 by
		// 136 px cell.
		int rootWidth = adapter.screenWidth * 58 / 320;
		int rootHeight = adapter.screenWidth * 68 / 320;
		Util_ui.getInstance().modifyViewWidthHeight(root, rootWidth, rootHeight);
		
		// The avatar is square: 46.5 * 640 / 320 = 93 px on a 640 px screen.
		int w = (int) (46.5 * adapter.screenWidth / 320);
		Util_ui.getInstance().modifyViewWidthHeight(avatarView, w, w);
		// The name label takes the height left below the avatar: 136 - 93 = 43 px at 640 wide.
		Util_ui.getInstance().modifyViewWidthHeight(nameView, w, (rootHeight - w));
		avatarView.setOnClickListener(adapter.itemClickListener);

		nameView.setPadding(0, 0, 0, 0);
		int textSize = Util_ui.getInstance().getTextSizeWithPix(28, adapter.screenWidth);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
    
}
