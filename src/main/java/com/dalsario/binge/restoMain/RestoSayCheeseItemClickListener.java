/*
 * Opens the say-cheese detail for a tapped row. The row's item, cast to sayCheese, supplies its
 * id, which is put in a Bundle under saycheeseid and pushed as the saycheese_main fragment on the
 * root.
 */
package com.dalsario.binge.restoMain;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalsario.binge.api_util.ContentData$sayCheese;

class RestoSayCheeseItemClickListener implements OnItemClickListener {
	final RestoFragment fragment;

	RestoSayCheeseItemClickListener(RestoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ContentData$sayCheese sayCheese = (ContentData$sayCheese) parent.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		bundle.putInt("saycheeseid", sayCheese.iId);
		fragment.toolbarConfig.getRoot().pushToRightNewFragmentByName("saycheese_main", bundle);
	}
}
