/*
 * Handles two page buttons. right_btn toggles whether expired requests are listed, rebuilds the
 * displayed list and updates the empty view. del_btn asks for confirmation, with a title chosen by
 * page type, and passes this handler to a DeleteConfirmListener.
 */
package com.dalsario.binge.feedResto;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.util.Util_ui;

class ButtonClickHandler implements View.OnClickListener {
	final AdminReplayPage	page;
	
	ButtonClickHandler(AdminReplayPage adminReplayPage) {
		this.page	=	adminReplayPage;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.right_btn:
				// With expired requests shown, displayedRoList is refilled in place from
				// allRoList. Otherwise it is replaced by the list filterActive returns.
				// setlistdata then sorts that list in place, so its indexes match the rows.
				page.applyExpiredToggle(!page.showExpired);
				if(page.showExpired) {
					page.displayedRoList.clear();
					page.displayedRoList.addAll(page.allRoList);
				} else
					page.displayedRoList	=	page.filterActive(page.allRoList);
				page.adapter.setlistdata(page.displayedRoList);
				page.adapter.notifyDataSetChanged();
				// The empty view shows whenever no rows remain.
				if ((page.displayedRoList == null) || (page.displayedRoList.size() == 0)) {
					page.emptyView.setVisibility(View.VISIBLE);
				} else
					page.emptyView.setVisibility(View.GONE);
				break;
			case R.id.del_btn:
				String title=null;
				// pageType 1 picks one title; any other value picks the other.
				if(page.pageType == 1)
					title	=	page.getString(R.string.string_button_click_handler_1d2);
				else
					title	=	page.getString(R.string.string_button_click_handler_1d3);
				Util_ui.getInstance().showAlertDialogByStyle(page.getActivity(), null, 
       				    title, page.getString(R.string.string_button_click_handler_29), page.getString(R.string.string_button_click_handler_17), 
       				    true, false, new DeleteConfirmListener(this));
			default:
				break;
		}
		
	}

}
