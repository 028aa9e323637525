/*
 * List adapter for a restaurant's purchased orders that binds each order into a recycled row with
 * thumbnail, name, amount, pay time, status and voucher code. The constructor loads the first
 * batch through apendToList, which later calls use to replace or extend the list. A shared flag
 * hides each row's text and side banner. Setting the flag only stores the value, so rows change
 * only when the list view next binds them, for example after notifyDataSetChanged.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.binge.util.LoadPicUtil;

import java.util.ArrayList;

public class RestoPurchaseAdpter extends BaseAdapter {

    private ArrayList<RestoContentData.restoPurchasedOder> orders;
    private LayoutInflater inflater;
    private boolean disVisible;
    private Fragment fragment;

    Context context;
    int screenWidth;

    public RestoPurchaseAdpter(ArrayList<RestoContentData.restoPurchasedOder> data, Fragment fragment) {
        this.fragment = fragment;
        context = BellaTixApplication.getInstance().getContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        screenWidth = BellaTixApplication.getInstance().screen_w;

        apendToList(data, true);
    }


    /**
     * With endable true the list is replaced, and with false the data is appended; null data adds
     * nothing, so (null, true) empties the list.
     */
    public void apendToList(ArrayList<RestoContentData.restoPurchasedOder> data, boolean endable) {

        if (orders == null) {
            orders = new ArrayList<RestoContentData.restoPurchasedOder>();
        }

        if (endable) {
            orders.clear();
        }

        if (data != null) {
            orders.addAll(data);
        }
    }

    @Override
    public int getCount() {
        if (orders == null) {
            return 0;
        }
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the row position, not the order itself, so it changes when the list is
        // replaced.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        PurchaseViewHolder holder;
        // Rows are recycled: a new row stores a view holder in its tag, a reused row reads it
        // back, and the fields below are rebound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.voucher_more_pic_item, null);
            holder = new PurchaseViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {

            holder = (PurchaseViewHolder) convertView.getTag();
        }

        RestoContentData.restoPurchasedOder data = orders.get(position);

        // An image string is loaded as a circular picture only if it is longer than five
        // characters after trimming; null, blank or short values get the default restaurant
        // picture.
        if ((data.iImage != null) && (data.iImage.trim().length() > 5)) {
            LoadPicUtil.loadcircularByUrl(fragment, data.iImage).into(holder.thumbnail);
        }else{
            LoadPicUtil.loadByResourceId(fragment).load(R.drawable.defaultpic_restaurant).into(holder.thumbnail);
        }

        holder.titleView.setText(data.iDealName);

        String amount = context.getString(R.string.amount) + context.getString(R.string.rmbtag)  + data.iDealAmount ;
        holder.subtitleView.setText(amount);

        String payTimeText = context.getString(R.string.order_paytime) + formatPayTime(data.iDealPayTime);
        holder.payTimeView.setText(payTimeText);

        String voucherCode = data.iVoucherCode;

        // Status 0 that is not expired shows the toPay label and masks the code. Expired status 0
        // shows invalid with the full code, and statuses 1, 2 and 3 map to valid, used and refund.
        if (data.iStatus == 0) {

            if (data.iExpiredStatus != 1) {
                holder.statusView.setText(R.string.toPay);
                holder.statusView.setTextColor(Color.parseColor("#E16421"));

                // mask the middle of the voucher code, keeping the first 3 and last 4 characters
                String starCode = data.iVoucherCode.substring(0, 3);
                // Adds one star per character between the kept ends: a 12-character code gets i
                // from 4 to 8, which is five stars, so 3 + 5 + 4 keeps the length at 12.
                for (int i = 4; i <= (data.iVoucherCode.length() - 4); i++) {
                    starCode = starCode + "*";
                }
                starCode = starCode + data.iVoucherCode.substring(data.iVoucherCode.length() - 4, data.iVoucherCode.length());
                voucherCode = starCode;
            } else {
                holder.statusView.setText(R.string.order_invalid);
                holder.statusView.setTextColor(Color.parseColor("#FE433A"));
            }
        } else if (data.iStatus == 1) {

            holder.statusView.setText(R.string.order_valid);
            holder.statusView.setTextColor(Color.parseColor("#53A701"));
        } else if (data.iStatus == 2) {

            holder.statusView.setText(null);
            holder.statusView.setText(R.string.order_used);
            holder.statusView.setTextColor(Color.parseColor("#40382F"));
        } else if (data.iStatus == 3) {
            holder.statusView.setText(R.string.order_refund);
            holder.statusView.setTextColor(Color.parseColor("#013F79"));
        }

        String voucherTag = context.getString(R.string.voucherCode);
        holder.voucherView.setText(voucherTag + voucherCode);

        // Applied on every bind so a recycled row never keeps the other visibility.
        if (isDisVisibleStatus()) {
            holder.textContainer.setVisibility(View.GONE);
            holder.sideBanner.setVisibility(View.GONE);
        } else {
            holder.textContainer.setVisibility(View.VISIBLE);
            holder.sideBanner.setVisibility(View.VISIBLE);
        }

        // The order is stored on the row under a key (the untagged slot holds the view holder), so
        // click handlers can get it from the view.
        holder.rootItem.setTag(R.id.vouchersLv, data);

        return convertView;
    }

    private String formatPayTime(String payTimeText) {

        String result = payTimeText;
        // Null and strings of ten characters or fewer after trimming are returned unchanged;
        // longer ones go to DealUtils for conversion into the yyyy-MM-dd HH:mm pattern.
        if ((payTimeText != null) && (payTimeText.trim().length() > 10)) {
            result = DealUtils.getInstance().UTCtimetoLocalByFormat(payTimeText, null, "yyyy-MM-dd HH:mm");
        }
        return result;
    }


    public boolean isDisVisibleStatus() {
        return disVisible;
    }


    public void setDisVisibleStatus(boolean flag) {
        disVisible = flag;
    }


}
