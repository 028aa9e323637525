/*
 * Adapts a list of restaurant records to list rows; each row shows the name, the address, the
 * distance in km rounded to two decimals, and a thumbnail or a placeholder image. The items list
 * is created on the first append. appendToList replaces or extends the list without notifying the
 * list view, while clearAndUpdate empties it and does notify.
 */
package com.dalsario.binge.post;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$Resto;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;
import java.util.List;

public class PostRestoAdpter extends BaseAdapter {
    private LayoutInflater inflater;
    private Fragment fragment;

    public PostRestoAdpter(Fragment fragment, ArrayList<ContentData$Resto> list) {
        this.fragment = fragment;
        appendToList(list, true);
        this.inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Rounds through an int, e.g. 3.14159 becomes 314.159, then 314, then 3.14.
     */
    private float roundToTwoDecimals(float d) {
        return (Math.round(d * 100)) / 100f;
    }
    /**
     * With override the old items are dropped first, and a null list then leaves the list empty.
     * Callers have to call notifyDataSetChanged themselves for rows to redraw.
     */
    public void appendToList(List<ContentData$Resto> list, boolean override) {
        if (items == null)
            items = new ArrayList<ContentData$Resto>();
        if (override)
            items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public void clearAndUpdate() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Null until appendToList first runs; getCount treats null as empty.
     */
    private ArrayList<ContentData$Resto> items;

    @Override
    public ContentData$Resto getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ContentData$Resto item;


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        item = items.get(position);
        // A row is inflated only when no recycled view is offered, and its holder is created once
        // and reused through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.post_search_resto_item, null);
            convertView.setTag(new RestoViewHolder(this, convertView));
        }
        RestoViewHolder holder = (RestoViewHolder) convertView.getTag();

        holder.titleView.setText(item.iName);
        holder.subtitleView.setText(item.iAddr);
        holder.detailView.setText(roundToTwoDecimals(item.iDistance)+"  km");
        String image = item.iRestoPicThumbURL;
        // A URL that is null or shorter than six characters after trimming counts as missing, and
        // the placeholder drawable is shown.
        if (image != null && image.trim().length() > 5) {
            LoadPicUtil.loadByUrl(this.fragment, image).into(holder.imageView);
        } else {
            // load default bg
            LoadPicUtil.loadByResourceId(this.fragment).load(R.drawable.nocover).into(holder.imageView);
        }

        return convertView;
    }
}
