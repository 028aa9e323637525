/*
 * Handles a tap on a purchased-order row. It shows a progress bar, then posts that row's voucher
 * code to the resto_checkpurchaseddeals request, with the page receiving the response.
 */
package com.dalsario.binge.dealPurchaseResto;

import android.view.View;
import android.widget.AdapterView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData;

import java.util.HashMap;

class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final RestoPurchasePage page;

	ItemClickListener(RestoPurchasePage frag) {
		page = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		page.addprogressbar(page.rootView, R.id.restopurchasedeal_progressbar);
		// The adapter's items must be restoPurchasedOder objects, or this cast throws.
		RestoContentData.restoPurchasedOder purchasedOder = (RestoContentData.restoPurchasedOder) parent.getItemAtPosition(position);
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("voucher_code", purchasedOder.iVoucherCode);
		page.iWebUtil.restopostToServer("resto_checkpurchaseddeals", paras, null, true, page);
	}

}
