/*
 * Builds and sizes the views of one user-card row holding four cards, each with an avatar, a name
 * and a hidden sub text. All sizes derive from the adapter's screen width and a 10 dp padding, and
 * every card shares one MsgFoodiesCellClickListener. MsgFoodiesListAdapter creates one holder per
 * inflated row and keeps it as the view's tag.
 */
package com.dalsario.binge.message;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

@SuppressLint("NewApi")
 class MsgFoodiesCellHolder
{
  View firstCell;
  ImageView firstAvatar;
  TextView firstName;
  private TextView firstSubText;
  View secondCell;
  ImageView secondAvatar;
  TextView secondName;
  private TextView secondSubText;
  View thirdCell;
  ImageView thirdAvatar;
  TextView thirdName;
  private TextView thirdSubText;
  View fourthCell;
  ImageView fourthAvatar;
  TextView fourthName;
  final MsgFoodiesListAdapter adapter;
  private TextView fourthSubText;
  private android.view.View.OnClickListener clickListener;
  
  @SuppressLint("NewApi")
public MsgFoodiesCellHolder(MsgFoodiesListAdapter adapter, View view)
  {
    this.adapter = adapter;
    this.clickListener = new MsgFoodiesCellClickListener(this);
    int padding = Util_ui.getInstance().dip2px(10.0F);
    // Multiplying before dividing keeps integer precision; at width 1080 the sub text height is
    // 9720/152 = 63.
    int subTextHeight = adapter.screenWidth * 9 / 152;
    // Content height is the card's share of width minus padding on both sides: with width 1080 and
    // a padding of 30 px, 42120/152 = 277, less 60, gives 217.
    int contentHeight = -padding - padding + adapter.screenWidth * 39 / 152;
    // The avatar takes 80% of content height, 173 in that case, and each name gets the remaining
    // 44 as its height while matching the avatar's width.
    int avatarSize = (int)(contentHeight * 0.8D);
    int textSize = Util_ui.getInstance().getTextSizeWithPix(30, adapter.screenWidth);
    this.firstCell = view.findViewById(R.id.msg_cardCell1);
    this.firstAvatar = ((ImageView)view.findViewById(R.id.msg_foodies_first_avatar));
    Util_ui.getInstance().modifyViewWidthHeight(this.firstAvatar, avatarSize, avatarSize);
    this.firstName = ((TextView)view.findViewById(R.id.msg_foodies_first_name));
    Util_ui.getInstance().modifyViewWidthHeight(this.firstName, avatarSize, contentHeight - avatarSize);
    this.firstSubText = ((TextView)view.findViewById(R.id.msg_foodies_first_subText));
    Util_ui.getInstance().modifyViewWidthHeight(this.firstSubText, -1, subTextHeight);
    // The char '\b' has value 8, which is View.GONE, so the sub text is hidden and takes no space.
    this.firstSubText.setVisibility('\b');
    this.firstName.setTextSize(0, textSize);
    this.secondCell = view.findViewById(R.id.msg_cardCell2);
    this.secondAvatar = ((ImageView)view.findViewById(R.id.msg_foodies_second_avatar));
    Util_ui.getInstance().modifyViewWidthHeight(this.secondAvatar, avatarSize, avatarSize);
    this.secondName = ((TextView)view.findViewById(R.id.msg_foodies_second_name));
    Util_ui.getInstance().modifyViewWidthHeight(this.secondName, avatarSize, contentHeight - avatarSize);
    this.secondSubText = ((TextView)view.findViewById(R.id.msg_foodies_second_subText));
    Util_ui.getInstance().modifyViewWidthHeight(this.secondSubText, -1, subTextHeight);
    this.secondSubText.setVisibility('\b');
    this.secondName.setTextSize(0, textSize);
    this.thirdCell = view.findViewById(R.id.msg_cardCell3);
    this.thirdAvatar = ((ImageView)view.findViewById(R.id.msg_foodies_third_avatar));
    Util_ui.getInstance().modifyViewWidthHeight(this.thirdAvatar, avatarSize, avatarSize);
    this.thirdName = ((TextView)view.findViewById(R.id.msg_foodies_third_name));
    Util_ui.getInstance().modifyViewWidthHeight(this.thirdName, avatarSize, contentHeight - avatarSize);
    this.thirdSubText = ((TextView)view.findViewById(R.id.msg_foodies_third_subText));
    Util_ui.getInstance().modifyViewWidthHeight(this.thirdSubText, -1, subTextHeight);
    this.thirdSubText.setVisibility('\b');
    this.thirdName.setTextSize(0, textSize);
    
      this.fourthCell = view.findViewById(R.id.msg_cardCell4);
      this.fourthAvatar = ((ImageView)view.findViewById(R.id.msg_foodies_fourth_avatar));
      Util_ui.getInstance().modifyViewWidthHeight(this.fourthAvatar, avatarSize, avatarSize);
      this.fourthName = ((TextView)view.findViewById(R.id.msg_foodies_fourth_name));
      Util_ui.getInstance().modifyViewWidthHeight(this.fourthName, avatarSize, contentHeight - avatarSize);
      this.fourthSubText = ((TextView)view.findViewById(R.id.msg_foodies_fourth_subText));
      Util_ui.getInstance().modifyViewWidthHeight(this.fourthSubText, -1, subTextHeight);
      this.fourthSubText.setVisibility('\b');
      this.fourthName.setTextSize(0, textSize);
      // The row itself gets AbsListView layout params of full width and 6/19 of it in height, 341
      // at width 1080.
      view.setLayoutParams(new AbsListView.LayoutParams(adapter.screenWidth, this.adapter.screenWidth * 6 / 19));
      // Each card is 65/320 of the width by 80/320, so 219 by 270 at width 1080.
      int cellWidth = this.adapter.screenWidth * 65 / 320;
      int cellHeight = this.adapter.screenWidth * 80 / 320;
      Util_ui.getInstance().modifyViewWidthHeight(this.firstCell, cellWidth, cellHeight);
      Util_ui.getInstance().modifyViewWidthHeight(this.secondCell, cellWidth, cellHeight);
      Util_ui.getInstance().modifyViewWidthHeight(this.thirdCell, cellWidth, cellHeight);
      Util_ui.getInstance().modifyViewWidthHeight(this.fourthCell, cellWidth, cellHeight);
      // The space left after four cards and two paddings is split by three: (1080 - 876 - 60) / 3
      // = 48 in the example; only the second card receives it, passed in two margin slots.
      int cellMargin = (adapter.screenWidth - cellWidth * 4 - padding - padding) / 3;
      Util_ui.getInstance().modifyViewMargin(this.secondCell, cellMargin, -1, cellMargin, -1);
      // Each card view, not its avatar or name, is the click target, matching the card ids the
      // listener checks.
      this.firstCell.setOnClickListener(this.clickListener);
      this.secondCell.setOnClickListener(this.clickListener);
      this.thirdCell.setOnClickListener(this.clickListener);
      
      this.fourthCell.setOnClickListener(this.clickListener);
    
  }
}
