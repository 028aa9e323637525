package com.dalsario.binge.feedResto;

import android.view.View;

import com.dalsario.binge.R;

/**
 * One listener serves every button in a row, and each button's tag must hold its row position as
 * an Integer.
 */
class BusinessItemClickListener implements View.OnClickListener {
    final BusinessRecyadapter adapter;

    BusinessItemClickListener(BusinessRecyadapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Unboxing throws if the tag is missing, and the cast throws if the tag is not an Integer.
        int position = (Integer) v.getTag();
        // Clicks are ignored when no clickInterface is set or the view id matches none of these
        // cases.
        switch (v.getId()) {
            case R.id.btnSend:
                if (adapter.clickInterface != null) {
                    adapter.clickInterface.send(position);
                }
                break;
            case R.id.btnCancel:
                if (adapter.clickInterface != null) {
                    adapter.clickInterface.cancel(position);
                }
                break;
            case R.id.btnEdit:
                if (adapter.clickInterface != null) {
                    adapter.clickInterface.edit(position);
                }
                break;
            case R.id.btnReply:
                if (adapter.clickInterface != null) {
                    adapter.clickInterface.reply(position);
                }
                break;
            case R.id.detailText:
                if(adapter.clickInterface != null){
                    adapter.clickInterface.itemDetail(position);
                }
                break;
        }
    }

}
