/*
 * Keeps a chooser cell's look and the chooser's selection in step with its checkbox. Checking
 * shows the check background and the indicator, and reports the tagged menu item as added to the
 * category at the adapter's checkedIndex. Unchecking clears both and reports the item as removed.
 */
package com.dalsario.binge.dealsMenu;
import com.dalsario.binge.R;

import android.view.View;
import android.widget.CompoundButton;

import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.commonUtil;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ChildViewHolder holder;

    CheckedChangeListener(ChildViewHolder myholder) {
        super();
        holder = myholder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox's plain tag must hold the cell's menu item; with no tag, neither the views
        // nor the choose listener are updated.
        if (buttonView.getTag() != null) {

            RestoContentData.menuDetailItem menu = (RestoContentData.menuDetailItem) (buttonView.getTag());
            if (isChecked) {
                commonUtil.setBackgroundBitmap(holder.checkBox, R.drawable.menu_choose_checkbg);
                holder.indicatorView.setVisibility(View.VISIBLE);
                if (holder.adapter.chooseListener != null)
                    holder.adapter.chooseListener.addRoCategoryMenu(menu, holder.adapter.checkedIndex);

            } else {
                // Resource 0 clears the background that was set when the box was checked.
                holder.checkBox.setBackgroundResource(0);
                holder.indicatorView.setVisibility(View.GONE);
                if (holder.adapter.chooseListener != null)
                    holder.adapter.chooseListener.removeRoCategoryMenu(menu, holder.adapter.checkedIndex);

            }

        }
    }
}
