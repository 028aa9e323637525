/*
 * Binds one row's worth of favourites, of one of three content kinds chosen by adapterType, into
 * grid cells and tracks which of them are marked for deletion. getView inflates or reuses a cell,
 * runs one bind method for the adapter's kind, then shows or hides the selection area according to
 * deleteMode. Each bind method loads a thumbnail (a placeholder drawable when the path is blank),
 * stores the data object on the image and select views keyed by their own ids, and shows the
 * delete icon when the item's id string is in one of Myfavourite_main's static lists.
 * toggleSelection reads that stored object back and flips both list membership and the icon, so
 * binding and toggling must use the same tag key, the same list and the same id strings.
 */
package com.dalsario.binge.myfavourite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.api_util.ContentData$Resto;
import com.dalsario.binge.api_util.ContentData$foodFavourite;
import com.dalsario.binge.api_util.ContentData$sayCheese;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.List;

public class FavoriteGridAdapter<T> extends BaseAdapter  {

	/**
	 * Decides which bind method runs and which content class items are cast to; it must equal
	 * foodType, restoType or cheeseType for any cell to be bound.
	 */
	int adapterType;
	
	/**
	 * Codes compared with adapterType; FavoriteListAdapter passes its own type through unchanged,
	 * so both classes must keep the same numbering.
	 */
	int foodType = 0;
	int restoType = 1;
	int cheeseType = 2;
	
	/**
	 * Caches a cell's child views on the cell's tag so that recycled cells skip findViewById.
	 */
	private class GridViewHolder {
		public LinearLayout  selectArea;
		public ImageView iconView;
		public ImageView imageView;
		public ImageView localeImageView;
		public TextView titleView;

		public GridViewHolder(View view) {
			selectArea = (LinearLayout) view.findViewById(R.id.select_area);
			localeImageView = (ImageView) view.findViewById(R.id.is_office_icon);
			iconView = (ImageView) view.findViewById(R.id.delete_icon);
			imageView = (ImageView) view.findViewById(R.id.header_image);
			titleView = (TextView) view.findViewById(R.id.title);
		}

	}
	
	
	/**
	 * Element type must match adapterType, because each bind method casts elements to the matching
	 * ContentData class and a mismatch throws ClassCastException.
	 */
	private List<T> items;
	int screenWidth;
	int extraType;
	private LayoutInflater inflater;
    private Fragment fragment;
    /**
     * Read only while binding, so changing it redraws nothing until getView runs again.
     */
    boolean deleteMode;
    
	public FavoriteGridAdapter(List<T> items,int Type,Fragment f){
		this.items = items;
		this.fragment=f;
		inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = BellaTixApplication.getInstance().screen_w;
		adapterType = Type;
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int index, View convertView, ViewGroup parent) {
		// Only newly inflated cells get a holder and click listeners; recycled cells keep theirs,
		// each built with this adapter and that cell view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lay_myfavourite_grid_item,
					null);
			GridViewHolder newHolder = new GridViewHolder(convertView);
			convertView.setTag(newHolder);
			newHolder.imageView.setOnClickListener(new FavoriteGridItemClickListener(this, convertView));
			newHolder.selectArea.setOnClickListener(new FavoriteGridItemClickListener(this, convertView));
		}
		GridViewHolder holder = (GridViewHolder) convertView.getTag();
	
		
		// Independent checks; an adapterType outside 0 to 2 leaves a recycled cell showing its
		// previous content.
		if(adapterType == foodType){
			bindFood(index,holder);
		}
		if(adapterType == restoType){
			bindResto(index,holder);
		}
		if(adapterType == cheeseType){
			bindCheese(index,holder);
		}

		// The selection area is the clickable overlay for marking items; it is hidden outside
		// delete mode.
		if(deleteMode)
			holder.selectArea.setVisibility(View.VISIBLE);
		else
			holder.selectArea.setVisibility(View.GONE);
		
		
		
		
		return convertView;
	}
	
	private void bindFood(int index,GridViewHolder holder){
		ContentData$foodFavourite data = (ContentData$foodFavourite) items.get(index);
		
		// A null, empty or whitespace-only URL falls back to the placeholder drawable.
		if(data.iFood.iFoodPicThumbURL!=null&&data.iFood.iFoodPicThumbURL.trim().length()>0){		
			LoadPicUtil.loadByUrl(fragment,data.iFood.iFoodPicThumbURL).into(holder.imageView);
		}else{
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.no_food_thumb).into(holder.imageView);
		}
		// Entries with iType 6 track selection in the separate menu delete list, others in the
		// general one; both hold the food id as a string, e.g. id 42 as "42".
		if(data.iType==6)
		{
			if(deleteMode&&Myfavourite_main.getdelMenuList().contains(data.iFood.iId+""))
			{
				holder.iconView.setVisibility(View.VISIBLE);
			}else{
				holder.iconView.setVisibility(View.GONE);
			}
		}
		else 
		{
			if(deleteMode&&Myfavourite_main.getDelList().contains(data.iFood.iId+""))
			{
				holder.iconView.setVisibility(View.VISIBLE);
			}else{
				holder.iconView.setVisibility(View.GONE);
			}
		}
		// Keyed by each view's own id so toggleSelection can read the object back from whichever
		// of the two views was clicked.
		holder.imageView.setTag(holder.imageView.getId(),data);
		holder.selectArea.setTag(holder.selectArea.getId() , data);
		
		holder.titleView.setText(data.iFood.iName);
		
		// The badge is shown only when the flag is exactly 1.
		if(data.iFood.iIsRestoSubmit==1){
			holder.localeImageView.setVisibility(View.VISIBLE);
		}else{
			holder.localeImageView.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Unlike food, restaurants use only the general delete list, keyed by the restaurant's own
	 * iId.
	 */
	private void bindResto(int index,GridViewHolder holder){
		ContentData$Resto data = (ContentData$Resto) items.get(index);
		if(data.iRestoPicThumbURL!=null&&data.iRestoPicThumbURL.trim().length()>0){			
				LoadPicUtil.loadByUrl(fragment,data.iRestoPicThumbURL).into(holder.imageView);
		}else{
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.no_resto_thumb).into(holder.imageView);
		}
		if(deleteMode&&Myfavourite_main.getDelList().contains(data.iId+""))
		{
			holder.iconView.setVisibility(View.VISIBLE);
		}else{
			holder.iconView.setVisibility(View.GONE);
		}
		
		holder.selectArea.setTag(holder.selectArea.getId() , data);
		holder.imageView.setTag(holder.imageView.getId() , data);
		holder.titleView.setText(data.iName);		
		
		if(data.iIsOfficial==1){
			holder.localeImageView.setVisibility(View.VISIBLE);
		}else{
			holder.localeImageView.setVisibility(View.GONE);
		}
		
		
	}
	
	/**
	 * Same pattern as the other binds, using iImagePath for the thumbnail and iTitle for the
	 * caption.
	 */
	private void bindCheese(int index,GridViewHolder holder){
		final ContentData$sayCheese data = (ContentData$sayCheese) items.get(index);
		if(data.iImagePath!=null&&data.iImagePath.trim().length()>0){			
				LoadPicUtil.loadByUrl(fragment,data.iImagePath).into(holder.imageView);
		}else{			
			LoadPicUtil.loadByResourceId(fragment).load(R.drawable.no_food_thumb).into(holder.imageView);
		}
		if(deleteMode&&Myfavourite_main.getDelList().contains(data.iId+""))
		{
			holder.iconView.setVisibility(View.VISIBLE);
		}else{
			holder.iconView.setVisibility(View.GONE);
		}
		holder.selectArea.setTag(holder.selectArea.getId() , data);
		holder.imageView.setTag(holder.imageView.getId() , data);
		holder.titleView.setText(data.iTitle);
        if(data.iIsRestoSubmit==1){
			holder.localeImageView.setVisibility(View.VISIBLE);
		}else{
			holder.localeImageView.setVisibility(View.GONE);
		}
	}

	public interface favoriteInterface
	{
		public void removeData(String rID,String type);
	}
	
	/**
	 * Only stores the flag; visible cells change only after the adapter redraws.
	 */
	public void setDelModel(boolean b){
		deleteMode = b;
	}
	
	/**
	 * selectView must be one of the views tagged in a bind method, since its tag under its own id
	 * holds the data object; convertView is the cell whose delete icon is flipped. Each call
	 * toggles: an absent id is added and its icon shown, a present one removed and its icon
	 * hidden.
	 */
	void toggleSelection(View convertView,View selectView)
	{
		
		if(adapterType == foodType)
		{
			ContentData$foodFavourite tmpContent = (ContentData$foodFavourite) selectView.getTag(selectView.getId());
			int tmpID = tmpContent.iFood.iId;
			
			
			// Same iType 6 split as bindFood, so toggling and binding consult the same list.
			if(tmpContent.iType == 6)
			{
				if(Myfavourite_main.getdelMenuList().contains(tmpID+""))
				{
					convertView.findViewById(R.id.delete_icon).setVisibility(View.GONE);
					Myfavourite_main.getdelMenuList().remove(tmpID+"");
				}
				else
				{
					convertView.findViewById(R.id.delete_icon).setVisibility(View.VISIBLE);
					Myfavourite_main.getdelMenuList().add(tmpID+"");
				}
			}
			else
			{
				if(Myfavourite_main.getDelList().contains(tmpID+""))
				{
					convertView.findViewById(R.id.delete_icon).setVisibility(View.GONE);
					Myfavourite_main.getDelList().remove(tmpID+"");
				}
				else
				{
					convertView.findViewById(R.id.delete_icon).setVisibility(View.VISIBLE);
					Myfavourite_main.getDelList().add(tmpID+"");
				}
			}
			
		}
		// Uses the restaurant's iId, the same key bindResto checks against the general list.
		if(adapterType == restoType)
		{
			ContentData$Resto tmpContent = (ContentData$Resto) selectView.getTag(selectView.getId());
			if(Myfavourite_main.getDelList().contains(tmpContent.iId+""))
			{
				Myfavourite_main.getDelList().remove(tmpContent.iId+"");
				convertView.findViewById(R.id.delete_icon).setVisibility(View.GONE);
			}
			else
			{
				convertView.findViewById(R.id.delete_icon).setVisibility(View.VISIBLE);
				Myfavourite_main.getDelList().add(tmpContent.iId+"");
			}							
		}
		// Toggles the item's iId in the general list, matching the check in bindCheese.
		if(adapterType == cheeseType)
		{
			ContentData$sayCheese tmpContent = (ContentData$sayCheese) selectView.getTag(selectView.getId());
					int tmpID = tmpContent.iId;
					if(Myfavourite_main.getDelList().contains(tmpID+""))
					{
						convertView.findViewById(R.id.delete_icon).setVisibility(View.GONE);
						Myfavourite_main.getDelList().remove(tmpID+"");
					}
					else
					{
						convertView.findViewById(R.id.delete_icon).setVisibility(View.VISIBLE);
						Myfavourite_main.getDelList().add(tmpID+"");
					}												

		}
	}
}
