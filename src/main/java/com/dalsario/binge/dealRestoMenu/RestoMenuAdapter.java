/*
 * Feeds a RecyclerView of menu items, where each cell shows the item's photo, a finished mark, and
 * a selection mark on the single selected position. The adapter keeps its own deep copy of the
 * item list, made at construction and in setListData, so it does not share the caller's list once
 * a copy succeeds. Photos load through LoadPicUtil scoped to the given fragment, either from a web
 * URL or from a local file path. setChoice and setListData change state without notifying the
 * RecyclerView.
 */
package com.dalsario.binge.dealRestoMenu;
import com.dalsario.binge.api_util.RestoContentData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData.menuDetailItem;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.LoadPicUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class RestoMenuAdapter extends
		RecyclerView.Adapter<RestoMenuAdapter$HoldView>
{
	/**
	 * Index of the one cell that shows the selected mark; starts at the first item.
	 */
	int selectedPosition = 0;
	private Fragment fragment;
	RecycleItemClickInterface<RestoContentData.menuDetailItem> itemClickListener;
	private LayoutInflater inflater = (LayoutInflater) BellaTixApplication
			.getInstance().getContext()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	List<RestoContentData.menuDetailItem> items;
	int screenWidth;

	public RestoMenuAdapter(Fragment fragment,
			List<RestoContentData.menuDetailItem> items,
			RecycleItemClickInterface<RestoContentData.menuDetailItem> itemClickListener)
	{
		this.fragment = fragment;
		// The caller's list is stored first so the adapter still has data if the copy below fails;
		// in that case the list is shared with the caller.
		this.items = items;
		try
		{
			this.items = copyList(items);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		this.itemClickListener = itemClickListener;
		screenWidth = BellaTixApplication.getInstance().screen_w;
	}
	/**
	 * Deep copy by a serialization round trip, so every menuDetailItem must be Serializable. A
	 * null origin comes back as null.
	 */
	@SuppressWarnings("unchecked")
	private List<RestoContentData.menuDetailItem> copyList(List<RestoContentData.menuDetailItem> origin) throws IOException, ClassNotFoundException {
	    // Write the object out to a byte array
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bos);
		out.writeObject(origin);
	    // Make an input stream from the byte array and read
	    // a copy of the object back in.
		ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
		ObjectInputStream in = new ObjectInputStream(bis);
		List<RestoContentData.menuDetailItem> result = (List<RestoContentData.menuDetailItem>) in.readObject();

		out.close();
		bos.close();
		in.close();
		bis.close();
		return result;
	}
	
	@Override
	public int getItemCount()
	{
		// A null items list, which a null constructor argument leaves, counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public void onBindViewHolder(RestoMenuAdapter$HoldView holder, int position)
	{
		RestoContentData.menuDetailItem itemData = items.get(position);
		String imageUrl = itemData.iImageURL;
		// A string of 5 characters or fewer after trimming counts as no image, so blank or very
		// short values show the default picture.
		if (imageUrl != null && imageUrl.trim().length()>5)
		{
			if (imageUrl.contains("http:") || imageUrl.contains("https:")){
				LoadPicUtil.loadByUrl(fragment, imageUrl).into(
						holder.photo);
			}else{
				LoadPicUtil.loadByUrl(fragment, "file://" + imageUrl)
						.centerCrop().into(holder.photo);
			}			
		}
		else
		{
			// Clears any photo left from a recycled cell before setting the default background.
			holder.photo.setImageDrawable(null);
			commonUtil.setBackgroundBitmap(holder.photo, R.drawable.pic_item_default);
		}
		if (itemData.isFinish)
			holder.finishedMark.setVisibility(View.VISIBLE);
		else
			holder.finishedMark.setVisibility(View.GONE);
		// Only the cell at selectedPosition shows the mark; the else branch hides the mark a
		// recycled cell may still carry.
		if (position == selectedPosition)
			holder.selectedMark.setVisibility(View.VISIBLE);
		else
			holder.selectedMark.setVisibility(View.GONE);
	}

	@SuppressLint("InflateParams")
	@Override
	public RestoMenuAdapter$HoldView onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = inflater.inflate(R.layout.adapter_menu, null);
		RestoMenuAdapter$HoldView holdView = new RestoMenuAdapter$HoldView(this, view);
		return holdView;
	}

	/***********************************************************************************************************
	 * 设置选中的位置
	 ***********************************************************************************************************/
	public void setChoice(int pos)
	{
		// Does not redraw; cells pick up the new mark on their next bind.
		selectedPosition = pos;
	}
	
	public void setListData(List<RestoContentData.menuDetailItem> list){
		// A null items list is replaced by an empty one, even when list is null.
		if (items == null) 
		{
			items = new ArrayList<RestoContentData.menuDetailItem>();
		}
		// A null list leaves the current items and selection untouched.
		if (list != null) 
		{
			// items is cleared before copying, so if the copy throws, the adapter is left empty.
			items.clear();			
			try
			{
				this.items = copyList(list);
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			// Keeps the selection in range when the list shrinks by one at the end: 4 items with
			// selection 3, then 3 items, gives selection 2. An empty list gives -1, which the next
			// check raises to 0.
			if (selectedPosition == items.size())
				selectedPosition = items.size() - 1;
			if (  selectedPosition < 0 ) {
				selectedPosition = 0;
			}
		}
	}

}
