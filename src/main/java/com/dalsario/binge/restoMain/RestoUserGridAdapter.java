/*
 * Fills one grid row of users, with each cell showing an avatar and a name. getView either takes
 * the holder from a recycled view's tag or inflates a new cell and stores a holder on it, then
 * binds the user at that position. Avatars load through LoadPicUtil from the user's URL, or from a
 * default drawable. Each bound user is attached to both the avatar and name views under the
 * thanks_foodie tag key.
 */
package com.dalsario.binge.restoMain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$SubUser;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.List;

public class RestoUserGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<ContentData$SubUser> users;

	/**
	 * Read once from the application at construction, so later changes to screen_w are not picked
	 * up.
	 */
	int screenWidth ;

	OnClickListener clickListener = new UserGridClickListener(this);

	private Fragment fragment ;
	
	public RestoUserGridAdapter(Fragment fragment , List<ContentData$SubUser> users) {
		super();
		this.fragment = fragment;
		this.users = users;
		this.inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = BellaTixApplication.getInstance().screen_w;
	}

	@Override
	public int getCount() {
		// A null user list reports zero cells, so the grid asks for no views.
		return users == null ? 0 : users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserGridHolder holder = null;
		View ret = convertView;

		if (ret == null) {
			ret = inflater.inflate(R.layout.layout_resto_user_grid_adapter_3b, null);
			// The position is passed only when a cell is first inflated; a recycled cell reuses
			// its stored holder unchanged.
			holder = new UserGridHolder(this, ret, position);
			ret.setTag(holder);

		} else {
			holder = (UserGridHolder) ret.getTag();
		}

		// This lookup uses the current position, so the data is always rebound, even on recycled
		// cells.
		ContentData$SubUser user = users.get(position);
		
		
//------------------------------Avatar_View----------------------------------------
		String iUserAvatar = user.iUserAvatar;
		// A null avatar, or one of five characters or fewer, gets the default drawable instead of
		// a URL load.
		if ((iUserAvatar != null) && (iUserAvatar.length() > 5)) {
			LoadPicUtil.loadByUrl(fragment, iUserAvatar)
					.into(holder.avatarView);
		} else {
			LoadPicUtil.loadByResourceId(fragment)
					.load(R.drawable.common_acquiesce_useravar)
					.into(holder.avatarView);
		}
//--------------------------nameView--------------------------------------------------
         holder.nameView.setText(user.iUserName);
//--------------------------total setTag-----------------------------------------------
		holder.avatarView.setTag(R.id.thanks_foodie, user);
		// Both views carry the same user under the same key, so a handler on either view can
		// recover it from the tag.
		holder.nameView.setTag(R.id.thanks_foodie, user);

		return ret;
	}

}
