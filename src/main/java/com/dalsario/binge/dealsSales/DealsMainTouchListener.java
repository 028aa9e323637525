/*
 * Drives the main deals page's three fixed slots and bottom bar from raw touch events, switched on
 * view id. Delete and empty-slot buttons show a pressed bitmap on down and move and restore the
 * normal bitmap on any other action. They act only on up, so a cancelled touch restores the look
 * without acting. Deal images open their stored deal on up, and the bottom bar leaves edit mode.
 * Returning true consumes every event, so each touched view keeps receiving the whole gesture.
 */
package com.dalsario.binge.dealsSales;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.commonUtil;

class DealsMainTouchListener implements OnTouchListener {

	final DealsMainPage page;
	
	DealsMainTouchListener(DealsMainPage page) {
		this.page = page;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (v.getId()) 
		{
			case R.id.deals_main_edit_item_button1:
			{
				// Slot n's delete button reacts only when page.deals holds more than n deals: slot
				// 0 needs one deal, slot 2 needs three. Otherwise the touch changes nothing.
				if (page.deals.size() > 0) 
				{
					if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) 
					{
						commonUtil.setBackgroundBitmap(page.dealCheckButtons.get(0),R.drawable.sales_delbutton_clicked);
					} 
					else 
					{
						commonUtil.setBackgroundBitmap(page.dealCheckButtons.get(0), R.drawable.sales_delbutton);
						if (event.getAction() == MotionEvent.ACTION_UP) 
						{
							page.confirmDeleteDeal(0);
						}
					}
				}
				break;
			}
			case R.id.deals_main_edit_item_button2: 
			{
				if (page.deals.size() > 1)
				{
					if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) 
					{
						commonUtil.setBackgroundBitmap(page.dealCheckButtons.get(1),R.drawable.sales_delbutton_clicked);
					} 
					else 
					{
						commonUtil.setBackgroundBitmap(page.dealCheckButtons.get(1),R.drawable.sales_delbutton);
						if (event.getAction() == MotionEvent.ACTION_UP) 
						{
							page.confirmDeleteDeal(1);
						}
					}
				}
				break;
			}
			case R.id.deals_main_edit_item_button3: 
			{
				if (page.deals.size() > 2)
				{
					if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) 
					{
						commonUtil.setBackgroundBitmap(page.dealCheckButtons.get(2),R.drawable.sales_delbutton_clicked);
					}
					else 
					{
						commonUtil.setBackgroundBitmap(page.dealCheckButtons.get(2),R.drawable.sales_delbutton);
						if (event.getAction() == MotionEvent.ACTION_UP) 
						{
							page.confirmDeleteDeal(2);
						}
					}
				}
				break;
			}
			case R.id.deals_main_item_image1: 
			case R.id.deals_main_item_image2: 
			case R.id.deals_main_item_image3: 
			{
				// The deal is read from the view's tag keyed by the view's own id, and an image
				// without that tag ignores the touch. The analytics event is sent for every action
				// of the gesture, while showDeal runs only on up.
				if (v.getTag(v.getId()) != null) 
				{
					commonUtil.MobclickAgentSend("resto_whereToEatPage_tapDealPlateView", null);
					if (event.getAction() == MotionEvent.ACTION_UP) 
					{
						RestoContentData.dealsResto dealsResto = (RestoContentData.dealsResto) v.getTag(v.getId());
						page.showDeal(dealsResto);
					}
				}
				break;
			}
			case R.id.deals_main_item_button1: 
			{
				// Empty slots accept touches only outside edit mode and after the deals response
				// has set iIsDataLoaded. Slot indices 0 to 2 are passed to openAddDealDialog.
				if (!page.isEditMode && page.iIsDataLoaded) 
				{
					if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) 
					{
						commonUtil.setBackgroundBitmap(page.emptySlotButtons.get(0),R.drawable.sales_nodeal_clicked);
					} 
					else 
					{
						commonUtil.setBackgroundBitmap(page.emptySlotButtons.get(0),R.drawable.sales_nodeal);
						if (event.getAction() == MotionEvent.ACTION_UP) 
						{
							page.openAddDealDialog(0);
						}
					}
				}
				break;
			}
			case R.id.deals_main_item_button2: 
			{
				if (!page.isEditMode && page.iIsDataLoaded) 
				{
					if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) 
					{
						commonUtil.setBackgroundBitmap(page.emptySlotButtons.get(1),R.drawable.sales_nodeal_clicked);
					} 
					else 
					{
						commonUtil.setBackgroundBitmap(page.emptySlotButtons.get(1),R.drawable.sales_nodeal);
						if (event.getAction() == MotionEvent.ACTION_UP) 
						{
							page.openAddDealDialog(1);
						}
					}
				}
				break;
			}
			case R.id.deals_main_item_button3: 
			{
				if (!page.isEditMode && page.iIsDataLoaded) 
				{
					if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
					{
						commonUtil.setBackgroundBitmap(page.emptySlotButtons.get(2),R.drawable.sales_nodeal_clicked);

					}
					else 
					{
						commonUtil.setBackgroundBitmap(page.emptySlotButtons.get(2), R.drawable.sales_nodeal);
						if (event.getAction() == MotionEvent.ACTION_UP) 
						{
							page.openAddDealDialog(2);
						}
					}
				}
				break;
			}
			case R.id.deals_main_bottom_bar: 
			{
				// Any action on the bottom bar, including down and move, calls exitEditMode.
				page.exitEditMode();
				break;
			}
			default:
				break;
		}
		// Also returned for unlisted ids and for slots whose conditions fail, so those touches are
		// consumed too.
		return true;
	}
}
