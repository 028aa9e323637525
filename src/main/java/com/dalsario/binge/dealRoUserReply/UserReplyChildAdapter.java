/*
 * Adapter for the sideways row of deal menu items, each with a round dish picture, a name and a
 * quantity like "x2". The constructor copies the given list and reads the screen width once;
 * HoldView sizes its child views against a 320-unit design width and attaches
 * UserReplyChildClickListener to the item container. onBindViewHolder fills a holder, hides the
 * divider after the last item and tags the container with its item.
 */
package com.dalsario.binge.dealRoUserReply;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData;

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
import com.dalsario.binge.api_util.RestoContentData.dealMenuItem;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;

import java.util.ArrayList;

/**
 * RecyclerView Adapter for the horizontal list of deal menu items.
 * Each item shows the dish picture, name, and quantity (xN).
 */
public class UserReplyChildAdapter extends RecyclerView.Adapter<UserReplyChildAdapter.HoldView> {

    /**
     * A copy owned by the adapter; changing the caller's list later does not change what is shown.
     */
    public ArrayList<RestoContentData.dealMenuItem> myMenuList;
    private LayoutInflater inflater;
    private Fragment fragment;
    int screenWidth;

    public UserReplyChildAdapter(ArrayList<RestoContentData.dealMenuItem> menuList, Fragment fragment) {
        this.fragment = fragment;
        inflater = (LayoutInflater) BellaTixApplication.getInstance()
                .getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Read once here; every holder sizes its views from this value.
        screenWidth = BellaTixApplication.getInstance().screen_w;
        myMenuList = new ArrayList<>();
        // A null list leaves the copy empty, so getItemCount returns 0 and no rows are drawn.
        if (menuList != null) {
            myMenuList.addAll(menuList);
        }
    }

    @Override
    public int getItemCount() {
        return myMenuList == null ? 0 : myMenuList.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public UserReplyChildAdapter.HoldView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root layout params are not applied; sizes come
        // from adapterView in HoldView.
        View view = inflater.inflate(R.layout.layout_user_reply_child_adapter_44, null);
        return new HoldView(view);
    }

    @Override
    public void onBindViewHolder(UserReplyChildAdapter.HoldView holder, int position) {
        RestoContentData.dealMenuItem item = myMenuList.get(position);
        // Only a null URL falls back to the default picture; an empty string is still passed to
        // the loader.
        if (item.iImageURL != null) {
            LoadPicUtil.loadcircularByUrl(fragment, item.iImageURL).into(holder.avatarImage);
        } else {
            LoadPicUtil.loadcircularByResourceId(fragment).load(R.drawable.common_acquiesce_resto).into(holder.avatarImage);
        }
        // Example: iQty 3 shows "x3".
        holder.qtyText.setText("x" + item.iQty);
        holder.nameText.setText(item.iItemName);

        // With 3 items only position 2 hides its divider; VISIBLE is set again otherwise because
        // recycled holders keep the last state.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The container's tag holds the bound item, so the click listener can read which item was
        // tapped.
        holder.container.setTag(item);
    }

    // ---- ViewHolder --------------------------------------------------------

    public class HoldView extends RecyclerView.ViewHolder {

        View container;
        ImageView avatarImage;
        TextView qtyText;
        TextView nameText;
        ImageView divider;

        /**
         * One listener per holder, created with the holder and set on the container in the
         * constructor.
         */
        private View.OnClickListener itemClickListener = new UserReplyChildClickListener(this);

        public HoldView(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.userReply_child_dishView);
            // 88 units wide on the 320 design; -1 is passed for the height.
            Util_ui.getInstance().adapterView(container, screenWidth, 88, -1);

            View avatarFrame = itemView.findViewById(R.id.userReply_child_dishBg);
            commonUtil.setBackgroundBitmap(avatarFrame, R.drawable.deals_dish_plate);
            Util_ui.getInstance().adapterView(avatarFrame, screenWidth, 76, 76);
            // Top padding of 13 units pushes the dish image down inside the plate background.
            avatarFrame.setPadding(0, screenWidth * 13 / 320, 0, 0);

            avatarImage = (ImageView) itemView.findViewById(R.id.userReply_child_dishImv);
            Util_ui.getInstance().adapterView(avatarImage, screenWidth, 55, 55);

            View infoContainer = itemView.findViewById(R.id.userReply_child_dishTvBg);
            commonUtil.setBackgroundBitmap(infoContainer, R.drawable.user_reply_childtv);
            Util_ui.getInstance().adapterView(infoContainer, screenWidth, 88, 20);
            infoContainer.setPadding(screenWidth * 10 / 320, 0, screenWidth * 10 / 320, 0);

            nameText = (TextView) itemView.findViewById(R.id.userReply_child_dishTv);
            qtyText = (TextView) itemView.findViewById(R.id.userReply_child_dishCountTv);

            int textSize = Util_ui.getInstance().getTextSizeWithPix(35, screenWidth);
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            qtyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            divider = (ImageView) itemView.findViewById(R.id.userReply_child_dishAddImv);
            commonUtil.setBackgroundBitmap(divider, R.drawable.user_reply_childadd);
            Util_ui.getInstance().adapterView(divider, screenWidth, 20, 20);
            // Equal 5-unit margins on left and right put the divider between neighbouring items.
            Util_ui.getInstance().modifyViewMargin(divider, screenWidth * 5 / 320, -1, screenWidth * 5 / 320, -1);

            container.setOnClickListener(itemClickListener);
        }
    }

}
