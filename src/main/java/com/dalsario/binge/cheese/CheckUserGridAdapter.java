/*
 * Adapter for a grid of users in which each cell shows one user's avatar and name. The avatar is
 * loaded through LoadPicUtil, either from its URL or as a default image. Views are recycled
 * through a holder kept in the view tag. The user object is attached to both the avatar and the
 * title view, so a click on either one carries that user.
 */
package com.dalsario.binge.cheese;
import com.dalsario.binge.api_util.ContentData$SubUser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.List;

public class CheckUserGridAdapter extends BaseAdapter {

    public CheckUserGridAdapter(Fragment fragment,
                                List<ContentData$SubUser> users) {
        this.fragment = fragment;
        this.users = users;
        this.inflater = (LayoutInflater) BellaTixApplication.getInstance()
                .getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Screen width is copied once at construction, so later size changes are not picked up.
        this.screenWidth = BellaTixApplication.getInstance().screen_w;
    }

    private List<ContentData$SubUser> users;
    private Fragment fragment;
    private LayoutInflater inflater;
    int screenWidth;

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero cells.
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
        // A holder is built only when a new view is inflated. Recycled views keep their holder,
        // including the position it was first created with.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.checkusergriditem, null);
            CheckUserGridHolder holder = new CheckUserGridHolder(this,
                    convertView, position);
            convertView.setTag(holder);
        }

        CheckUserGridHolder holder = (CheckUserGridHolder) convertView.getTag();
        ContentData$SubUser user = users.get(position);
        String userAvatar = user.iUserAvatar;

        // Avatar strings of five characters or fewer, including the empty string, fall back to the
        // default drawable. For example, "" loads img_default instead of a URL.
        if (userAvatar != null && userAvatar.length() > 5) {
            LoadPicUtil.loadByUrl(fragment, userAvatar)
                    .into(holder.avatarImage);

        } else {
            LoadPicUtil.loadByResourceId(fragment)
                    .load(R.drawable.img_default).into(holder.avatarImage);
        }

        holder.titleText.setText(user.iUserName);
        holder.avatarImage.setTag(R.id.check_people_header_image, user);
        holder.titleText.setTag(R.id.check_people_header_image, user);
        return convertView;
    }

    /**
     * One click listener is created per adapter, and it is given the adapter itself.
     */
    View.OnClickListener clickListener = new CheckUserGridClickListener(this);
}
