/*
 * Shows a list of deals, with each row built by MenuDealsAdapter$HoldView: item count, total and
 * deal price, discount, an inner item list and day availability. It keeps its own copy of the
 * deals, made by serializing and deserializing the given list, so later changes to the caller's
 * list do not reach it. Each bind parses the deal's included items from JSON, derives the total
 * and discount from them, resets the day tags and repaints the picker. The setters only store
 * state, so the caller must trigger a rebind for a change to show.
 */
package com.dalsario.binge.dealsMenu;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealRestoMenu.RecycleItemClickInterface;
import com.dalsario.binge.util.Util_ui;
import com.dalsario.binge.widget.Viewctrl;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * RestoDeal列表适配器菜单界面
 */

public class MenuDealsAdapter extends RecyclerView.Adapter<MenuDealsAdapter$HoldView> {
    /**
     * Log tag, also used by the holder.
     */
    String tag = MenuDealsAdapter.class.getSimpleName();

    public MenuDealsAdapter(List<RestoContentData.roDeal> list, RecycleItemClickInterface<RestoContentData.roDeal> clickListener, Fragment fragment_in) {
        fragment = fragment_in;
        context = BellaTixApplication.getInstance().getContext();
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dealList = new ArrayList<RestoContentData.roDeal>();

        try {
            // If the copy fails, dealList stays the empty list created above. A null list comes
            // back as null, and getItemCount handles that.
            dealList = deepCopy(list);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.clickListener = clickListener;
        screenWidth = BellaTixApplication.getInstance().screen_w;
        isChinese = Util_ui.getInstance().localeIsCN();
        // Base width for the day icons. For example, a 1080-pixel screen gives 1080*60/320 = 202.
        cellWidth = screenWidth*60/320;
    }

    @Override
    @SuppressLint("InflateParams")
    public MenuDealsAdapter$HoldView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cell_menu_item, null);
        MenuDealsAdapter$HoldView holdView = new MenuDealsAdapter$HoldView(this, view);
        return holdView;
    }

    @Override
    public void onBindViewHolder(MenuDealsAdapter$HoldView holder, int pos) {
        int position = pos;
        RestoContentData.roDeal itemData = dealList.get(position);

        Type type7 = new DealMenuItemListTypeToken(this).getType();
        ArrayList<RestoContentData.dealMenuItem> dealItemList = holder.gson.fromJson(itemData.iIncludedItems, type7);

        Util_ui.getInstance().adapterView(holder.touchLayout, screenWidth, 320, 0);

        // Tags are rewritten on every bind because holders are recycled across positions.
        holder.toggleView.setTag(Integer.valueOf(pos));
        holder.editButton.setTag(itemData);
        holder.removeButton.setTag(pos);

        holder.dealName.setText(itemData.iDealName);

        String count2 = String.valueOf(dealItemList.size());
        holder.countText.setText(count2);

        String lastPrice = BellaTixApplication.getInstance().getString(R.string.dollt)+calcTotalPrice(dealItemList);
        holder.originalPrice.setText(lastPrice);

        String lastPrice2 = "/"+BellaTixApplication.getInstance().getString(R.string.dollt)+itemData.iDealPrice;
        holder.priceSuffix.setText(lastPrice2);

        // The total is computed twice from the same list: once for the struck-through price and
        // once for the discount.
        holder.discountText.setText(formatDiscount(itemData.iDealPrice, calcTotalPrice(dealItemList)));

        // In edit mode the curtain is shown and the availability toggle is hidden; otherwise the
        // reverse.
        if(editState){
            holder.curtainLayout.setVisibility(View.VISIBLE);
            holder.toggleView.setVisibility(View.GONE);
        }else{
            holder.curtainLayout.setVisibility(View.GONE);
            holder.toggleView.setVisibility(View.VISIBLE);
        }

        //setBackgroundBitmap
        commonUtil.setBackgroundBitmap(holder.toggleView, R.drawable.ic_trangle_up);

        //setTag
        holder.allDaysIcon.setTag(Integer.valueOf(0));
        holder.dayIcon1.setTag(Integer.valueOf(0));
        holder.dayIcon2.setTag(Integer.valueOf(0));
        holder.dayIcon3.setTag(Integer.valueOf(0));
        holder.dayIcon4.setTag(Integer.valueOf(0));
        holder.dayIcon5.setTag(Integer.valueOf(0));
        holder.dayIcon6.setTag(Integer.valueOf(0));
        holder.dayIcon7.setTag(Integer.valueOf(0));

        holder.availabilityText.setText(describeDays(itemData.iAvailability));

        //refrashDate
        holder.refrashdate(itemData.iAvailability);

        //setData in InnerRecyclerView
        holder.itemsAdapter.setListData(dealItemList);
        // The inner list follows the same edit state. It has to be notified itself because the
        // outer adapter only rebinds this row.
        holder.itemsAdapter.seteditstate(editState);
        holder.itemsAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { return dealList == null ? 0 : dealList.size(); }
    @Override
    public long getItemId(int position) { return position; }

    /**
     * Sums price times quantity and rounds to two decimals. For example, 3.333 * 3 = 9.999 becomes
     * round(999.9) / 100 = 10.0. An empty list gives 0.
     */
    private float calcTotalPrice(ArrayList<RestoContentData.dealMenuItem> list){
        float total_price = 0;
        for (int i = 0; i < list.size(); i++) {
            float eachPrice = list.get(i).iPrice;
            total_price = total_price + eachPrice*list.get(i).iQty;
        }
        total_price = (float)Math.round(total_price*100)/100;
        return total_price;
    }

    /**
     * In Chinese, gives the price ratio in tenths: a deal price of 8 on 10 gives round(80) / 10 =
     * 8.0 followed by the zhe string. Otherwise it gives the percentage saved: 100 - 80 = 20. An
     * original price of 0 makes the float division yield Infinity or NaN instead of throwing.
     */
    private String formatDiscount(float dealprice, float originalprice){
        String strFormat ;

        if(Util_ui.getInstance().localeIsCN()){
            strFormat =  ((float)Math.round(dealprice/originalprice*100)  /  10f) + BellaTixApplication.getInstance().getString(R.string.zhe);
            strFormat = "(" + strFormat + ")";
        }else{
            int intFormat = (int) (100 - (((float) Math.round(dealprice / originalprice * 100)) / 100 * 100));
            String string = String.valueOf(intFormat);
            strFormat = "(" + string + BellaTixApplication.getInstance().getString(R.string.zhe) + ")";
        }
        return strFormat;
    }

    /**
     * A null or blank string gives describe_0, and seven pieces give describe_1. Otherwise day
     * names are appended in the given order, with commas unless the locale is Chinese, so "2,5" in
     * English gives the Tuesday name, a comma, then the Friday name. A non-numeric piece makes
     * parseInt throw.
     */
    String describeDays(String str){
        if(str == null || str.trim().length()==0) return context.getString(R.string.describe_0);
        String desc = "";
        String[] strPiece = str.split(",");
        if(strPiece.length==7) return context.getString(R.string.describe_1);
        for(int i=0; i<strPiece.length; i++){
            int value = Integer.parseInt(strPiece[i]);
            if(isChinese == false && i > 0) desc += ",";
            switch(value){
                case 1:     desc += context.getString(R.string.of_monday);      break;
                case 2:     desc += context.getString(R.string.of_tuesday);     break;
                case 3:     desc += context.getString(R.string.of_wednesday);   break;
                case 4:     desc += context.getString(R.string.of_thursday);    break;
                case 5:     desc += context.getString(R.string.of_friday);      break;
                case 6:     desc += context.getString(R.string.of_saturday);    break;
                case 7:     desc += context.getString(R.string.of_sunday);      break;
            }
        }
        LogUtils.i(tag, "resule___" + desc);
        return desc;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<RestoContentData.roDeal> getListData(){
        return dealList;
    }

    public void performAnimate(int mHeight, View view) {
        Viewctrl wrapper = new Viewctrl(view);
        // With a single value, ObjectAnimator animates from the current value, read through the
        // wrapper's getHeight, to mHeight via setHeight over 200 ms.
        ObjectAnimator.ofInt(wrapper, "Height", mHeight).setDuration(200).start();
    }

    /**
     * A null list leaves the data unchanged. This does not notify the adapter, so the caller has
     * to call notifyDataSetChanged afterwards.
     */
    public void setListData(List<RestoContentData.roDeal> list){
        if(dealList == null) dealList = new ArrayList<RestoContentData.roDeal>();
        if(list!=null){
            dealList.clear();
            try {
                dealList = deepCopy(list);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setcurtainstate(boolean ifOpen){
        curtainState = ifOpen;
    }

    public void seteditstate(boolean ifEdit){
        // Takes effect on the next bind of each row.
        editState = ifEdit;
    }

    /**
     * Serialization round trip. The list and every deal must be Serializable, or writeObject
     * throws NotSerializableException, which is an IOException. A null list returns null.
     */
    private List<RestoContentData.roDeal> deepCopy(List<RestoContentData.roDeal> list) throws IOException, ClassNotFoundException {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);

        oos.writeObject(list);
        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bis);
        List<RestoContentData.roDeal> temp = (List<RestoContentData.roDeal>) ois.readObject();

        oos.close();
        bos.close();

        ois.close();
        bis.close();

        return temp;
    }

    Fragment fragment;
    private Context context;
    private LayoutInflater  inflater;
    List<RestoContentData.roDeal> dealList;
    RecycleItemClickInterface<RestoContentData.roDeal> clickListener;    //子项点击接口
    MenuDealsAdapter$EditRoDealItemInterface editListener;

    /**
     * Screen width in pixels. The layout numbers are scaled from a 320-wide base.
     */
    int screenWidth;
    private boolean isChinese;
    int cellWidth;
    private boolean editState = false;
    boolean curtainState = false;

    public void setRoDealInterface(MenuDealsAdapter$EditRoDealItemInterface Listener){
        editListener = Listener;
    }
}
