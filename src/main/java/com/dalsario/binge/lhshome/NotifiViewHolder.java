/*
 * Holds the four views of one notification row and styles them once, at creation. It sets fixed
 * colours for the time, title and content, puts a margin around the avatar, and scales view sizes
 * and text sizes from the adapter's screen width.
 */
package com.dalsario.binge.lhshome;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.MyEmojiconTextView;

class NotifiViewHolder {
	TextView titleText;
	MyEmojiconTextView contentText;
	TextView timeText;
	ImageView avatarImage;
	
	final NotifiAdapter adapter;

	public NotifiViewHolder(NotifiAdapter adapter , View view, int avatarSize) {
		this.adapter = adapter;
		titleText = (TextView) view.findViewById(R.id.lhsnoti_title);
		contentText = (MyEmojiconTextView) view.findViewById(R.id.lhsnoti_content);
		timeText = (TextView) view.findViewById(R.id.lhsnoti_time);
		avatarImage = (ImageView) view.findViewById(R.id.lhsnoti_avatar);

		timeText.setTextColor(Color.parseColor("#FF7F00"));
		titleText.setTextColor(Color.parseColor("#007FFF"));
		contentText.setTextColor(Color.WHITE);
		
		// Margins scale from 5 pixels on a 320-wide screen, with the multiply done first to keep
		// precision; for a 720-wide screen, 5*720/320 gives 11 after integer division.
		int margimM = 5*adapter.screenWidth/320;
		Util_ui.getInstance().modifyViewMargin(avatarImage, margimM, margimM, margimM, margimM);
		
		// The time view and the avatar get widths scaled from the screen width, and the avatar is
		// a scaled 50 by 50 square.
		Util_ui.getInstance().adapterView(timeText, adapter.screenWidth, 70, RelativeLayout.LayoutParams.MATCH_PARENT);
		Util_ui.getInstance().adapterView(avatarImage, adapter.screenWidth, 50, 50);
		
		// Util_ui derives each text size from a base value and the screen width, and the sizes are
		// applied in raw pixels so the system does not rescale them again.
		int sizeI = Util_ui.getInstance().getTextSizeWithPix(26, adapter.screenWidth);
		int sizeT = Util_ui.getInstance().getTextSizeWithPix(42, adapter.screenWidth);
		int sizeC = Util_ui.getInstance().getTextSizeWithPix(40, adapter.screenWidth);
		
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeI);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);
		contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeC);
	}
}
