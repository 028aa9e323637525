/*
 * Adapter for a grid of followed users, where each cell shows an avatar and a name cut to eight
 * characters. Cells are inflated once and reused. A `FoodFollowGridViewHolder`, built with this
 * adapter and kept in the cell's tag, holds the child views. `bindUser` fills those views for each
 * position, loading images through `LoadPicUtil` tied to the fragment.
 */
package com.dalsario.binge.food;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$SubUser;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.List;

public class FoodFollowGridAdapter extends BaseAdapter {
	private List<ContentData$SubUser> users;
	private LayoutInflater inflater;
	int screenWidth ;
	private Fragment frag;

	public FoodFollowGridAdapter(Fragment frag,List<ContentData$SubUser> users){
		this.frag = frag;
		this.users = users;
        inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        screenWidth = BellaTixApplication.getInstance().screen_w;


	}

    @Override
    public int getCount() {
        // A null list reports zero cells, so `getView` and `bindUser` are never asked for a
        // position in that case.
        return users == null ? 0 :users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A single `UserProfileClickListener` instance, built with this adapter, serves every cell.
     */
    View.OnClickListener itemClickListener = new UserProfileClickListener(this);

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created only when a cell is first inflated, and recycled cells reuse the one
		// already in their tag.
		if (convertView == null){
			  convertView = inflater.inflate(R.layout.layout_resto_user_grid_adapter_3b,null);
			  convertView.setTag(new FoodFollowGridViewHolder(this,convertView));
		}


		bindUser(position, (FoodFollowGridViewHolder) convertView.getTag());

		return convertView;
	}

    private void bindUser(int position, FoodFollowGridViewHolder holder) {
    	ContentData$SubUser user = null;
        if (users != null) {
            user = users.get(position);
		}


        // An avatar URL that is null or only whitespace falls back to the default avatar drawable.
        if (user.iUserAvatar != null && user.iUserAvatar.trim().length() > 0) {
            LoadPicUtil.loadByUrl(frag, user.iUserAvatar).into(holder.avatarView);
        } else {
            LoadPicUtil.loadByResourceId(frag).load(R.drawable.common_acquiesce_useravar).into(holder.avatarView);
        }

        // Keeps the bound user on the avatar view under user_pic, replacing any user left from
        // a recycled cell.
        holder.avatarView.setTag(R.id.user_pic, user);
        String name = user.iUserName;
        // Names longer than eight characters are cut, so "Alexandria" is shown as "Alexandr".
        if (name.length()>8) {
        	name = name.substring(0, 8);
		}

        holder.nameView.setText(name);
    }
}
