/*
 * Lays out followed users in rows of three, with each row holding its own grid. Each row gets a
 * fresh `FoodFollowGridAdapter` over a slice of up to three users. `appendUser` and `removeUser`
 * change the shared list and call `notifyDataSetChanged`, so every visible row is rebuilt from the
 * new list.
 */
package com.dalsario.binge.food;
import com.dalsario.binge.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ContentData$SubUser;

import java.util.ArrayList;

public class FoodFollowListAdapter extends BaseAdapter { 
	private ArrayList<ContentData$SubUser> users;
	private LayoutInflater inflater;
	int itemsPerRow = 3;
	int screenWidth ;
	private Fragment fragment;

    public FoodFollowListAdapter(Fragment frag,ArrayList<ContentData$SubUser> users){
		this.fragment = frag;
		screenWidth = BellaTixApplication.getInstance().screen_w;
    	this.users = users;
		this.inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

    @Override
    public int getCount() {
    	//用户不足12个时默认显示5行
    	if (users != null && users.size() >= 12) {
			// With 12 or more users this is ceil(size / 3), for example 13 users gives 4 rows plus
			// 1 for the remainder, so 5 rows.
			int count = users.size() / itemsPerRow;
            if (users.size() % itemsPerRow > 0) count++;
            return count;
		}
    	return 5;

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
		// A recycled row is reused as is, and its holder comes from the tag set when it was first
		// inflated.
		View row = null;
        int startPosition = position * 3;
        if (convertView == null) {
        	//inflater设置row的预览,通过FoodFollowListViewHolder去绑定view
        	row = inflater.inflate(R.layout.layout_resto_user_list_adapter_3d, null);
           	row.setTag(new FoodFollowListViewHolder(this,row));
        } else {
        	row = convertView;
        }

        bindRow(position, row, parent, startPosition,(FoodFollowListViewHolder) row.getTag());

        return row;
	}

    private void bindRow(int position, View row, ViewGroup parent, int startPosition,FoodFollowListViewHolder holder) {
        //根据人数来显示reply用户身份图标
        if (users != null && position <= users.size()) {
        	ArrayList<ContentData$SubUser> userList = new ArrayList<>();
        	// Row n takes users 3n to 3n+2, so row 2 gets users 6, 7 and 8. The last row may hold
        	// fewer, and padding rows past the data get an empty grid.
        	for (int i = 0 ;i < 3 ;i ++) {
        		 int index = position*3 + i;
				if (index < users.size()) {
					userList.add(users.get(index));
				}
			}
            FoodFollowGridAdapter adapter = new FoodFollowGridAdapter(fragment,userList);
            holder.gridView.setAdapter(adapter);

        }

    }

    //添加用户并刷新
	public void appendUser(ContentData$SubUser user) {
		// The list is created on demand, so appending works even when the adapter was built with
		// null.
		if (users == null) {
			users = new ArrayList<>();
		}
		users.add(user);
		notifyDataSetChanged();
	}
	//删除用户
	public void removeUser(String userId) {
		if (users == null) {
			users = new ArrayList<>();
		}

		for (int i = 0; i < users.size(); i++) {
			ContentData$SubUser user = users.get(i);
			// `Integer.valueOf` throws NumberFormatException when `userId` is not numeric, before
			// any user is removed.
			if (user.iUid == Integer.valueOf(userId)) {
				users.remove(i);
				// Stepping back after a removal keeps the element that shifted into slot i from
				// being skipped, so adjacent matches are all removed.
				i--;
			}
		}
		notifyDataSetChanged();
	}
}
