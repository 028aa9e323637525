/*
 * Adapter that lays users out as list rows, each row holding a small grid of up to columns users.
 * getView inflates or reuses a row, and bindPage copies that row's slice of users into a fresh
 * CheckUserGridAdapter. getCount decides how many rows exist and adds empty rows to fill part of
 * the screen height.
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

import java.util.ArrayList;

public class CheckUserListAdapter extends BaseAdapter {
    private Fragment fragment;
    private ArrayList<ContentData$SubUser> users;
    private LayoutInflater inflater;
    int screenWidth;
    private int screenHeight;
    int columns;

    public CheckUserListAdapter(Fragment fragment,
                                ArrayList<ContentData$SubUser> users) {
        // Three users per row; both getCount and bindPage index users by this value.
        this.columns = 3;
        this.screenWidth = BellaTixApplication.getInstance().screen_w;
        this.screenHeight = BellaTixApplication.getInstance().screen_h;
        this.users = users;
        this.fragment = fragment;
        this.inflater = (LayoutInflater) BellaTixApplication.getInstance()
                .getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // fills one row's grid with up to "columns" users
    private void bindPage(final int position, View view, ViewGroup parent,
                          int startIndex, CheckUserListHolder holder) {
        // With no users, or with a row index past the list size, the row's grid gets an empty
        // adapter.
        if (users == null || position > users.size()) {
            holder.gridView.setAdapter(new CheckUserGridAdapter(fragment,
                    new ArrayList<ContentData$SubUser>()));
            return;
        }
        ArrayList<ContentData$SubUser> lineUsers = new ArrayList<ContentData$SubUser>();
        // Row 2 with three columns takes users 6, 7 and 8, and the loop stops early at the end of
        // the list. A padding row that starts past the last user therefore gets an empty list.
        for (int i = 0; i < columns
                && columns * position + i < users.size(); i++) {
            lineUsers.add(users.get(columns * position + i));

        }
        CheckUserGridAdapter adapter = new CheckUserGridAdapter(fragment,
                lineUsers);
        holder.gridView.setAdapter(adapter);

    }

    @Override
    public int getCount() {
        // enough rows to fill 65% of the screen height, more if there are more users
        int wScreenCount = (int) ((screenHeight * 0.65) / (screenWidth * 80 / 320));
        // Worked example with height 1920 and width 1080: the divisor is 1080*80/320 = 270, and
        // 1248.0/270 truncates to 4. The remainder of 168 is above zero, so the result is 5 rows.
        if ((screenHeight * 0.65) % (screenWidth * 80 / 320) > 0) {
            wScreenCount++;
        }
        // Beyond that, the row count follows the users. For example, 20 users in 3 columns exceed
        // 15, so the count is 20/3 = 6 plus 1 for the remainder, giving 7 rows.
        if (users != null && users.size() > columns * wScreenCount) {
            wScreenCount = users.size() / columns;
            if (users.size() % columns > 0)
                wScreenCount = wScreenCount + 1;
        }

        return wScreenCount;
    }

    @Override
    public ContentData$SubUser getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int startIndex = position * columns;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.checkuserlistitem, null);
            CheckUserListHolder holder = new CheckUserListHolder(this,
                    convertView);
            convertView.setTag(holder);
        }

        bindPage(position, convertView, parent, startIndex,
                (CheckUserListHolder) convertView.getTag());
        return convertView;
    }

}
