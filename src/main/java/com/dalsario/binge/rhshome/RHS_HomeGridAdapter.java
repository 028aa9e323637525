/*
 * Supplies cells to a grid that shows at most 12 cells. When an advert unit is set, its image
 * fills cell 0 and rewards move down by one. getView reuses recycled cell views through a
 * HomeGridViewHolder kept in the view tag. It loads each reward's image, or a placeholder chosen
 * by the current type, shortens the name to eight characters and shows a badge when iIsRestoSubmit
 * is 1. The setters only replace state and do not call notifyDataSetChanged.
 */
package com.dalsario.binge.rhshome;
import com.dalsario.binge.api_util.ContentData$adverUnit;
import com.dalsario.binge.api_util.ContentData$reward;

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

/**
 * Adapter for the home reward grid.
 */
public class RHS_HomeGridAdapter extends BaseAdapter {
    private List<ContentData$reward> rewards;
    private Fragment fragment;
    private LayoutInflater inflater;
    private int type;
    private ContentData$adverUnit adverUnit;
    /**
     * A type equal to typeSpecial or typeDefault selects its own placeholder image; any other type
     * uses flow_layout_bg.
     */
    private int typeSpecial = 3;
    private int typeDefault = 0;
    int gridSize;

    public RHS_HomeGridAdapter(Fragment fragment, List<ContentData$reward> rewards, int currentType, int size) {
        this.rewards = rewards;
        this.fragment = fragment;
        this.inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = currentType;
        this.gridSize = size;
    }

    /**
     * Replaces the list reference with the given list instead of adding to the current one.
     */
    public void appendToList(List<ContentData$reward> rewards) {
        this.rewards = rewards;
    }

    @Override
    public int getCount() {
        // The advert adds one cell and the total is capped at 12. For example, 15 rewards plus an
        // advert gives 12, 3 rewards plus an advert gives 4, and a null list with no advert gives
        // 0.
        int value = rewards == null ? 0 : rewards.size();
        if (this.adverUnit != null)
            value += 1;
        if (value > 12)
            return 12;
        else
            return value;
    }

    @Override
    public Object getItem(int pos) {
        // Indexes the reward list directly by pos.
        return rewards.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int viewPos, View v, ViewGroup parent) {
        // Inflates only when there is no view to reuse, and attaches the holder once so later
        // calls can read it back from the tag.
        if (v == null) {
            v = inflater.inflate(R.layout.rhs_home_gridview_item, null);

            HomeGridViewHolder holder = new HomeGridViewHolder(this, v);
            v.setTag(holder);
        }
        HomeGridViewHolder holder = (HomeGridViewHolder) v.getTag();
        int rewardPos = viewPos;
        // The advert, when present, occupies the first cell
        if (this.adverUnit != null) {
            // Shifts reward positions by one. For example, with an advert, cell 3 shows reward
            // index 2.
            rewardPos -= 1;
            if (viewPos == 0) {
                // A null advert image falls back to flow_layout_bg. Title and badge are hidden
                // because a reused view may still show them from a reward cell.
                if (this.adverUnit.iAdvertImg != null)
                    LoadPicUtil.loadByUrl(fragment, this.adverUnit.iAdvertImg).into(holder.iconView);
                else
                    LoadPicUtil.loadByResourceId(fragment).load(R.drawable.flow_layout_bg).into(holder.iconView);
                holder.titleView.setVisibility(View.GONE);
                holder.badgeView.setVisibility(View.GONE);
                return v;
            }
        }
        ContentData$reward reward = this.rewards.get(rewardPos);
        String str_url = reward.iImagePath;
        // The image path is trimmed first. A path of five characters or fewer gets a placeholder
        // instead of a URL load.
        if (str_url != null && str_url.trim().length() > 5) {

            LoadPicUtil.loadByUrl(fragment, str_url).into(holder.iconView);
        } else {
            if (type == typeDefault) {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.gift_default).into(holder.iconView);
            } else if (type == typeSpecial) {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_singlepage_postframe).into(holder.iconView);
            } else {
                LoadPicUtil.loadByResourceId(fragment).load(R.drawable.flow_layout_bg).into(holder.iconView);
            }
        }
        // Set back to visible because the reused view may have been the advert cell, where the
        // title was hidden.
        holder.titleView.setVisibility(View.VISIBLE);
        // Longer names are cut to their first eight characters. For example, "ABCDEFGHIJ" shows as
        // "ABCDEFGH".
        if (reward.iName.length() > 8) {
            holder.titleView.setText(reward.iName.substring(0, 8));
        } else {
            holder.titleView.setText(reward.iName);
        }
        if (reward.iIsRestoSubmit == 1) {
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * Passing null removes the advert cell, and reward positions are no longer shifted.
     */
    public void setAdverUnit(ContentData$adverUnit unit) {
        this.adverUnit = unit;
    }

    /**
     * Sets the type that picks the placeholder image.
     */

    public void setCurrentType(int typeToSet) {
        this.type = typeToSet;
    }
}
