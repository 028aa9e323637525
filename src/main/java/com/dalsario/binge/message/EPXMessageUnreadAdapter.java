/*
 * Presents the conversation list as a grid of rows with three conversations each, keeping each
 * row's views in the cell holder class. getCount turns the item count into a row count, and
 * getView maps a row position to the three list indices starting at position*3, filling cells that
 * have data and hiding the rest. Each filled name view is tagged with its list index, which the
 * click listener sends to MessageActionListener. The iEditModel flag decides whether delete
 * buttons may appear.
 */
package com.dalsario.binge.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData$conversation;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class EPXMessageUnreadAdapter extends ArrayAdapter<ContentData$conversation> {
    private ArrayList<ContentData$conversation> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * When true, getView shows delete buttons on read conversations; a change takes effect only
     * when a row is next bound.
     */
    public boolean  iEditModel;
    /**
     * Width used by the cell holder to size every view; set from the constructor's resource
     * argument.
     */
    int screenWidth;
    MessageActionListener listener;
    
    public EPXMessageUnreadAdapter(Context context, int resource,ArrayList<ContentData$conversation> conversations, MessageActionListener listener_) {
        super(context, resource, conversations);
        items = conversations;
        // The resource argument is passed to ArrayAdapter and also stored as screenWidth, so
        // callers supply the width there.
        screenWidth = resource;
        listener = listener_;
        this.context = context;
        
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /***********************************************
     * count
     ***********************************************/
    
    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (items == null) {
            return 0;
        }
        
        // Rows are size/3 rounded up: 7 conversations give 7/3 = 2 full rows plus one for the
        // remainder, so 3; 6 give exactly 2.
        if (items.size()%3 != 0 ) {
            return items.size()/3 + 1;
        }
        return items.size()/3;
    }

    /***********************************************
     * get cell view
     ***********************************************/
    
    @Override
    @SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent) {
        EPXMessageUnreadAdapter$message_unread_cell holder;
        // anchor is the list index of the row's first cell; row 2 covers indices 6, 7 and 8.
        int anchor = position*3;
        
        /** init cell holder */
        
        if (view == null) {
            // A row view and its holder are built only when no recycled view is given; the holder
            // travels as the view's tag and is reused on later calls.
            view = inflater.inflate(R.layout.item_message_unread, null);
            view.setTag(new EPXMessageUnreadAdapter$message_unread_cell(this,view));
        }
        holder = (EPXMessageUnreadAdapter$message_unread_cell) view.getTag();
        
        /** first cell */
        
        if ( (anchor) < items.size()) {
            holder.firstCell.setVisibility(View.VISIBLE);
            ContentData$conversation conversation = items.get(anchor);
            holder.firstName.setText(conversation.iFUsername);
            if (conversation.iUnread > 0) {
                holder.firstUnreadBadge.setVisibility(View.VISIBLE);
            }
            else {
                holder.firstUnreadBadge.setVisibility(View.GONE);
            }
    
            // Avatar strings that are null or five characters or fewer fall back to the default
            // user icon.
            if (conversation.iFAvatar != null && conversation.iFAvatar.length() > 5) {
                LoadPicUtil.loadcircularByUrl(context, conversation.iFAvatar).into(holder.firstAvatar);
            }
            else {
                LoadPicUtil.loadcircularByResourceId(context).load(R.drawable.icon_timeline_user).into(holder.firstAvatar);
            }

            // The tag records this cell's list index for the click listener; it is reset on every
            // bind because the row view is recycled across positions.
            holder.firstName.setTag(anchor);
            // In edit mode only read conversations get a delete button; unread ones keep it
            // INVISIBLE, which still reserves its space.
            if (iEditModel) {
                if (conversation.iUnread > 0) {
                    holder.firstDeleteButton.setVisibility(View.INVISIBLE);
                }
                else {
                    holder.firstDeleteButton.setVisibility(View.VISIBLE);
                }
            }
            else {
                if (holder.firstDeleteButton != null) {
                    holder.firstDeleteButton.setVisibility(View.INVISIBLE);
                }
            }
        }
        else {
            holder.firstCell.setVisibility(View.GONE);
        }
        
        /** second cell */
        
        if ( (anchor+1) < items.size()) {
            holder.secondCell.setVisibility(View.VISIBLE);
            ContentData$conversation conversation = items.get(anchor+1);
            holder.secondName.setText(conversation.iFUsername);
            if (conversation.iUnread > 0) {
                holder.secondUnreadBadge.setVisibility(View.VISIBLE);
            }
            else {
                holder.secondUnreadBadge.setVisibility(View.GONE);
            }

            if (conversation.iFAvatar != null && conversation.iFAvatar.length() > 5) {
                LoadPicUtil.loadcircularByUrl(context, conversation.iFAvatar).into(holder.secondAvatar);
            }
            else {
                LoadPicUtil.loadcircularByResourceId(context).load(R.drawable.icon_timeline_user).into(holder.secondAvatar);
            }

            holder.secondName.setTag(anchor+1);
            if (iEditModel) {
                if (conversation.iUnread > 0) {
                    holder.secondDeleteButton.setVisibility(View.INVISIBLE);
                }
                else {
                    holder.secondDeleteButton.setVisibility(View.VISIBLE);
                }
            }
            else {
                if (holder.secondDeleteButton != null) {
                    holder.secondDeleteButton.setVisibility(View.INVISIBLE);
                }
            }
        }
        else {
            holder.secondCell.setVisibility(View.GONE);
        }
        
        /** third cell */
        
        if ( (anchor+2) < items.size()) {
            holder.thirdCell.setVisibility(View.VISIBLE);
    
            ContentData$conversation conversation = items.get(anchor+2);
            holder.thirdName.setText(conversation.iFUsername);
            if (conversation.iUnread > 0) {
                holder.thirdUnreadBadge.setVisibility(View.VISIBLE);
            }
            else {
                holder.thirdUnreadBadge.setVisibility(View.GONE);
            }
            holder.thirdName.setTag(anchor+2);
            
            if (conversation.iFAvatar != null && conversation.iFAvatar.length() > 5) {
                LoadPicUtil.loadcircularByUrl(context, conversation.iFAvatar).into(holder.thirdAvatar);
            }
            else {
                LoadPicUtil.loadcircularByResourceId(context).load(R.drawable.icon_timeline_user).into(holder.thirdAvatar);
            }
            
            if (iEditModel) {
                if (conversation.iUnread > 0) {
                    holder.thirdDeleteButton.setVisibility(View.INVISIBLE);
                }
                else {
                    holder.thirdDeleteButton.setVisibility(View.VISIBLE);
                }
            }
            else {
                if (holder.thirdDeleteButton != null) {
                    holder.thirdDeleteButton.setVisibility(View.INVISIBLE);
                }
            }
        }
        else {
            // A hidden cell keeps whatever name tag it had, but its tap area is hidden with it so
            // no click reaches the listener.
            holder.thirdCell.setVisibility(View.GONE);
        }
        
        
        return view;
    }
    
    
    
    
}
