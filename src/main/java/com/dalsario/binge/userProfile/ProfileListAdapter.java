/*
 * Shows a flat item list as rows of four for a list view. getCount turns the item count into a row
 * count, rounded up and then clamped by optional minimum and maximum row counts, so the list can
 * end in blank padding rows or be cut short. getView inflates or reuses one row layout and,
 * according to contentType, binds the row's four slots as food, user or picture entries. Each
 * filled slot gets an image through LoadPicUtil (or a placeholder) and is tagged with its item;
 * slots past the end of the list are hidden and their tag is cleared.
 */
package com.dalsario.binge.userProfile;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$sayCheese;
import com.dalsario.binge.api_util.ContentData$Food;
import com.dalsario.binge.api_util.ContentData$followUser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;
import java.util.List;

public class ProfileListAdapter<T> extends BaseAdapter {

    /**
     * Item i shows in row i / 4, slot i % 4. The constructor creates this list, so it is non-null
     * afterwards.
     */
    private ArrayList<T> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The bind methods fill exactly four slots per row, first to fourth, matching this value.
     */
    private int itemsPerRow = 4;
    /**
     * Starts at 0, so until setMaxMinNumRow is called the minimum never raises the count; -1
     * switches the check off.
     */
    private int minNumRow;
    private int maxNumRow = -1; // -1 means that number of rows are unlimited.
    /**
     * Decides which binder getView calls and so which type every element of items is cast to; a
     * list whose elements do not match fails with ClassCastException when a row is bound. Any
     * other value returns the row unbound.
     */
    int contentType;
    /**
     * One listener instance shared by every row, built around this adapter.
     */
    View.OnClickListener clickListener = new ProfileItemClickListener(ProfileListAdapter.this);
    int screenWidth;
    /**
     * Passed to every LoadPicUtil call as the owner of the image loads.
     */
    private Fragment fragment;

    /**
     * Items are copied into a new internal list rather than kept by reference, and the context
     * comes from the application instance, not from the fragment.
     */
    public ProfileListAdapter(ArrayList<T> items, int contentType, Fragment fragment) {
        this.fragment = fragment;
        context = BellaTixApplication.getInstance().getContext();
        screenWidth = BellaTixApplication.getInstance().screen_w;
        appendToList(items, true);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentType = contentType;
    }

    /**
     * Adds the given items to the adapter.
     *
     * @param replace true to clear the current items first
     */
    public void appendToList(List<T> list, boolean replace) {
        // The first call, from the constructor, creates the list; later calls mutate the same
        // list. Nothing here calls notifyDataSetChanged, so the caller must do that for the view
        // to refresh.
        if (items == null) {
            items = new ArrayList<T>();
        }
        if (replace) {
            items.clear();
        }
        // A null list with replace true just empties the adapter.
        if (list != null) {
            items.addAll(list);
        }
    }

    /**
     * Returns the live internal list, not a copy, so a caller's edits change what the rows show.
     */
    public ArrayList<T> getContentDataList() {
        return items == null ? new ArrayList<T>() : items;
    }

    @Override
    public int getCount() {
        // Example: 10 items give 10 / 4 = 2 full rows, plus 1 for the remainder of 2, so 3 rows.
        int count = 0;
        if (items != null) {
            count = items.size() / itemsPerRow;
            if (items.size() % itemsPerRow > 0) {
                count++;
            }
        }
        // The minimum is applied before the maximum, so if min exceeds max the maximum wins; with
        // 3 rows, min 5 and max 4 the result is 4.
        if (minNumRow != -1) {
            if (count < minNumRow) {
                count = minNumRow;
            }
        }
        if (maxNumRow != -1) {
            if (count > maxNumRow) {
                count = maxNumRow;
            }
        }
        return count;
    }

    @Override
    public T getItem(int position) {
        // Here the position is a row index; the row's first item is returned, or null for padded rows.
        int index = position * itemsPerRow;
        return index < items.size() ? items.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Index of the row's first item; row 2 starts at item 8.
        int rowStart = position * itemsPerRow;

        // A layout is inflated only when no recycled row is given; its ProfileViewHolder is stored
        // as the tag so a reused row reads it back instead of building another.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_profile_list_adapter_9c, null);
            convertView.setTag(new ProfileViewHolder(this, convertView));
        }
        ProfileViewHolder holder = (ProfileViewHolder) convertView.getTag();

        // 0: food, 1: users, 2: cheese pictures
        if (contentType == 0) {
            // The binder is chosen on every call, so a recycled row is fully rebound for its new
            // position.
            bindFoodRow(position, convertView, parent, rowStart, holder);

        } else if (contentType == 1) {
            bindUserRow(position, convertView, parent, rowStart, holder);

        } else if (contentType == 2) {
            bindCheeseRow(position, convertView, parent, rowStart, holder);

        }

        return convertView;
    }

    /**
     * Binds up to four consecutive items starting at position * 4 as followUser entries. A slot
     * with an item loads the avatar URL, or the placeholder drawable when the string is null or at
     * most five characters long, shows the name cut to 12 characters, becomes VISIBLE and is
     * tagged with the user. A slot past the end becomes INVISIBLE, keeping its space in the row,
     * and its tag is cleared, but its old image and text are left in place. Example: with 6 items,
     * row 1 covers indexes 4 to 7, so slots one and two show items 4 and 5 and slots three and
     * four are hidden.
     */
    private void bindUserRow(int position, View convertView, ViewGroup parent, int rowStart, ProfileViewHolder holder) {
        // Padding rows added by minNumRow start at or beyond items.size(), so all four of their
        // slots are hidden.
        if (itemsPerRow * position < items.size()) {
            ContentData$followUser user = (ContentData$followUser) items.get(itemsPerRow * position);
            if(user.iUserAvatar != null && user.iUserAvatar.length() > 5){
                LoadPicUtil.loadByUrl(fragment, user.iUserAvatar).into(holder.firstImage);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.firstImage);
            }

            // Longer names are cut to their first 12 characters with no ellipsis; a null name goes
            // to setText unchanged.
            if(user.iUserName != null && user.iUserName.length() > 12){
                holder.firstText.setText(user.iUserName.substring(0, 12));
            } else {
                holder.firstText.setText(user.iUserName);
            }
            holder.firstItem.setVisibility(View.VISIBLE);
            holder.firstItem.setTag(user);
        } else {
            holder.firstItem.setVisibility(View.INVISIBLE);
            holder.firstItem.setTag(null);
        }

        // The second, third and fourth slots repeat the first slot's steps at offsets 1, 2 and 3.
        if (itemsPerRow * position + 1 < items.size()) {
            ContentData$followUser user = (ContentData$followUser) items.get(itemsPerRow * position + 1);
            if(user.iUserAvatar != null && user.iUserAvatar.length() > 5){
                LoadPicUtil.loadByUrl(fragment, user.iUserAvatar).into(holder.secondImage);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.secondImage);
            }
            if(user.iUserName != null && user.iUserName.length() > 12){
                holder.secondText.setText(user.iUserName.substring(0, 12));
            } else {
                holder.secondText.setText(user.iUserName);
            }

            holder.secondItem.setVisibility(View.VISIBLE);
            holder.secondItem.setTag(user);
        } else {
            holder.secondItem.setVisibility(View.INVISIBLE);
            holder.secondItem.setTag(null);
        }

        if (itemsPerRow * position + 2 < items.size()) {
            ContentData$followUser user = (ContentData$followUser) items.get(itemsPerRow * position + 2);
            if(user.iUserAvatar != null && user.iUserAvatar.length() > 5){
                LoadPicUtil.loadByUrl(fragment, user.iUserAvatar).into(holder.thirdImage);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.thirdImage);
            }
            if(user.iUserName != null && user.iUserName.length() > 12){
                holder.thirdText.setText(user.iUserName.substring(0, 12));
            } else {
                holder.thirdText.setText(user.iUserName);
            }

            holder.thirdItem.setVisibility(View.VISIBLE);
            holder.thirdItem.setTag(user);
        } else {
            holder.thirdItem.setVisibility(View.INVISIBLE);
            holder.thirdItem.setTag(null);
        }

        if (itemsPerRow * position + 3 < items.size()) {
            ContentData$followUser user = (ContentData$followUser) items.get(itemsPerRow * position + 3);
            if(user.iUserAvatar != null && user.iUserAvatar.length() > 5){
                LoadPicUtil.loadByUrl(fragment, user.iUserAvatar).into(holder.fourthImage);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.fourthImage);
            }
            if(user.iUserName != null && user.iUserName.length() > 12){
                holder.fourthText.setText(user.iUserName.substring(0, 12));
            } else {
                holder.fourthText.setText(user.iUserName);
            }

            holder.fourthItem.setVisibility(View.VISIBLE);
            holder.fourthItem.setTag(user);
        } else {
            holder.fourthItem.setVisibility(View.INVISIBLE);
            holder.fourthItem.setTag(null);
        }
    }

    /**
     * Same four-slot pattern as bindUserRow, reading each item as a Food entry with its thumbnail
     * URL and name; a slot past the end is hidden and its tag cleared.
     */
    private void bindFoodRow(int position, View convertView, ViewGroup parent, int rowStart, ProfileViewHolder holder) {
        if (itemsPerRow * position < items.size()) {
            ContentData$Food food = (ContentData$Food) items.get(itemsPerRow * position);
            // The same more-than-five-characters test decides between loading the URL and the
            // placeholder.
            if(food.iFoodPicThumbURL != null && food.iFoodPicThumbURL.length() > 5){
                LoadPicUtil.loadByUrl(fragment, food.iFoodPicThumbURL).into(holder.firstImage);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.firstImage);
            }
            if(food.iName != null && food.iName.length() > 12){
                holder.firstText.setText(food.iName.substring(0, 12));
            } else {
                holder.firstText.setText(food.iName);
            }

            holder.firstItem.setVisibility(View.VISIBLE);
            holder.firstItem.setTag(food);
        } else {
            holder.firstItem.setVisibility(View.INVISIBLE);
            holder.firstItem.setTag(null);
        }

        if (itemsPerRow * position + 1 < items.size()) {
            ContentData$Food food = (ContentData$Food) items.get(itemsPerRow * position + 1);
            if(food.iFoodPicThumbURL != null && food.iFoodPicThumbURL.length() > 5){
                LoadPicUtil.loadByUrl(fragment, food.iFoodPicThumbURL).into(holder.secondImage);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.secondImage);
            }
            if(food.iName != null && food.iName.length() > 12){
                holder.secondText.setText(food.iName.substring(0, 12));
            } else {
                holder.secondText.setText(food.iName);
            }

            holder.secondItem.setVisibility(View.VISIBLE);
            holder.secondItem.setTag(food);
        } else {
            holder.secondItem.setVisibility(View.INVISIBLE);
            holder.secondItem.setTag(null);
        }

        if (itemsPerRow * position + 2 < items.size()) {
            ContentData$Food food = (ContentData$Food) items.get(itemsPerRow * position + 2);
            if(food.iFoodPicThumbURL != null && food.iFoodPicThumbURL.length() > 5){
                LoadPicUtil.loadByUrl(fragment, food.iFoodPicThumbURL).into(holder.thirdImage);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.thirdImage);
            }
            if(food.iName != null && food.iName.length() > 12){
                holder.thirdText.setText(food.iName.substring(0, 12));
            } else {
                holder.thirdText.setText(food.iName);
            }

            holder.thirdItem.setVisibility(View.VISIBLE);
            holder.thirdItem.setTag(food);
        } else {
            holder.thirdItem.setVisibility(View.INVISIBLE);
            holder.thirdItem.setTag(null);
        }

        if (itemsPerRow * position + 3 < items.size()) {
            ContentData$Food food = (ContentData$Food) items.get(itemsPerRow * position + 3);
            if(food.iFoodPicThumbURL != null && food.iFoodPicThumbURL.length() > 5){
                LoadPicUtil.loadByUrl(fragment, food.iFoodPicThumbURL).into(holder.fourthImage);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.fourthImage);
            }
            if(food.iName != null && food.iName.length() > 12){
                holder.fourthText.setText(food.iName.substring(0, 12));
            } else {
                holder.fourthText.setText(food.iName);
            }

            holder.fourthItem.setVisibility(View.VISIBLE);
            holder.fourthItem.setTag(food);
        } else {
            holder.fourthItem.setVisibility(View.INVISIBLE);
            holder.fourthItem.setTag(null);
        }
    }

    /**
     * Same four-slot pattern for picture entries, but only the image is set; the slots' text views
     * keep whatever the layout or an earlier binding of the recycled row left in them.
     */
    private void bindCheeseRow(int position, View convertView, ViewGroup parent, int rowStart, ProfileViewHolder holder) {
        if (itemsPerRow * position < items.size()) {
            ContentData$sayCheese sayCheese = (ContentData$sayCheese) items.get(itemsPerRow * position);
            if(sayCheese.iImagePath != null && sayCheese.iImagePath.length() > 5){
                LoadPicUtil.loadByUrl(fragment, sayCheese.iImagePath).into(holder.firstImage);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.firstImage);
            }

            holder.firstItem.setVisibility(View.VISIBLE);
            holder.firstItem.setTag(sayCheese);
        } else {
            holder.firstItem.setVisibility(View.INVISIBLE);
            holder.firstItem.setTag(null);
        }

        if (itemsPerRow * position + 1 < items.size()) {
            ContentData$sayCheese sayCheese = (ContentData$sayCheese) items.get(itemsPerRow * position + 1);
            if(sayCheese.iImagePath != null && sayCheese.iImagePath.length() > 5){
                LoadPicUtil.loadByUrl(fragment, sayCheese.iImagePath).into(holder.secondImage);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.secondImage);
            }
            holder.secondItem.setVisibility(View.VISIBLE);
            holder.secondItem.setTag(sayCheese);
        } else {
            holder.secondItem.setVisibility(View.INVISIBLE);
            holder.secondItem.setTag(null);
        }

        if (itemsPerRow * position + 2 < items.size()) {
            ContentData$sayCheese sayCheese = (ContentData$sayCheese) items.get(itemsPerRow * position + 2);
            if(sayCheese.iImagePath != null && sayCheese.iImagePath.length() > 5){
                LoadPicUtil.loadByUrl(fragment, sayCheese.iImagePath).into(holder.thirdImage);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.thirdImage);
            }
            holder.thirdItem.setVisibility(View.VISIBLE);
            holder.thirdItem.setTag(sayCheese);
        } else {
            holder.thirdItem.setVisibility(View.INVISIBLE);
            holder.thirdItem.setTag(null);
        }

        if (itemsPerRow * position + 3 < items.size()) {
            ContentData$sayCheese sayCheese = (ContentData$sayCheese) items.get(itemsPerRow * position + 3);
            if(sayCheese.iImagePath != null && sayCheese.iImagePath.length() > 5){
                LoadPicUtil.loadByUrl(fragment, sayCheese.iImagePath).into(holder.fourthImage);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_placeholder).into(holder.fourthImage);
            }
            holder.fourthItem.setVisibility(View.VISIBLE);
            holder.fourthItem.setTag(sayCheese);
        } else {
            holder.fourthItem.setVisibility(View.INVISIBLE);
            holder.fourthItem.setTag(null);
        }
    }

    /**
     * Pass -1 for either bound to disable it. Neither value is checked against the other, and the
     * adapter does not refresh itself here.
     */
    public void setMaxMinNumRow(int min, int max) {
        minNumRow = min;
        maxNumRow = max;
    }
}
