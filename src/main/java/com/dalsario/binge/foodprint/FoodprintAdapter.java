/*
 * Feeds a ListView with restaurant rows (ContentData$restoEaten). Each row shows the name, either
 * an address or a last-eaten date, the food and favourite counts, and an icon loaded through the
 * fragment. The row can expand into a RecyclerView strip backed by a new ListBomAdapter: type 1
 * over foodeatenhere or type 2 over iFavouriteList, with arrow visibility derived from the row's
 * stored firstPosition and lastPosition. Row data is put into view tags so click handlers can find
 * the row they belong to.
 */
package com.dalsario.binge.foodprint;
import com.dalsario.binge.api_util.ContentData$restoEaten;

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
import com.dalsario.binge.api_util.ContentData$SubUser;
import com.dalsario.binge.api_util.ContentData$reward;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;
import java.util.List;

public class FoodprintAdapter extends BaseAdapter {

    /**
     * Owned list, created in the constructor and refilled by setListData; getAdapteData returns
     * this same live list, not a copy.
     */
    private ArrayList<ContentData$restoEaten> listData;    
    private LayoutInflater inflater;
  
    /**
     * Taken from the application singleton, so inflation does not depend on the fragment's
     * context.
     */
    private Context context = BellaTixApplication.getInstance().getContext();
    Fragment fragment;
    int screenWidth;
    
    public FoodprintAdapter(Fragment fragment) {
    	this.fragment=fragment;
    	screenWidth=BellaTixApplication.getInstance().screen_w;
        inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);      
        listData=new ArrayList<ContentData$restoEaten>();
    }
    
    public List<ContentData$restoEaten> getAdapteData(){
    	return listData;
    }
    
    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();        
    }

    @Override
    public ContentData$restoEaten getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Despite its name, true makes the second line show resto_address, and false shows
     * lastEatenDate formatted as a local yyyy-MM-dd date.
     */
    private boolean timeVisible=false;
    @SuppressLint("InflateParams") 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	
    	ContentData$restoEaten data=listData.get(position);
    	
       // Recycled rows keep their holder in the tag, so views are looked up only once per inflated
       // row.
       if(convertView == null) {
            convertView = inflater.inflate(R.layout.foodprint_item, null);
            convertView.setTag(new FoodprintViewHolder(this, convertView));
        }
       FoodprintViewHolder holder = (FoodprintViewHolder) convertView.getTag();
   
        holder.name.setText(data.restoname);
        
        if(timeVisible){
        	holder.address.setText(data.resto_address); 
        }else{
        	holder.address.setText(DealUtils.getInstance().UTCtimetoLocalByFormat(data.lastEatenDate, null, "yyyy-MM-dd"));
        }   
           
        // A null food list counts as 0 instead of throwing.
        holder.tag1.setText((data.foodeatenhere==null?0:data.foodeatenhere.size())+"");
        holder.tag2.setText(data.favouriteCount+"");
        
        //头像
        if(data.restoURL!=null && data.restoURL.trim().length()>5){
        	// Reached only for a URL longer than five characters after trimming; null or shorter
        	// values get the default restaurant icon.
        	LoadPicUtil.loadByUrl(fragment,data.restoURL).into(holder.icon);
        }else{
        	LoadPicUtil.loadByResourceId(fragment).load(R.drawable.auth_default_restaurant_circle).into(holder.icon);
        }
     
        // The strip opens when either flag is set; if both are set, the food branch wins.
        boolean hasData=data.isFoodShow||data.isLikeUserShow;
        if(!hasData){
           holder.BomLine.setVisibility(View.GONE); 
           // Both buttons are reset to their unselected images because a recycled row may still
           // show a selected one.
           commonUtil.setBackgroundBitmap(holder.foodButton, R.drawable.food_icon);
           commonUtil.setBackgroundBitmap(holder.likeButton, R.drawable.tv_icon_like);
        }else{
        	holder.BomLine.setVisibility(View.VISIBLE);
        	// A fresh adapter is built on every bind, so the strip always reflects the current
        	// row's list.
        	ListBomAdapter adapter=null;
        	if(data.isFoodShow){
        		 commonUtil.setBackgroundBitmap(holder.likeButton, R.drawable.tv_icon_like);
        		 commonUtil.setBackgroundBitmap(holder.foodButton, R.drawable.food_icon_s);
        		 adapter=new ListBomAdapter<ContentData$reward>(fragment,data.foodeatenhere,1);
        		 holder.recyclerView.setAdapter(adapter);
        	}else{
        		commonUtil.setBackgroundBitmap(holder.likeButton, R.drawable.tv_icon_like_s);
        		commonUtil.setBackgroundBitmap(holder.foodButton, R.drawable.food_icon);
        		adapter=new ListBomAdapter<ContentData$SubUser>(fragment,data.iFavouriteList,2);
       		 	holder.recyclerView.setAdapter(adapter);
        	}
        	
        	// Five or fewer items hide both arrows. Otherwise the left arrow appears only when
        	// firstPosition is above 0. For example, with 8 foods, firstPosition 3 and
        	// lastPosition 7, the left arrow shows and the right one hides because 7 equals 8-1.
        	if(holder.recyclerView.getAdapter().getItemCount()<=5){    		
        		holder.left_arrow.setVisibility(View.INVISIBLE);
        		holder.right_arrow.setVisibility(View.INVISIBLE);
        	}else{
        		if(data.isFoodShow){
        			if(data.firstPosition>0){
        				holder.left_arrow.setVisibility(View.VISIBLE);
        				if(data.lastPosition<data.foodeatenhere.size()-1){
        					holder.right_arrow.setVisibility(View.VISIBLE);
        				}else{
        					holder.right_arrow.setVisibility(View.INVISIBLE);
        				}
        				// Restores the strip to the row's saved first position, since the adapter
        				// was just replaced.
        				holder.recyclerView.scrollToPosition(data.firstPosition);
        			}else{
        				holder.left_arrow.setVisibility(View.INVISIBLE);
        				holder.right_arrow.setVisibility(View.VISIBLE);
        			}
        		}else if(data.isLikeUserShow){
        			if(data.firstPosition>0){
        				holder.left_arrow.setVisibility(View.VISIBLE);
        				// The like strip compares against favouriteCount, not against the size of
        				// iFavouriteList.
        				if(data.lastPosition<data.favouriteCount-1){
        					holder.right_arrow.setVisibility(View.VISIBLE);
        				}else{
        					holder.right_arrow.setVisibility(View.INVISIBLE);
        				}
        				holder.recyclerView.scrollToPosition(data.firstPosition);
        			}else{
        				holder.left_arrow.setVisibility(View.INVISIBLE);
        				holder.right_arrow.setVisibility(View.VISIBLE);
        			}
        		}
        	}	
        }
        
        // Tags carry the resto id and the row object to the click handlers of these views.
        holder.restoLayout.setTag(data.restoId);
        holder.foodButton.setTag(data);
        holder.likeButton.setTag(data);   
        
        holder.recyclerView.setTag(data);
       
        return convertView;
    }
    
    /**
     * Copies the entries into the owned list; null just empties it.
     */
    public void setListData(ArrayList<ContentData$restoEaten> listData) {
        this.listData.clear();
        if(listData!=null){
        	this.listData.addAll(listData);
        }
       
    }
    
    public void setTimeVisibile(boolean timeVisible){
    	this.timeVisible=timeVisible;
    }
}
