/*
 * Lets the deals history list report re-sale, delete and item-click actions on a row, and changes
 * to select-all.
 */
package com.dalsario.binge.dealsSales;
import com.dalsario.binge.api_util.RestoContentData;

import com.dalsario.binge.api_util.RestoContentData.dealsResto;

public interface DealsHistoryAdapter$DealsHistoryInterface {
	public void reSaleIntent(RestoContentData.dealsResto item);

	public void delSaleIntent(RestoContentData.dealsResto item);
	
	public void onItemClick(RestoContentData.dealsResto item);
	
	public void setSelectAll(boolean isSelect);
}
