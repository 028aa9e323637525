/*
 * Cells are inflated once and reused through the GlassOthersViewHolder stored in the view tag.
 * getView tags each photo with its item so the one GlassOthersClickListener shared by all tiles
 * can tell which was tapped. It loads the thumbnail, or the full image when there is no thumbnail
 * URL, decoded at tile size.
 */
package com.dalsario.binge.bomSection;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$FoodLite;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

/**
 * Grid of other items (photo tiles) in a BomSectionView. viewMode names the page the items open:
 * 1 food, 2 say-cheese, 4 menu food (see GlassOthersClickListener).
 */
public class GlassOthersAdapter extends BaseAdapter {

	int screenWidth;
	/**
	 * Side of one square tile: three tiles across a 320-wide design.
	 */
	int itemWidth;
	int viewMode;
	View.OnClickListener itemClickListener;
	private Fragment fragment;
	private ArrayList<ContentData$FoodLite> items;
	private LayoutInflater inflater;

	public GlassOthersAdapter(Fragment fragment, ArrayList<ContentData$FoodLite> items, int viewMode) {
		this.fragment = fragment;
		this.items = items;
		this.viewMode = viewMode;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		// Multiplying before dividing keeps precision: a 1080-pixel screen gives 97200 / 320 = 303
		// pixels.
		itemWidth = screenWidth * 90 / 320;
		// One listener for the whole grid; viewMode must already be set, as it is here, because
		// the listener reads it from this adapter.
		itemClickListener = new GlassOthersClickListener(this);
		// The inflater comes from the application context, not from the fragment.
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GlassOthersViewHolder holder;
		// A new cell is inflated only when no recycled view is offered; otherwise its holder is
		// reused from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.glass_others_item, parent, false);
			holder = new GlassOthersViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GlassOthersViewHolder) convertView.getTag();
		}
		ContentData$FoodLite content = items.get(position);
		// The click listener reads the item back from this tag.
		holder.photo.setTag(R.id.other_food_item_photo, content);
		// iFoodPicThumbURL is preferred and iImage is the fallback.
		String url = content.iFoodPicThumbURL != null ? content.iFoodPicThumbURL : content.iImage;
		// override decodes the picture at the square tile size rather than at full resolution.
		LoadPicUtil.loadByUrl(fragment, url).override(itemWidth, itemWidth).into(holder.photo);
		holder.label.setText(content.iName);
		return convertView;
	}
}
