/*
 * Supplies rows for an AdapterView from a list of ContentData$FoodLite items, each showing a
 * picture, name, address and distance. getView reuses a row whenever convertView is not null,
 * keeping its ViewHolder in the view's tag. View lookups and sizing from screenWidth therefore
 * happen only when a row is first inflated. Every call then loads the picture through LoadPicUtil,
 * tied to the fragment, and sets the three texts.
 */
package com.dalsario.binge.bomSection;
import com.dalsario.binge.api_util.ContentData$FoodLite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;

import java.util.ArrayList;

public class WoodRestoAdpter extends BaseAdapter {

	/**
	 * Copied from the application's screen_w in the constructor and never updated afterwards.
	 */
	int screenWidth;
	private Fragment fragment;
	private ArrayList<ContentData$FoodLite> items;
	private LayoutInflater inflater = null;

	public WoodRestoAdpter(Fragment fragment,
			ArrayList<ContentData$FoodLite> items) {
		this.items = items;
		screenWidth = BellaTixApplication.getInstance().screen_w;
		this.fragment = fragment;
		inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever the list changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (view == null) {
			// The row is inflated with no parent, so no parent layout params apply; the ViewHolder
			// sizes its views afterwards.
			view = inflater.inflate(R.layout.activity_wood_resto_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ContentData$FoodLite content = items.get(position);
		// short non-null image values fall back to the default picture
		if (content.iImage != null && content.iImage.length() <= 5) {
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.default_food).into(holder.image);
		} else {
			// A null image, or one longer than five characters, goes to the URL loader with
			// default_food as placeholder.
			LoadPicUtil.loadByUrlNoPlaceHolder(fragment, content.iImage).placeholder(R.drawable.default_food)
					.into(holder.image);
		}
		holder.nameText.setText(content.iName);
		holder.addressText.setText(content.iAddress);
		// For example, a distance of 1.2345 is shown as 1.23km.
		holder.distanceText.setText(new StringBuilder().append(
				roundTwoDecimals(content.iDistance)).append("km").toString());

		return view;
	}

	private float roundTwoDecimals(float d) {
		// Scales by 100, rounds to the nearest int and scales back: 0.456 becomes 45.6, then 46,
		// then 0.46.
		return Math.round(d * 100.0F) / 100.0F;
	}

	/**
	 * Not static, so it reads the enclosing adapter's screenWidth directly; the adapter field
	 * points to that same outer instance.
	 */
	public class ViewHolder {
		final WoodRestoAdpter adapter;
		ImageView image;

		TextView distanceText;

		TextView nameText;

		TextView addressText;

		public ViewHolder(View rootView) {
			adapter = WoodRestoAdpter.this;
			View bar = rootView
					.findViewById(R.id.wood_resto_item_background);
			Util_ui.getInstance().adapterView(bar, adapter.screenWidth, 290, 90);

			image = (ImageView) rootView.findViewById(R.id.wood_resto_item_image);
			Util_ui.getInstance().adapterView(image, screenWidth, 78, 78);
			// Equal margins on all four sides, 10 px each at a 640 px width.
			Util_ui.getInstance().modifyViewMargin(image,
					screenWidth * 5 / 320, screenWidth * 5 / 320,
					screenWidth * 5 / 320, screenWidth * 5 / 320);

			distanceText = (TextView) rootView
					.findViewById(R.id.wood_resto_item_distance);
			// Only minimum sizes are set here, so a longer distance string can still widen the
			// view.
			distanceText.setMinWidth(screenWidth * 20 / 320);
			distanceText.setMinHeight(screenWidth * 30 / 320);

			nameText = (TextView) rootView
					.findViewById(R.id.wood_resto_item_name);
			Util_ui.getInstance().adapterView(nameText, screenWidth, -1, 35);

			addressText = (TextView) rootView
					.findViewById(R.id.wood_resto_item_address);
			Util_ui.getInstance().adapterView(addressText, screenWidth, 200, 50);

			int nameSize = Util_ui.getInstance().getTextSizeWithPix(42,
					screenWidth);
			int addressSize = Util_ui.getInstance().getTextSizeWithPix(38,
					screenWidth);
			int distanceSize = Util_ui.getInstance().getTextSizeWithPix(35,
					screenWidth);

			nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);
			addressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, addressSize);
			distanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, distanceSize);

		}
	}

}
