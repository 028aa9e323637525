/*
 * Shows a list of users as rows of four cards. appendToList owns the backing list, getCount turns
 * its size into a row count, and getView binds the four users starting at position*4 into a
 * recycled row whose MsgFoodiesCellHolder sits in the view tag. Each card is tagged with its user
 * so the click listener can hand it to the selection callback.
 */
package com.dalsario.binge.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$followUser;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgFoodiesListAdapter extends BaseAdapter
{
  private ArrayList<ContentData$followUser> items;
  private LayoutInflater inflater;
  private Fragment fragment;
  /**
   * Read from the application's screen_w and used by the holder to size every card.
   */
  int screenWidth;
  MsgFoodiesListAdapter$msgUserSelectedInterface listener;
  
  public MsgFoodiesListAdapter(ArrayList<ContentData$followUser> list, Fragment fragment, MsgFoodiesListAdapter$msgUserSelectedInterface listener)
  {
    // Because items starts null, this call creates the list, so items is non-null for the
    // adapter's whole life.
    appendToList(list, true);
    this.fragment = fragment;
    this.listener = listener;
    
    this.screenWidth = BellaTixApplication.getInstance().screen_w;
    this.inflater = ((LayoutInflater)BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }
  
  /**
   * Replaces the content when clear is true and appends otherwise; a null list adds nothing, so
   * appendToList(null, true) empties the adapter.
   */
  public void appendToList(List<ContentData$followUser> list, boolean clear)
  {
    if (this.items == null) {
      this.items = new ArrayList<>();
    } else if (clear) {
      this.items.clear();
    }
    if (list != null) {
      this.items.addAll(list);
    }
  }
  
  @Override
  public int getCount()
  {
    int i = 0;
    if (this.items == null) {
      return 0;
    }
    // Rows are size/4 rounded up: 9 users give 2 + 1 = 3 rows, 8 give 2.
    i = this.items.size() / 4 ;
    if (this.items.size() % 4 > 0) {
      i += 1;
    }
    return i;
  }
  
  @Override
  public Object getItem(int position)
  {
    // Rows have no single item, so null is returned; positions serve as ids.
    return null;
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  @SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent)
  {
    MsgFoodiesCellHolder holder;
    // anchor is the first user index in the row; row 1 covers indices 4 to 7.
    int anchor = position * 4;
    if (view == null)
    {
      view = this.inflater.inflate(R.layout.item_msg_foodies, null);
      view.setTag(new MsgFoodiesCellHolder(this,view));
    }
    holder = (MsgFoodiesCellHolder)view.getTag();
    ContentData$followUser user;
    // Each block binds a card only when its index exists and hides it otherwise; with 9 users, row
    // 2 shows only the first card.
    if (anchor < this.items.size())
    {
      user = this.items.get(anchor);
      // The avatar URL is trimmed before the length test, so a blank string or one of five
      // characters or fewer falls back to the default icon.
      if ((user.iUserAvatar != null) && (user.iUserAvatar.trim().length() > 5)) {
        LoadPicUtil.loadByUrl(this.fragment, user.iUserAvatar).into(holder.firstAvatar);
      } else {
        LoadPicUtil.loadByResourceId(this.fragment).load(R.drawable.icon_timeline_user).into(holder.firstAvatar);
      }
      holder.firstName.setText(user.iUserName);
      // The user tag is what MsgFoodiesCellClickListener reads; a hidden card keeps its old tag
      // but cannot be tapped.
      holder.firstCell.setTag(user);
      holder.firstCell.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.firstCell.setVisibility(View.GONE);
    }
    if (anchor + 1 < this.items.size())
    {
      user = this.items.get(anchor + 1);
      if ((user.iUserAvatar != null) && (user.iUserAvatar.trim().length() > 5)) {
        LoadPicUtil.loadByUrl(this.fragment, user.iUserAvatar).into(holder.secondAvatar);
      } else {
        LoadPicUtil.loadByResourceId(this.fragment).load(R.drawable.icon_timeline_user).into(holder.secondAvatar);
      }
      holder.secondName.setText(user.iUserName);
      holder.secondCell.setTag(user);
      holder.secondCell.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.secondCell.setVisibility(View.GONE);
    }
    if (anchor + 2 < this.items.size())
    {
      user = this.items.get(anchor + 2);
      if ((user.iUserAvatar != null) && (user.iUserAvatar.trim().length() > 5)) {
        LoadPicUtil.loadByUrl(this.fragment, user.iUserAvatar).into(holder.thirdAvatar);
      } else {
        LoadPicUtil.loadByResourceId(this.fragment).load(R.drawable.icon_timeline_user).into(holder.thirdAvatar);
      }
      holder.thirdName.setText(user.iUserName);
      holder.thirdCell.setTag(user);
      holder.thirdCell.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.thirdCell.setVisibility(View.GONE);
    }
    if (anchor + 3 < this.items.size())
    {
      user = this.items.get(anchor + 3);
      if ((user.iUserAvatar != null) && (user.iUserAvatar.trim().length() > 5)) {
        LoadPicUtil.loadByUrl(this.fragment, user.iUserAvatar).into(holder.fourthAvatar);
      } else {
        LoadPicUtil.loadByResourceId(this.fragment).load(R.drawable.icon_timeline_user).into(holder.fourthAvatar);
      }
      holder.fourthName.setText(user.iUserName);
      holder.fourthCell.setTag(user);
      holder.fourthCell.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.fourthCell.setVisibility(View.GONE);
    }
    return view;
  }
}
