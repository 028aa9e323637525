/*
 * Completes a main page delete once the removal animation ends. It hides the animated thumbnail
 * and moves page.selectedDeal to another remaining deal if the deleted one was selected. It posts
 * "resto_deletedeal" with the deal id when the slot's delete button carries a deal tag. Then it
 * compacts page.deals, rebuilds the slots, leaves edit mode and clears isBusy.
 */
package com.dalsario.binge.dealsSales;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.dalsario.binge.api_util.RestoContentData;

import java.util.ArrayList;
import java.util.HashMap;

class DeleteAnimationListener implements AnimationListener {

	final DeleteAnimationDialogListener parent;
	private final int position;
	
	DeleteAnimationListener(DeleteAnimationDialogListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

		parent.page.thumbImage.setVisibility(View.GONE);
		// The replacement is the first non-null deal at another index; if none remains,
		// selectedDeal stays null.
		if (parent.page.selectedDeal != null && parent.page.selectedDeal.iId == parent.page.deals.get(position).iId) {
			parent.page.selectedDeal = null;
			for (int i = 0; i < parent.page.deals.size(); i++) {
				if (parent.page.deals.get(i) != null && i != position) {
					parent.page.selectedDeal = parent.page.deals.get(i);
					break;
				}
			}
		}

		// 删除当前的deal
		if (parent.page.dealCheckButtons.get(position).getTag() != null) {
			RestoContentData.dealsResto curDeal = (RestoContentData.dealsResto) parent.page.dealCheckButtons.get(position).getTag();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("id", curDeal.iId + "");
			parent.page.iWebUtil.restopostToServer("resto_deletedeal", params, null, true, parent.page);
		}
		// Nulling the slot and copying only the non-null entries closes the gap, so deals [A, B,
		// C] with position 0 become [B, C].
		parent.page.deals.set(position, null);
		ArrayList<RestoContentData.dealsResto> list = new ArrayList<RestoContentData.dealsResto>();
		for (int i = 0; i < parent.page.deals.size(); i++) {
			if (parent.page.deals.get(i) != null) {
				list.add(parent.page.deals.get(i));
			}
		}
		parent.page.deals.clear();
		parent.page.deals.addAll(list);
		parent.page.loadUiView2(false);
		parent.page.exitEditMode(); // 删除后退出编辑模式
		parent.page.isBusy = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
