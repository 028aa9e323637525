/*
 * Expandable list adapter with one group per header key and the contacts under it as children.
 * Group keys and the key-to-contacts map come in through the constructor. The registered-user
 * list, login uid, share flag and row callback are set afterwards by ContactAdapterSetup. Each
 * time a child row is bound, the adapter matches the contact's number against the registered list,
 * stores the matched record on the contact, and uses that record to choose the row's button or
 * status label. The click listener then reads the stored record to choose between SMS and follow.
 */
package com.dalsario.binge.contactList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$registUserInfo;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FoodiesContactAdapter extends BaseExpandableListAdapter{
	
    private LayoutInflater inflater;
    /**
     * Must hold a list for every key in groupKeys, because getChild and getChildrenCount look the
     * key up without a null check.
     */
    private HashMap<String, ArrayList<ContactManage$UserInfo>> childrenByGroup; 
    private ArrayList<String> groupKeys;
    private ArrayList<ContentData$registUserInfo> registInfoList;
    private Context context;
    /**
     * Parsed from the string uid; stays 0 when setLoginUid is never called, as in share mode.
     */
    private int loginUid;
    boolean isShare;
    int screenWidth;
    FoodiesContactAdapter$sendPhoneInterface phoneInterface;
    
    public FoodiesContactAdapter(HashMap<String,ArrayList<ContactManage$UserInfo>> childrenByGroup, ArrayList<String> groupKeys) {
        this.childrenByGroup = childrenByGroup;
        this.groupKeys = groupKeys;
        this.context = BellaTixApplication.getInstance().getContext();
        this.screenWidth = BellaTixApplication.getInstance().screen_w;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Object getChild(int groupPosition, int childPosition){
    	// With no keys it returns 0 instead of a contact; otherwise the group position picks the
    	// key and the child position indexes that key's list.
    	if (groupKeys == null) {
            return 0;
        }else {
			return childrenByGroup.get(groupKeys.get(groupPosition)).get(childPosition);
		}
    }
    
    public long getChildId(int groupPosition, int childPosition){
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }
    
    @SuppressLint("InflateParams")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent){
        ContactManage$UserInfo info = (ContactManage$UserInfo) getChild(groupPosition, childPosition);
        FoodiesContactChildHolder holder;
        // A row view is inflated once and its holder kept in the tag; recycled views reuse the
        // holder and only their contents are rebound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.foodiescontactchild, null);
            holder = new FoodiesContactChildHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FoodiesContactChildHolder) convertView.getTag();
        }
        
        holder.displayNameView.setText(info.getDisplayName());
        holder.phoneView.setText(info.getPhoneNumber());
        // The tag carries the contact to FoodiesContactChildClickListener, which reads its
        // registration record on click.
        holder.inviteButton.setTag(getChild(groupPosition, childPosition));
        if (isShare) {
            holder.inviteButton.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.GONE);
            holder.inviteButton.setText(R.string.contact_invite);
            commonUtil.setBackgroundBitmap(holder.inviteButton, R.drawable.shape_invited);
		} else {
			// Scans the whole registered list for every row bound, without stopping at a match, so
			// if several entries match, the last one decides the views.
			boolean isHave = false;

			for (int i = 0; i < registInfoList.size(); i++) {
				LogUtils.i("test", "info.getPhoneNumber()==" + info.getPhoneNumber());
				LogUtils.i("test", "regitPhoneList.get(i).iRegisteredMobile)==" + registInfoList.get(i).iRegisteredMobile);
				ContentData$registUserInfo userInfo = registInfoList.get(i);
				// Exact text match ignoring case, so the contact's number and the server's mobile
				// must be written the same way.
				if (info.getPhoneNumber().equalsIgnoreCase(userInfo.iRegisteredMobile)) {
					isHave = true;
					
					((ContactManage$UserInfo) getChild(groupPosition, childPosition)).setRegist(registInfoList.get(i));
					// The user's own entry shows neither button nor label; for others, blocked
					// wins over followed, and otherwise a follow button is shown.
					if (userInfo.iUid == loginUid) {
						
						holder.statusView.setVisibility(View.GONE);
						holder.inviteButton.setVisibility(View.GONE);
						holder.statusView.setVisibility(View.GONE);
					} else {
						 if (registInfoList.get(i).isBlock == 1) {
							holder.statusView.setText(R.string.FoodiesPieceBtn_blocked);
							holder.inviteButton.setVisibility(View.GONE);
							holder.statusView.setVisibility(View.VISIBLE);
						} else if (registInfoList.get(i).isFollowed == 1) {
							holder.statusView.setText(R.string.followed);
							holder.inviteButton.setVisibility(View.GONE);
							holder.statusView.setVisibility(View.VISIBLE);
						} else {
							holder.inviteButton.setVisibility(View.VISIBLE);
							holder.statusView.setVisibility(View.GONE);
							holder.inviteButton.setText(R.string.contactBtn_follow);
							commonUtil.setBackgroundBitmap(holder.inviteButton, R.drawable.shape_follow);
						}
					}
				}
			}
			// Rows with no match get the invite button instead.
			if (!isHave) {
				holder.inviteButton.setText(R.string.contactBtn_invite);
				commonUtil.setBackgroundBitmap(holder.inviteButton, R.drawable.shape_invited);
				holder.inviteButton.setVisibility(View.VISIBLE);
				holder.statusView.setVisibility(View.GONE);
			}
		}
        return convertView;
    }
    
    public int getChildrenCount(int groupPosition){
        if (groupKeys == null) {
            return 0;
        } else {
			return childrenByGroup.get(groupKeys.get(groupPosition)).size();
		}
        
    }
    
    public Object getGroup(int groupPosition){
        if (groupKeys == null) {
            return 0;
        } else {
			return groupKeys.get(groupPosition);
		}
        
    }
    
    public int getGroupCount(){
    	if (groupKeys == null) {
            return 0;
        } else {
			return groupKeys.size();
		}
    }
        
    public long getGroupId(int groupPosition){
        return groupPosition;
    }
    
    @SuppressLint({ "DefaultLocale", "InflateParams" })
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
        ViewGroup parent){
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.title_list_item, null);
            holder = new HeaderViewHolder(this, convertView);
            
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
            
        // Keys are already upper-case or "#", so toUpperCase changes nothing for keys built by
        // collectPhoneNumbers.
        String key = groupKeys.get(groupPosition);
        holder.textView.setText(key.toUpperCase());
        return convertView;
    }
    
    public boolean hasStableIds(){
        return false;
    }
    
    public boolean isChildSelectable(int groupPosition, int childPosition){
        // Rows are not selectable; actions go only through the row's button.
        return false;
    }
    
    public void sendPhoneInterface(FoodiesContactAdapter$sendPhoneInterface sendPhoneInterface) {
    	this.phoneInterface = sendPhoneInterface;
    }

	public void setIsShare(boolean isShare) {
		this.isShare = isShare;
	}
	
	public void setLoginUid(String loginUid) {
		// The uid string must be numeric, or Integer.valueOf throws NumberFormatException.
		this.loginUid = Integer.valueOf(loginUid);
	}
	
	public void setRegistInfoList(ArrayList<ContentData$registUserInfo> registInfoList) {
		// Null becomes an empty list, so getChildView's loop needs no null check. A non-null list
		// is stored by reference, so the fragment's later edits to it appear after
		// notifyDataSetChanged.
		if (registInfoList == null) {
			this.registInfoList = new ArrayList<ContentData$registUserInfo>();
		} else {
			this.registInfoList = registInfoList;
		}
	}
    
}
