/*
 * Holds the views of one comment row and sizes them once from the adapter's screenWidth and
 * contentWidth when the row is first inflated. It also attaches the row's click listeners: the
 * avatar opens a profile, and taps on the text layout are forwarded to the comment text, whose
 * listener starts a reply. Those listeners read the bound comment from view tags that
 * CommentAdapter.getView updates, so the holder keeps no per-item data.
 */
package com.dalsario.binge.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.MyEmojiconTextView;

class CommentHolder {
	 TextView nameText;
	 MyEmojiconTextView commentText;
	 TextView dateText;
	 ImageView avatarView;
	 ImageView badgeView;
	 final CommentAdapter adapter;
	public CommentHolder(final CommentAdapter cAdapter,View convertView,int position) {
		adapter=cAdapter;
		nameText = (TextView) convertView.findViewById(R.id.comment_item_nameText);
		commentText = (MyEmojiconTextView) convertView.findViewById(R.id.comment_item_info);
		commentText.setHandleLinkMovement(true);
		dateText = (TextView) convertView.findViewById(R.id.comment_item_date);
		avatarView = (ImageView) convertView.findViewById(R.id.comment_avatar_id);
		badgeView = (ImageView) convertView.findViewById(R.id.login_badge);
		commonUtil.setBackgroundBitmap(badgeView, R.drawable.deals_resto_chalk);
		
		// For example, contentWidth 100 gives an 80 by 80 pixel avatar. Margins use integer
		// division, so screenWidth 640 gives 5*640/320 = 10 pixels and 360 gives 1800/320 = 5.
		int avatarWidth = (int) (cAdapter.contentWidth * 0.8);
		int avatarMargin = (5 * cAdapter.screenWidth / 320);
		Util_ui.getInstance().modifyViewWidthHeight(avatarView, avatarWidth,avatarWidth);
		Util_ui.getInstance().modifyViewMargin(avatarView, avatarMargin, avatarMargin, avatarMargin, avatarMargin);
		
		Util_ui.getInstance().adapterView(dateText, cAdapter.screenWidth, 70, -1);
		Util_ui.getInstance().adapterView(badgeView, cAdapter.screenWidth, 52, 14);
		Util_ui.getInstance().modifyViewMargin(badgeView, -1, -1, -1, 5 * cAdapter.screenWidth / 320);
		
		dateText.setTextColor(Color.WHITE);
	
		// The comment body reuses the name size, so both scale together with screen width.
		int nameFontSize = Util_ui.getInstance().getTextSizeWithPix(42, cAdapter.screenWidth);
		int dateFontSize = Util_ui.getInstance().getTextSizeWithPix(28, cAdapter.screenWidth);
		
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameFontSize);
		commentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameFontSize);
		dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateFontSize);
		
		avatarView.setOnClickListener(new AvatarClickListener(this));
		
		commentText.setMinHeight((int) (cAdapter.contentWidth * 0.6));
		
		// The surrounding text layout forwards its taps to commentText, so a tap anywhere in it
		// triggers the same reply handling.
		convertView.findViewById(R.id.comment_item_textLayout).setOnClickListener(new TextClickListener(this));
		
		commentText.setOnClickListener(new ReplyClickListener(this));
	}

	
	
	
	
}
