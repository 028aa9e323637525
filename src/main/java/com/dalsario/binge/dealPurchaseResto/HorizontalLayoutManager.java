/*
 * show() builds the whole dialog in code each time it is called. It lays out one vertical cell per
 * item in a horizontal row and wraps the row in a HorizontalScrollView, so items that do not fit
 * across can be scrolled. Sizes scale from a 320-wide design.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

/**
 * Shows the dishes of an RO voucher side by side in a dialog: picture, name, quantity and price.
 */
public class HorizontalLayoutManager {

	private ArrayList<RestoContentData.dealMenuItem> items;

	public HorizontalLayoutManager(ArrayList<RestoContentData.dealMenuItem> items) {
		this.items = items;
	}

	public void show() {
		// An AlertDialog needs an activity context, so the application's root activity is used.
		Activity root = BellaTixApplication.getInstance().getRootActivity();
		int screenWidth = BellaTixApplication.getInstance().screen_w;
		// On a 1080-pixel screen: item 337 px and padding 16 px, so a cell is 369 px wide; two
		// cells and most of a third fit before scrolling.
		int itemWidth = screenWidth * 100 / 320;
		int padding = screenWidth * 5 / 320;
		LinearLayout row = new LinearLayout(root);
		row.setOrientation(LinearLayout.HORIZONTAL);
		for (RestoContentData.dealMenuItem item : items) {
			LinearLayout cell = new LinearLayout(root);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			cell.setPadding(padding, padding, padding, padding);
			ImageView image = new ImageView(root);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Fixed square bounds with CENTER_CROP make pictures of any shape fill the same tile.
			cell.addView(image, new LinearLayout.LayoutParams(itemWidth, itemWidth));
			// A missing picture shows the default dish image.
			if (item.iImageURL == null) {
				LoadPicUtil.loadByResourceId(root).load(R.drawable.default_food).into(image);
			} else {
				LoadPicUtil.loadByUrl(root, item.iImageURL).into(image);
			}
			TextView name = new TextView(root);
			name.setText(item.iItemName);
			cell.addView(name);
			TextView detail = new TextView(root);
			// Quantity and price share one line, for example "x2" followed by two spaces, then the
			// rmbtag string and the price.
			detail.setText("x" + item.iQty + "  " + root.getString(R.string.rmbtag) + item.iPrice);
			cell.addView(detail);
			row.addView(cell);
		}
		HorizontalScrollView scroll = new HorizontalScrollView(root);
		scroll.addView(row);
		// An empty item list still opens a dialog, with nothing in the row.
		new AlertDialog.Builder(root).setView(scroll).show();
	}
}
