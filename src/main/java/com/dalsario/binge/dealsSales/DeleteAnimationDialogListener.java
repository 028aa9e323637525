/*
 * Confirms deleting the deal in one slot of the main page and plays the removal animation. On
 * confirm it marks the page busy, turns the slot back into an empty slot, and animates
 * page.thumbImage while fading and shrinking it. DeleteAnimationListener finishes the delete when
 * the animation ends and clears isBusy. Cancel dismisses the dialog and clears isBusy.
 */
package com.dalsario.binge.dealsSales;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.MyDialogInterface;

class DeleteAnimationDialogListener implements MyDialogInterface {

	final DealsMainPage page;
	private final int position;
	
	DeleteAnimationDialogListener(DealsMainPage page, int position) {
		this.page = page;
		this.position = position;
	}

	@Override
	public void negativeIntent(DialogInterface dialog) {

		dialog.dismiss();
		page.isBusy = false;
	}

	@Override
	public void positiveIntent(DialogInterface dialog) {

		page.isBusy = true;
		commonUtil.setBackgroundBitmap(page.dealCheckButtons.get(position), R.drawable.sales_blank);

		page.dealImageViews.get(position).setVisibility(View.GONE);
		page.dealTitleViews.get(position).setVisibility(View.INVISIBLE);
		page.emptySlotButtons.get(position).setVisibility(View.VISIBLE);
		page.dealImageViews.get(position).setImageBitmap(null); // 清空原view图片
		page.dealTitleViews.get(position).setText(null); // 清除view中的文字
		page.headerView.setVisibility(View.VISIBLE);
		
		page.thumbImage.clearAnimation();
		// The alpha and scale animations are built once and kept on the page for later deletes.
		// Opacity goes from 0.85 to 0.5 and scale from full size to 60%.
		if (page.fadeInAnim == null) {
			page.fadeInAnim = new AlphaAnimation(0.85f, 0.5f);
			page.fadeOutAnim = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f);
		}
		
		// Translation offsets come from the slot title's on-screen position and the screen width.
		// With screen_w 320 and the title at (100, 300), fromX is 113, toX 285, fromY 204 and toY
		// -25.
		int[] location = new int[2];
		page.dealTitleViews.get(position).getLocationOnScreen(location);
		float fromX = location[0] + 13 * page.screen_w / 320;
		float toX = page.screen_w - 35 * page.screen_w / 320;
		float fromY = location[1] - 96 * page.screen_w / 320;
		float toY = -25 * page.screen_w / 320;
		TranslateAnimation leftAnim = new TranslateAnimation(fromX, toX, fromY, toY);
		// AnimationSet(true) shares one interpolator across the three animations, and the set's
		// 1000 ms duration is applied to each child.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(page.fadeInAnim);
		set.addAnimation(page.fadeOutAnim);
		set.addAnimation(leftAnim);
		set.setDuration(1000);
		set.setAnimationListener(new DeleteAnimationListener(this, position));
		page.thumbImage.startAnimation(set);
	}
	
}
