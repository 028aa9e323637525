/*
 * A RecyclerView adapter for the avatar strip in each foodprint row. The int type decides how
 * items are read: type 1 casts them to ContentData$reward (iImagePath, iId) and any other type to
 * ContentData$SubUser (iUserAvatar, iUid). Each HoldView sizes its views from the screen width,
 * hides the name, gender and verify views, and sends avatar clicks to one shared
 * ItemClickListener. The id stored under the R.id.avatar tag is what that listener receives.
 */
package com.dalsario.binge.foodprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$SubUser;
import com.dalsario.binge.api_util.ContentData$reward;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;

import java.util.List;

/**
 * T is not checked against type; a type-1 adapter over anything but ContentData$reward fails with
 * ClassCastException when an item is bound.
 */
public class ListBomAdapter<T> extends  RecyclerView.Adapter<ListBomAdapter<T>.HoldView<T>>{
	
	 /**
     * 当前显示的数据
     */
    private List<T> items;
    private LayoutInflater inflater;
    int type,screenWidth;
    private Fragment fragment;
   
    
    /**
     * Keeps the caller's list by reference; a null list gives a count of 0.
     */
    public ListBomAdapter(Fragment fragment,List<T> items,int type) {        

        this.items = items;
       
        inflater = (LayoutInflater) BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
        this.type=type;this.fragment=fragment;
        screenWidth=BellaTixApplication.getInstance().screen_w;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
	@Override
	public void onBindViewHolder(HoldView<T> holder, final int position) {

		
		if(type==1){
			ContentData$reward data=(ContentData$reward) items.get(position);
			if(data.iImagePath!=null&&data.iImagePath.trim().length()>5){
				LoadPicUtil.loadByUrl(fragment,data.iImagePath).into(holder.avatarView);
			}else{
				// Clears any image left from a recycled holder before showing the default
				// background.
				holder.avatarView.setImageDrawable(null);
				holder.avatarView.setBackgroundResource(R.drawable.auth_male_female_default_30);
			}
			// The click listener reads this id through the R.id.avatar key.
			holder.avatarView.setTag(R.id.avatar, data.iId);
		}else{
		    ContentData$SubUser data=(ContentData$SubUser) items.get(position);
			if(data.iUserAvatar!=null&&data.iUserAvatar.trim().length()>5){
				LoadPicUtil.loadByUrl(fragment,data.iUserAvatar).into(holder.avatarView);
			}else{
				holder.avatarView.setImageDrawable(null);
				holder.avatarView.setBackgroundResource(R.drawable.auth_male_female_default_30);
			}
			holder.avatarView.setTag(R.id.avatar, data.iUid);
		}		       
	}
	
	@Override
	public HoldView<T> onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null parent ignores the root's layout parameters from XML; sizes are
		// set in HoldView instead.
		@SuppressLint("InflateParams")
		View view = inflater.inflate(R.layout.foodprint_header, null);
		return new HoldView<T>(this,view);
	}

	 /**
	  * Sizes from the 320-unit design. For screenWidth 720, top is 720*5/320 = 11 and margin is
	  * (int)(5.3*720/320) = 11.
	  */
	 public class HoldView<T> extends RecyclerView.ViewHolder {
		 ImageView avatarView;
		 final ListBomAdapter owner;	
		 
		 public HoldView(ListBomAdapter owner,View view) {
			super(view);
			 this.owner=owner;
			 
			  int top=owner.screenWidth*5/320;
			  int margin=(int) (5.3*owner.screenWidth/320);
			  ImageView head=(ImageView) view.findViewById(R.id.head);
			  commonUtil.setBackgroundBitmap(head, R.drawable.auth_head_bg);
			  Util_ui.getInstance().adapterView(head, owner.screenWidth,40,40);
			  Util_ui.getInstance().modifyViewMargin(head, margin, top, margin, top);
			  
			  avatarView=(ImageView) view.findViewById(R.id.avatar);
			  Util_ui.getInstance().adapterView(avatarView, owner.screenWidth,35,35);
			  
			  // Every holder shares the adapter's single listener instance.
			  avatarView.setOnClickListener(owner.clickListener);
			  	
			  TextView nickView=(TextView) view.findViewById(R.id.food_name);
			  ImageView gender=(ImageView) view.findViewById(R.id.gender);
			  ImageView verify=(ImageView) view.findViewById(R.id.verify);
			 
			  nickView.setVisibility(View.GONE);
			  gender.setVisibility(View.GONE);
			  verify.setVisibility(View.GONE);
		    }

		
	}
	 
	 
	 /**
	  * Field initializers run during adapter construction, so this is set before any holder reads
	  * it.
	  */
	 View.OnClickListener clickListener = new ItemClickListener(this);
}
