/*
 * Handles taps in a grid cell of items liked by another user. The cell's views carry a liked item
 * under their own id as tag. In delete mode, taps on the content image or avatar toggle selection.
 * Otherwise they open the item's detail page or the liker's profile through the root activity.
 */
package com.dalsario.binge.myfavourite;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.R;
import com.dalsario.binge.RootContainerActivity;
import com.dalsario.binge.api_util.ContentData$stuffLikedList;

class OtherLikeItemClickListener implements OnClickListener { // 处理顾客喜欢的item点击事件

	private View itemView;
	final OtherLikeGridAdapter adapter;

	public OtherLikeItemClickListener(OtherLikeGridAdapter adapter,
			View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.other_like_contentImage: {
			if (null != v.getTag(vId)) {
				if (adapter.delMode) {
					adapter.toggleSelection(itemView, v);
				} else {
					Bundle bundle = new Bundle();
					ContentData$stuffLikedList content = (ContentData$stuffLikedList) v.getTag(vId);
					RootContainerActivity rootActivity = BellaTixApplication
							.getInstance().getRootActivity();
					// The type picks the page: 1 opens food_main with fid, 4 opens saycheese_main
					// and 2 opens resto_main. Any other type opens nothing.
					if (content.type == 1) {
						bundle.putInt("fid", content.likeId);// otherlikefood列表点击start、food跳转到Food_main的food_id
						bundle.putInt("count", 3);

						rootActivity.pushToRightNewFragmentByName("food_main",
								bundle);
					} else if (content.type == 4) {
						bundle.putInt("saycheeseid", content.likeId);

						rootActivity.pushToRightNewFragmentByName(
								"saycheese_main", bundle);
					} else if (content.type == 2) {
						bundle.putInt("rid", content.likeId);
						rootActivity.pushToRightNewFragmentByName("resto_main",
								bundle);
					}

				}
			}
		}
			break;
		// The divider toggles selection whether or not delete mode is on.
		case R.id.other_like_divider:
			if (null != v.getTag(v.getId())) {
				adapter.toggleSelection(itemView, v);
			}
			break;
		case R.id.other_like_useravatar:
			if (null != v.getTag(v.getId()))
				if (adapter.delMode) {
					adapter.toggleSelection(itemView, v);
				} else {
					Bundle bundle = new Bundle();

					ContentData$stuffLikedList content = (ContentData$stuffLikedList) v.getTag(v
							.getId());
					int uid = content.iLikeUser.iUid;
					// The profile page gets uid as a String, while the detail pages get int ids.
					bundle.putString("uid", uid + "");
					RootContainerActivity rootActivity = BellaTixApplication.getInstance()
							.getRootActivity();
					rootActivity.pushToRightNewFragmentByName("userprofile",
							bundle);
				}
			break;
		default:
			break;
		}
	}
}
