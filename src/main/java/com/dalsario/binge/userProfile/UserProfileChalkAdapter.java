/*
 * Shows one row per comment: the sender's name and avatar, a formatted time, and the comment text.
 * A reply, marked by a non-zero iReplyUID, has a formatted reply-to string placed before its text
 * and is rendered through Html.fromHtml. Comments can be replaced, appended or inserted at the
 * top, and an optional maximum caps how many rows getCount reports. The reply listener and source
 * key are only stored here.
 */
package com.dalsario.binge.userProfile;
import com.dalsario.binge.adapter.CommentAdapter$CommentReplyInterface;
import com.dalsario.binge.api_util.ContentData$comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.adapter.CommentAdapter;
import com.dalsario.binge.api_util.ContentData;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;
import java.util.List;

public class UserProfileChalkAdapter extends BaseAdapter {
    /**
     * Created in the constructor and never set to null in this class.
     */
    private ArrayList<ContentData$comment> comments;
    private Fragment fragment;
    private LayoutInflater inflater;
    int screenWidth, itemLimit;
    /**
     * -1 means no cap. Otherwise the row count is the smaller of this and the list size: a cap of
     * 3 shows 3 of 10 comments but both of 2, and 0 shows nothing.
     */
    private int maxItemCount = -1;
    CommentAdapter$CommentReplyInterface replyListener;
    String sourceKey;

    /**
     * The caller's list is copied, so later changes to that list are not seen. The list is created
     * before replaceList runs because replaceList clears it straight away.
     */
    public UserProfileChalkAdapter(Fragment fragment, ArrayList<ContentData$comment> comments, CommentAdapter$CommentReplyInterface replyListener, String key) {
        this.comments = new ArrayList<>();
        this.fragment = fragment;
        itemLimit = -1;
        replaceList(comments);
        screenWidth = BellaTixApplication.getInstance().screen_w;
        inflater  = (LayoutInflater)BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.replyListener = replyListener;
        sourceKey = key;
    }

    private void replaceList(ArrayList<ContentData$comment> comments){
        this.comments.clear();
        if (comments != null) {
            this.comments.addAll(comments);
        }
    }

    public void appendToList(ContentData$comment comment,boolean replace){
        if (comments == null) {
            comments = new ArrayList<>();
        }
        if(replace){
            comments.clear();
        }
        if (comment != null) {
            comments.add(comment);
        }
    }

    public void appendToList(List<ContentData$comment> mes, boolean replace){
        if (comments == null) {
            comments = new ArrayList<>();
        }
        if(replace){
            comments.clear();
        }
        if (mes != null) {
            comments.addAll(mes);
        }
    }

    /**
     * Inserting at index 0 makes the comment the first row, shifting the others down by one.
     */
    public void appendToTopList(ContentData$comment me, boolean replace){
        if (comments == null) {
            comments = new ArrayList<>();
        }
        if(replace){
            comments.clear();
        }

        if(me != null) {
            comments.add(0, me);
        }
    }

    /**
     * Returns the live list, not a copy. None of the mutators call notifyDataSetChanged, so the
     * caller must.
     */
    public List<ContentData$comment> getAdapteData() {
        return this.comments;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (this.comments == null) {
            count = 0;
        } else {
            count = this.comments.size();
        }
        if (maxItemCount != -1) {
            if (maxItemCount <= count) {
                count = maxItemCount;
            }
        }
        return count;
    }

    @Override
    public ContentData$comment getItem(int position) {
        return this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The comment is read before the view is set up; getCount never exceeds the list size, so
        // list positions stay in range.
        final ContentData$comment data = this.comments.get(position);
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_user_profile_chalk_adapter_35, null);
            // The holder gets the position only when the layout is first inflated; a recycled view
            // keeps the holder, and the position, from its first use.
            ChalkCommentViewHolder holder = new ChalkCommentViewHolder(this, view, position);
            view.setTag(holder);
        }

        ChalkCommentViewHolder holder = (ChalkCommentViewHolder) view.getTag();
        // iReplyUID 0 means a plain comment, set as plain text. Otherwise the string resource is
        // filled with the reply name, the comment is appended, and the whole string is parsed as
        // HTML, so markup in either part is interpreted.
        if (data.iReplyUID == 0) {
            holder.contentText.setText(data.iComment);
        } else {
            String replyName = fragment.getString(R.string.string_user_profile_chalk_adapter_11e, data.iReplyName);
            String replyContent = replyName + data.iComment;
            holder.contentText.setText(Html.fromHtml(replyContent));
        }

        String remoteTime = data.iDate;
        // The server date string is reformatted through DealUtils using the pattern yyyy-MM-dd
        // HH:mm.
        String localTime = DealUtils.getInstance().UTCtimetoLocalByFormat(remoteTime, null, "yyyy-MM-dd HH:mm");
        holder.timeText.setText(localTime);

        holder.titleText.setText(data.iSender.iUserName);
        // The avatar string is trimmed before the length test, so a value with six or fewer
        // characters, counting surrounding spaces, falls back to the default avatar drawable.
        if(data.iSender.iUserAvatar != null && data.iSender.iUserAvatar.trim().length() > 5){
            LoadPicUtil.loadByUrl(fragment, data.iSender.iUserAvatar).into(holder.avatarImage);
        } else {
            LoadPicUtil.loadByResourceId(fragment).load(R.drawable.common_acquiesce_useravar).into(holder.avatarImage);
        }
        // The avatar view stores the comment under the R.id.iv_comment_avatar key, while the text
        // view stores it as its plain tag.
        holder.avatarImage.setTag(R.id.iv_comment_avatar, data);
        holder.contentText.setTag(data);
        return view;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
    }
}
