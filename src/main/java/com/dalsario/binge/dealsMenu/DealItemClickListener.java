/*
 * Dispatches clicks from a deal row of MenuDealsAdapter by view id: edit, remove and the curtain
 * toggle. The adapter's curtainState is shared by all rows. While it is true, edit and remove do
 * nothing, and the toggle flips it and slides the row's touchLayout. Removal goes through a
 * confirmation dialog whose DeleteConfirmDialogListener keeps this listener and the row position.
 * Closing the curtain reports the chosen days to the adapter's clickListener.
 */
package com.dalsario.binge.dealsMenu;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData.roDeal;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealsMenu.MenuDealsAdapter$HoldView;
import com.dalsario.binge.util.Util_ui;

class DealItemClickListener implements View.OnClickListener {
    final MenuDealsAdapter$HoldView holder;

    DealItemClickListener(MenuDealsAdapter$HoldView holdView) {
        this.holder = holdView;
    }

    @Override
    public void onClick(View v) {
        boolean z = false;
        int position;
        switch (v.getId()) {
            // For the edit button the view's tag holds the roDeal itself. It is passed to
            // editListener only when curtainState is false and a listener is set.
            case R.id.editButton:
                if (!holder.adapter.curtainState) {
                    roDeal dealOffer = (roDeal) v.getTag();
                    if (holder.adapter.editListener != null) {
                        holder.adapter.editListener.editRoDealItem(dealOffer);
                    }
                }
                return;
            case R.id.removeButton:
                if (!holder.adapter.curtainState) {
                    // For the remove button the tag is the row position as an Integer, not a deal.
                    // The dialog listener uses that position later to find the deal in dealList.
                    position = ((Integer) v.getTag()).intValue();
                    Dialog dialog = Util_ui.getInstance().showAlertDialogByStyle(holder.adapter.fragment.getActivity(), null, holder.adapter.fragment.getString(R.string.dialog_delete_dealoffer), holder.adapter.fragment.getString(R.string.dialog_btn_agree), holder.adapter.fragment.getString(R.string.dialog_btn_disagree), true, false, new DeleteConfirmDialogListener(this, position));
                    // The dialog width is 305/320 of screenWidth, using integer division. For
                    // example, 1080 px gives 1080*305/320 = 1029 px.
                    dialog.getWindow().setLayout((holder.adapter.screenWidth * 305) / 320, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                return;
            case R.id.toggleView:
                // For the toggle the tag is the row position, used below to index dealList when
                // days are reported.
                position = ((Integer) v.getTag()).intValue();
                // curtainState is true here, so z stays false and the state flips to false. The
                // touchLayout animates back to 0, the arrow turns up and the arrow icon is hidden.
                if (holder.adapter.curtainState) {
                    MenuDealsAdapter menuDealsAdapter = holder.adapter;
                    if (!holder.adapter.curtainState) {
                        z = true;
                    }
                    menuDealsAdapter.curtainState = z;
                    holder.adapter.performAnimate(0, holder.touchLayout);
                    commonUtil.setBackgroundBitmap(holder.toggleView, R.drawable.curtain_arrow_up);
                    holder.arrowIcon.setVisibility(View.GONE);
                    // dateclick fires only if clickListener is set and selectedDaysCsv differs
                    // from the deal's stored iAvailability. Closing with an unchanged selection
                    // sends nothing.
                    if (holder.adapter.clickListener != null && !((roDeal) holder.adapter.dealList.get(position)).iAvailability.equals(holder.selectedDaysCsv())) {
                        holder.adapter.clickListener.dateclick(((roDeal) holder.adapter.dealList.get(position)).iId, holder.selectedDaysCsv());
                    }
                    return;
                }
                // curtainState was false, so it becomes true. The layout slides by cellWidth, the
                // arrow turns down and the icon is shown.
                MenuDealsAdapter menuDealsAdapter = holder.adapter;
                if (!holder.adapter.curtainState) {
                    z = true;
                }
                menuDealsAdapter.curtainState = z;
                holder.adapter.performAnimate(holder.adapter.cellWidth, holder.touchLayout);
                commonUtil.setBackgroundBitmap(holder.toggleView, R.drawable.curtain_arrow_down);
                holder.arrowIcon.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
