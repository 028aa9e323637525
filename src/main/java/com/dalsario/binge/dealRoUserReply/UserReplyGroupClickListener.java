/*
 * Forwards clicks on a group row's price, decrease or more views to the adapter's
 * itemClickListener, passing the userRoReply stored as the view's tag.
 */
package com.dalsario.binge.dealRoUserReply;
import com.dalsario.binge.api_util.ContentData$userRoReply;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.ContentData;

class UserReplyGroupClickListener implements View.OnClickListener {
	final UserReplyGroupAdapter adapter;


	UserReplyGroupClickListener(UserReplyGroupAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View paramView) {
		// Untagged views and other ids do nothing, and a null itemClickListener is skipped. The
		// listener receives -1 and null as its extra arguments.
		if (paramView.getTag() != null) {
			ContentData$userRoReply localuserRoReply = (ContentData$userRoReply) paramView.getTag();
			switch (paramView.getId())
			{
			default:
				break;
			case R.id.price_container:
			case R.id.decrease_view:
			case R.id.more_view:
				if(adapter.itemClickListener != null){
					adapter.itemClickListener.onItemClick(localuserRoReply, -1, null);
				}
				break;
			}
		}
	}
}
