/*
 * Handles deal list callbacks for the discount page. An item callback refreshes the list, removes
 * the deal whose id arrives in the message argument, and queues that id for deletion. A date
 * callback posts the deal's new availability to the server, with the page as the response handler.
 */
package com.dalsario.binge.dealsMenu;

import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.dealRestoMenu.RecycleItemClickInterface;
import com.dalsario.binge.util.DealUtils;
import com.dalsario.commonlibrary.basicsUtil.LogUtils;

import java.util.HashMap;

class MenuDiscountItemClickListener implements RecycleItemClickInterface<RestoContentData.roDeal> {

    final MenuDiscountPage page;

    MenuDiscountItemClickListener(MenuDiscountPage mypage){
        super();
        page = mypage;
    }

    public Object handleItemSelected(RestoContentData.roDeal _Resto, int index, String errorMsg) {
        page.dealsAdapter.notifyDataSetChanged();
        page.removeDealById(errorMsg);
        // Ids build up comma-separated: from empty, "12" gives "12", then "15" gives "12,15". An
        // id that cleans to empty is still passed to removeDealById but is not queued.
        if (DealUtils.getInstance().cleanString(errorMsg).length() > 0) {
            if (page.deleteDealId.trim().length() == 0) {
                page.deleteDealId = page.deleteDealId + errorMsg;
            } else page.deleteDealId = page.deleteDealId + "," + errorMsg;
        }

        return true;
    }

    @Override
    public void dateclick(long id, String dateStr) {
        commonUtil.MobclickAgentSend("restaurantpage_menu", null);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("dealId", id + "");
        params.put("availability", dateStr);
        LogUtils.i(page.tag, "dateStr" + dateStr);
        // Posts to resto_changeavailability with dealId and availability as string parameters.
        page.iWebUtil.restopostToServer("resto_changeavailability", params, null, true, page);
    }

    @Override
    public Object onItemClick(RestoContentData.roDeal obj, int index, String errMsg) {
        return handleItemSelected((RestoContentData.roDeal)obj,index,errMsg);
    }
}
