package com.dalsario.binge.myEats;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalsario.binge.BellaTixApplication;

import java.util.ArrayList;

/**
 * The year picker of My Eats as a drop-down under the year button. Picking a year sends the same
 * "yearselect" broadcast as the modal year page, with the year under "year".
 */
class selectPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private final ArrayList<String> years;
	final MyEats_main eatsMain;

	selectPopWindow(ArrayList<String> years, MyEats_main eatsMain) {
		super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.years = years;
		this.eatsMain = eatsMain;
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xEE333333));
	}

	void showPopup(Activity activity, View anchor) {
		ListView listView = new ListView(activity);
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, years));
		listView.setOnItemClickListener(this);
		setContentView(listView);
		setWidth(anchor.getWidth() > 0 ? Math.max(anchor.getWidth(), eatsMain.screen_w / 3) : eatsMain.screen_w / 3);
		showAsDropDown(anchor);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setAction("com.dalsario.binge.intentserviceMyeats.yearselect");
		intent.putExtra("year", years.get(position));
		LocalBroadcastManager.getInstance(BellaTixApplication.getInstance().getContext()).sendBroadcast(intent);
		dismiss();
	}
}
