package com.dalsario.binge.dealsMenu;

import android.app.Dialog;
import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData.roDeal;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealsMenu.MenuDealsAdapter$HoldView;
import com.dalsario.binge.util.Util_ui;

/**
 * One handler for a deal row's edit, delete and arrow views; each view's tag holds either the
 * roDeal or its list position.
 */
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
            case R.id.discount_edit:
                // Edit and delete are ignored while curtainState is true.
                if (!holder.owner.curtainState) {
                    roDeal dealOffer = (roDeal) v.getTag();
                    if (holder.owner.editListener != null) {
                        holder.owner.editListener.editRoDealItem(dealOffer);
                    }
                }
                return;
            case R.id.discount_delete:
                if (!holder.owner.curtainState) {
                    position = ((Integer) v.getTag()).intValue();
                    Dialog dialog = Util_ui.getInstance().showAlertDialogByStyle(holder.owner.fragment.getActivity(), null, holder.owner.fragment.getString(R.string.dialog_delete_dealoffer), holder.owner.fragment.getString(R.string.dialog_btn_agree), holder.owner.fragment.getString(R.string.dialog_btn_disagree), true, false, new DeleteConfirmDialogListener(this, position));
                    // The dialog is 305/320 of the screen wide, e.g. 1080 px gives 1029 px.
                    dialog.getWindow().setLayout((holder.owner.screenWidth * 305) / 320, -2);
                }
                return;
            case R.id.discount_arrow:
                position = ((Integer) v.getTag()).intValue();
                // The arrow toggles curtainState. Going from true, the touch layout animates to 0
                // and the selected days are sent only when they differ from the deal's stored
                // iAvailability.
                if (holder.owner.curtainState) {
                    MenuDealsAdapter menuDealsAdapter = holder.owner;
                    if (!holder.owner.curtainState) {
                        z = true;
                    }
                    menuDealsAdapter.curtainState = z;
                    holder.owner.performAnimate(0, holder.touchLayout);
                    commonUtil.setBackgroundBitmap(holder.toggleView, R.drawable.curtain_arrow_up);
                    holder.arrowIcon.setVisibility(View.GONE);
                    if (holder.owner.clickListener != null && !((roDeal) holder.owner.dealList.get(position)).iAvailability.equals(holder.selectedDaysCsv())) {
                        holder.owner.clickListener.dateclick(((roDeal) holder.owner.dealList.get(position)).iId, holder.selectedDaysCsv());
                    }
                    return;
                }
                MenuDealsAdapter menuDealsAdapter = holder.owner;
                if (!holder.owner.curtainState) {
                    z = true;
                }
                menuDealsAdapter.curtainState = z;
                // Going from false, the layout animates by cellWidth and the arrow icon shows.
                holder.owner.performAnimate(holder.owner.cellWidth, holder.touchLayout);
                commonUtil.setBackgroundBitmap(holder.toggleView, R.drawable.curtain_arrow_down);
                holder.arrowIcon.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
