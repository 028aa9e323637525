/*
 * Feeds a RecyclerView with a private copy of deal menu items, one row per item, showing a
 * circular image, an "x" quantity, the name and a right chevron. View sizes come from the
 * application's screen width and are set once per holder. onBindViewHolder stores each item in its
 * row's tag, and the holder's click listener reads that tag to show the tapped item alone in a
 * HorizontalLayoutManager.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData.dealMenuItem;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;

import java.util.ArrayList;

/**
 * "veriPgae recyclerView menu adapter"
 */
public class RoMenuAdapter extends RecyclerView.Adapter<RoMenuAdapter.HoldView>{

	/**
	 * Passed to LoadPicUtil as the owner for image loading.
	 */
	private Fragment fragment;
	private LayoutInflater inflater;
	/**Screen width*/
	int screenWidth;
	
	/**
	 * The adapter's own copy of the list, so changes to the caller's list have no effect here.
	 */
	public ArrayList<dealMenuItem> myMenuList;

	/**
	 * A null list gives an empty adapter. The inflater and screen width come from the application
	 * object, not from the fragment.
	 */
	public RoMenuAdapter(ArrayList<dealMenuItem> aList,Fragment afragment)
	{
		this.fragment = afragment;
		inflater = (LayoutInflater)BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = BellaTixApplication.getInstance().screen_w;
		myMenuList  = new ArrayList<dealMenuItem>();
		if (aList!=null) {
			myMenuList.addAll(aList);
		}
	}
	
	@Override
	public int getItemCount() {
		// Returns 0 if the public list field has been set to null.
		return myMenuList==null?0:myMenuList.size();
	}

	@Override
	public void onBindViewHolder(HoldView holder, int position) {
		
		dealMenuItem item = myMenuList.get(position);
		
		// Only a null URL falls back to the default dish picture; an empty string still goes to
		// the URL loader.
		if(item.iImageURL!=null){
			
			LoadPicUtil.loadcircularByUrl(fragment, item.iImageURL)
			.into(holder.itemImage);
		}else{
			LoadPicUtil.loadcircularByResourceId(fragment)
			.load(R.drawable.default_dish_logo_pic)
			.into(holder.itemImage);
		}
		
		holder.itemQtyText.setText("x"+item.iQty);
		holder.itemNameText.setText(item.iItemName);
		
		// no arrow after the last item
		if(position==getItemCount()-1){
			holder.chevronIcon.setVisibility(View.GONE);
		}else{
			holder.chevronIcon.setVisibility(View.VISIBLE);
		}
		
		// The tag is replaced on every bind, so the listener that was attached once always sees
		// the row's current item.
		holder.itemRoot.setTag(item);
		
	}

	@SuppressLint("InflateParams")
	@Override
	public HoldView onCreateViewHolder(ViewGroup parent, int viewType) {
		
		// With a null parent, the XML root's layout_ attributes are not applied, so the holder
		// sets the sizes in code.
		View view = inflater.inflate(R.layout.layout_ro_menu_item,
				null);
		
		return new HoldView(view);
	}
	
	/**
     * Describe holder view object.
     */
	public class HoldView extends RecyclerView.ViewHolder {
		
		/**
		 * One listener per holder; it reads the item from the clicked view's tag at click time
		 * instead of keeping a position.
		 */
		private View.OnClickListener itemClickListener = new View.OnClickListener() {
			
			public void onClick(View v) {
				
				
				if(v.getId()==R.id.itemRoot){
					
					dealMenuItem anItem = (dealMenuItem)v.getTag();
					ArrayList<dealMenuItem> anArray = new ArrayList<dealMenuItem>();
					anArray.add(anItem);
					
					new HorizontalLayoutManager(anArray).show();
				}
			}
		};
		View itemRoot;
		ImageView  itemImage;
		TextView itemNameText;
		TextView itemQtyText;
		ImageView chevronIcon;
		
		/**
		 * An inner class, so it reads the outer adapter's screenWidth. All scaling and bitmap
		 * backgrounds are applied once here, when the holder is created, not on each bind.
		 */
		public HoldView(View itemView) {
			
			super(itemView);
			
			itemRoot = itemView.findViewById(R.id.itemRoot);
			Util_ui.getInstance().adapterView(itemRoot, screenWidth, 88,-1);
			
			View tagBackground = itemView.findViewById(R.id.tagBackground);
			commonUtil.setBackgroundBitmap(tagBackground, R.drawable.pro_btbg_ro);
			Util_ui.getInstance().adapterView(tagBackground, screenWidth, 70,70);
			tagBackground.setPadding(0, 12*screenWidth/320, 0, 0);
			
			itemImage = (ImageView)itemView.findViewById(R.id.itemImage);
					
			Util_ui.getInstance().adapterView(itemImage, screenWidth, 50, 50);
			
			View qtyBack = itemView.findViewById(R.id.qtyBack);
			Util_ui.getInstance().adapterView(qtyBack, screenWidth, 88, 20);
			qtyBack.setPadding(10*screenWidth/320, 0, 10*screenWidth/320, 0);
			
			itemNameText = (TextView)itemView.findViewById(R.id.itemName);
			
			itemQtyText = (TextView)itemView.findViewById(R.id.itemQty);
			
			int textSize38 = Util_ui.getInstance().getTextSizeWithPix(38, screenWidth);
			itemNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize38);
			itemQtyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize38);
			
			chevronIcon = (ImageView)itemView.findViewById(R.id.chevronIcon);
			commonUtil.setBackgroundBitmap(chevronIcon, R.drawable.check_arrow_right);
			Util_ui.getInstance().adapterView(chevronIcon, screenWidth, 20, 20);
			Util_ui.getInstance().modifyViewMargin(chevronIcon, 5*screenWidth/320, -1, 5*screenWidth/320, -1);
			
			itemRoot.setOnClickListener(itemClickListener);
			
		}
	}
}
