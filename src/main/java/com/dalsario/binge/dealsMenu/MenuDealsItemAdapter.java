/*
 * Backs a RecyclerView list of deal menu items for a fragment. Each row shows the item's picture,
 * name and quantity, and a divider that is hidden after the last row. The adapter never keeps the
 * caller's list: the constructor and setListData both store a serialization-based deep copy, so
 * later changes to the source do not appear. setListData does not notify the adapter, so the
 * caller must do that. Each bound item is also stored on its icon view, which carries the holder's
 * click listener.
 */
package com.dalsario.binge.dealsMenu;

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
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.LoadPicUtil;
import com.dalsario.binge.util.Util_ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MenuDealsItemAdapter extends RecyclerView.Adapter<MenuDealsItemAdapter.HoldView> {
    private List<RestoContentData.dealMenuItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Fragment fragment;
    int screenWidth;
    boolean editState = false;
    /**
     * Starts from an empty list, so if the copy throws, the adapter shows no rows instead of
     * failing. screenWidth is read once here and reused by every holder built later.
     */
    public MenuDealsItemAdapter(List<RestoContentData.dealMenuItem> items, Fragment fragment){
        this.fragment = fragment;
        inflater = (LayoutInflater)BellaTixApplication.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<>();
        try {
            this.items = deepCopy(items);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        screenWidth = BellaTixApplication.getInstance().screen_w;
    }
    /**
     * Every dealMenuItem and everything it references comes back as a new object. All of them must
     * be Serializable, or writeObject throws NotSerializableException, which is an IOException. A
     * null list comes back as null, which is why getItemCount checks for null.
     */
    private List<RestoContentData.dealMenuItem>  deepCopy(List<RestoContentData.dealMenuItem> oldList)
            throws IOException, ClassNotFoundException{
        // 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(oldList);
        // 将流序列化成对象
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bais);
        List<RestoContentData.dealMenuItem> newList = (List<RestoContentData.dealMenuItem>) ois.readObject();
        oos.close();
        baos.close();
        ois.close();
        bais.close();
        return  newList;
    }
    @Override
    public int getItemCount() {
        return items == null? 0 : items.size();
    }

    /**
     * The id is the position, so an id follows the slot rather than the item when rows move or are
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(HoldView holder, int position) {
        RestoContentData.dealMenuItem dealMenuItem = items.get(position);
        String imageUrl = dealMenuItem.iImageURL;
        // Only a trimmed URL longer than five characters is loaded. For example, "  x.png " trims
        // to 5 characters and gets the placeholder drawable, just as null and blank values do.
        if(imageUrl != null && imageUrl.trim().length() > 5){
            LoadPicUtil.loadByUrl(fragment, imageUrl).into(holder.icon);
        }else{
            commonUtil.setBackgroundBitmap(holder.icon, R.drawable.dealmenu_bg_menransw);
        }
        // The else branch is needed because a recycled holder may come from the last row, where
        // the divider was hidden.
        if(position == items.size() - 1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(dealMenuItem.iItemName);
        holder.countText.setText("×"+dealMenuItem.iQty);
        // Keyed by the icon's own id, so code holding the icon view can read the item bound at
        // that moment with getTag(id), even after recycling rebinds it.
        holder.icon.setTag(holder.icon.getId(), dealMenuItem);
    }

    /**
     * Inflating with no parent means the root's layout_* attributes are not resolved against the
     * RecyclerView; the matching lint warning is suppressed here.
     */
    @SuppressLint("InflateParams")
    @Override
    public HoldView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_deal_menu_item, null);
        return new HoldView(view);
    }
    /**
     * Inner holder so it can read the adapter's screenWidth. All scaling and background setup runs
     * once per holder, not on every bind.
     */
    public class HoldView extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView countText, nameText;
        ImageView divider;
        final MenuDealsItemAdapter adapter;
        private View.OnClickListener clickListener = new DealMenuItemClickListener(this);
        HoldView(View itemView) {
            super(itemView);
            adapter = MenuDealsItemAdapter.this;
            View bgView = itemView.findViewById(R.id.view_bg);
            Util_ui.getInstance().adapterView(bgView, screenWidth, 77,77);
            commonUtil.setBackgroundBitmap(bgView, R.drawable.dealmenu_itemicon_bg);
            icon = (ImageView) itemView.findViewById(R.id.iv_dealmenu_icon);
            Util_ui.getInstance().adapterView(icon, screenWidth, 65,65);
            divider = (ImageView) itemView.findViewById(R.id.iv_dealmenu_divider);
            Util_ui.getInstance().adapterView(divider, screenWidth, 15,15);
            commonUtil.setBackgroundBitmap(divider,R.drawable.divider_3);
            nameText = (TextView) itemView.findViewById(R.id.tv_dealmenu_itemname);
            // Integer scaling of 15 per 320 units of width; for example, a 720 px screen gives
            // 10800 / 320 = 33 px.
            nameText.setMinHeight(screenWidth * 15 / 320);
            commonUtil.setBackgroundBitmap(nameText,R.drawable.dealmenu_titlebg);
            countText = (TextView) itemView.findViewById(R.id.tv_dealmenu_itemcount);
            Util_ui.getInstance().adapterView(countText, screenWidth, 30,30);
            commonUtil.setBackgroundBitmap(countText,R.drawable.editro_count_bg);
            int padding38 = 38;
            int textSize38 = Util_ui.getInstance().getTextSizeWithPix(padding38, screenWidth);
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize38);
            int textSize40 = Util_ui.getInstance().getTextSizeWithPix(40, screenWidth);
            countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize40);
             icon.setOnClickListener(clickListener);
        }

    }
    /**
     * A null argument leaves the current rows unchanged. The old copy is cleared before copying,
     * so if deepCopy throws, the adapter ends up empty.
     */
    public void setListData(List<RestoContentData.dealMenuItem> itemData) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (itemData != null) {
            items.clear();
            try {
                items = deepCopy(itemData);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public void seteditstate(boolean editState){
        this.editState = editState;
    }
}
