/*
 * Backs the category grid, which shows each category's name and completed/total item count, with
 * editable names and delete targets in edit mode. It keeps two deep copies of the data. categories
 * takes the user's edits, and originalCategories is the baseline that getcategory diffs against
 * and canceldata restores from. When focus moves between name fields, removeFocusEdit writes the
 * typed text into categories and the registered MenuCategoryInterface hears of the change.
 * GridItemClickListener reads editState, inProgress and dialog directly.
 */
package com.dalsario.binge.dealRestoMenu;
import com.dalsario.binge.api_util.RestoContentData;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData.menuCategory;
import com.dalsario.binge.api_util.commonUtil;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminMenuGridAdapter extends BaseAdapter
{
	/**
	 * Baseline snapshot, replaced only in the constructor and refreshList in this class;
	 * getcategory compares against it and canceldata copies it back.
	 */
	private ArrayList<RestoContentData.menuCategory> originalCategories = new ArrayList<RestoContentData.menuCategory>();
	int screenWidth = BellaTixApplication.getInstance().screen_w;
	private LayoutInflater inflater;
	/**
	 * Set through setProgressStatus; while true, GridItemClickListener ignores taps.
	 */
	boolean inProgress;
	/**
	 * Working copy shown in the grid; removeFocusEdit writes edited names into it.
	 */
	ArrayList<RestoContentData.menuCategory> categories = new ArrayList<RestoContentData.menuCategory>();
	boolean editState = false;
	String deletedIds = "";
	
	/**
	 * Deal-category alert, built once by GridItemClickListener and reshown on later taps.
	 */
	AlertDialog dialog;
	public AdminMenuGridAdapter(List<RestoContentData.menuCategory> categories)
	{
		// With null or empty input, both lists stay empty. The copy keeps the argument's runtime
		// class, so the ArrayList casts need an ArrayList argument. If copying throws, the
		// exception is only printed and a list whose copy failed stays empty.
		if (categories != null && categories.size() > 0)
		{
			try
			{
				this.categories = (ArrayList<RestoContentData.menuCategory>) copyList(categories);
				this.originalCategories = (ArrayList<RestoContentData.menuCategory>) copyList(categories);
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		inflater = (LayoutInflater) BellaTixApplication.getInstance()
				.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	/**
	 * Deep-copies by writing the list to an in-memory byte array with Java serialization and
	 * reading it back. Every element, and everything it references, must be Serializable or an
	 * IOException is thrown. The result shares no objects with origin, so edits to one list do not
	 * reach the other.
	 */
	@SuppressWarnings("unchecked")
	private List<RestoContentData.menuCategory> copyList(List<RestoContentData.menuCategory> origin) throws IOException, ClassNotFoundException {
	    // Write the object out to a byte array
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bos);
		out.writeObject(origin);
		
		    // Make an input stream from the byte array and read
		    // a copy of the object back in.
		ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
		ObjectInputStream in = new ObjectInputStream(bis);
		List<RestoContentData.menuCategory> result = (List<RestoContentData.menuCategory>) in.readObject();
		   
		out.close();
		bos.close();
		in.close();
		bis.close();
		return result;
	}
	/**
	 * Discards unsaved edits by replacing categories with a fresh copy of the baseline, so later
	 * edits still leave the baseline alone. The list is cleared first, so a failed copy leaves it
	 * empty. The grid is not notified here.
	 */
	public void canceldata()
	{
		categories.clear();
		try
		{
			categories = (ArrayList<RestoContentData.menuCategory>) copyList(originalCategories);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	
	@Override
	public int getCount()
	{
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position)
	{
		return categories.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows are recycled: the view holder is built once per inflated view and kept as its tag.
		if (convertView == null)
		{
			convertView = inflater
					.inflate(R.layout.adapter_menu_category, null);
			convertView.setTag(new AdminMenuViewHolder(this, convertView));
		}

		AdminMenuViewHolder holder = (AdminMenuViewHolder) convertView.getTag();
		RestoContentData.menuCategory tempcategory = categories.get(position);
		// Edit mode hides the label with INVISIBLE, which keeps its space, and shows the EditText
		// and thumbnail; read mode removes those with GONE.
		if(editState)
		{
			holder.nameLabel.setVisibility(View.INVISIBLE);
			holder.nameEdit.setVisibility(View.VISIBLE);
			holder.thumbnail.setVisibility(View.VISIBLE);
			holder.nameEdit.setText(tempcategory.iName);	
			holder.numberLabel.setText(tempcategory.iCountComplete+"/"+tempcategory.iItemcount);
			// These position tags let the focus listener, removeFocusEdit and
			// GridItemClickListener map a view back to its category; they are reset on every bind
			// because views are recycled.
			holder.nameEdit.setTag(position);
			holder.thumbnail.setTag(position);
			holder.deleteButton.setTag(position);
		   
			
		}
		else
		{
			holder.nameLabel.setVisibility(View.VISIBLE);
			holder.nameEdit.setVisibility(View.GONE);
			holder.thumbnail.setVisibility(View.GONE);
			holder.nameLabel.setText(tempcategory.iName);	
			holder.numberLabel.setText(tempcategory.iCountComplete+"/"+tempcategory.iItemcount);
			holder.thumbnail.setTag(position);
			holder.deleteButton.setTag(position);
		   
		}
		return convertView;
	}
	public String getdelestr(){
		return deletedIds;
	}
	/*************************************************************************************
	 * 选出修改过的那条数据
	 *************************************************************************************/
	public String getcategory(){
		List<String> temp_List = new ArrayList<String>();
		Map<String, String> maps = new HashMap<String, String>();
		Gson gson = new Gson();
		
		// Same size: entries are compared position by position, not by id. The map is cleared
		// before each put, so each JSON object holds one pair.
		if(categories.size()==originalCategories.size()){
			for(int i=0;i<categories.size();i++){
				if(!originalCategories.get(i).iName.equals(categories.get(i).iName)){    //如果改变了名字
					maps.clear();
					maps.put(categories.get(i).iId+"", categories.get(i).iName);
					temp_List.add(gson.toJson(maps));
				}
			}
		}else{
			// Different size: only the first min(size) working entries are checked, each matched
			// to baseline entries by id. With 3 originals and 4 current entries, count is 3, so
			// the appended fourth entry is not reported. With 3 originals and 2 current entries,
			// both current entries are checked.
			int count=0;
			//新创建的据点
			if(categories.size()>originalCategories.size()){
				 count=originalCategories.size();
			}else{//删除了据点
				 count=categories.size();
			}
			for(int i=0;i<count;i++){
				for(int j=0;j<originalCategories.size();j++){
					if((originalCategories.get(j).iId+"").equals(categories.get(i).iId+"")
							&& !originalCategories.get(j).iName.equals(categories.get(i).iName)){    //如果改变了名字
						maps.clear();
						maps.put(categories.get(i).iId+"", categories.get(i).iName);
						temp_List.add(gson.toJson(maps));
					}
				}
			}
		}

		return temp_List.toString();
	}
	
	/**
	 * Replaces both the working list and the baseline with separate copies of mods, so getcategory
	 * then returns "[]" until a name changes. Both lists are cleared first, so a failed copy
	 * leaves them empty. mods must be an ArrayList for the casts, and observers are not notified
	 * here.
	 */
	public void refreshList(ArrayList<RestoContentData.menuCategory> mods )
	{
		categories.clear();
		originalCategories.clear();
		try
		{
			categories = (ArrayList<RestoContentData.menuCategory>) copyList(mods);
			originalCategories = (ArrayList<RestoContentData.menuCategory>) copyList(mods);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
	}
	
	
	View.OnClickListener itemClickListener = new GridItemClickListener(this);
	
	View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener()
	{
		@Override
		public void onFocusChange(View v, boolean hasFocus)
		{
			// Commits the previously focused field before its reference is replaced; this runs
			// both when a field gains focus and when it loses it.
			removeFocusEdit();
			AdminMenuGridAdapter.this.editText = (EditText) v;
			final int position = (Integer) v.getTag();
			if (hasFocus)
			{
				// removeFocusEdit has already fired removeFocus, so the layout change from
				// getFocusEdit comes after it.
				if (myInterface != null)
					myInterface.getFocusEdit(position);
			}
		}
	};
	
	/**
	 * Hides the keyboard, clears focus on the last focused field, copies its text into the
	 * category at its tagged position and calls removeFocus. In this class, this is the only place
	 * typed names reach categories. It does nothing before any field has had a focus change.
	 */
	public void removeFocusEdit(){
		if (this.editText != null)
		{
			commonUtil.hideOrShowKeyBoard(BellaTixApplication
					.getInstance().getContext(), false, editText);
			editText.clearFocus();
			if (categories.size()>0)
			{
				int position = (Integer)editText.getTag();
				categories.get(position).iName = editText.getText().toString();
				
			}
			if (myInterface != null)
				myInterface.removeFocus();
		}
	}
	
	/**
	 * Returns false, so the touch is not consumed and normal handling continues.
	 */
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	};
	
	
	
	public void setProgressStatus(boolean progressStatus)
	{
		this.inProgress = progressStatus;
	}

	AdminMenuGridAdapter$MenuCategoryInterface myInterface;
	/**
	 * Last name field that had a focus change; null until one does.
	 */
	EditText editText;
	
	public void setMyInterface(AdminMenuGridAdapter$MenuCategoryInterface myInterface)
	{
		this.myInterface = myInterface;
	}

	/**
	 * getView reads this flag on each bind, so a switch shows only after the grid redraws.
	 */
	public void seteditstate(boolean state){
		this.editState = state;
	}
}
