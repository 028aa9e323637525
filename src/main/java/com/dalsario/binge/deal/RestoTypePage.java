/*
 * A fragment page where the user picks restaurant types from a grid. onCreate reads the current
 * choice from the "chooseStr" argument and parses the type names from a JSON string resource.
 * onCreateView inflates the page, styles the toolbar, scales the labels to screen width and binds
 * a TypePickerAdapter seeded with that choice. The title text starts with the chosen string, and
 * the back button, done button and adapter callback each get a listener wrapping this page.
 */
package com.dalsario.binge.deal;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsario.binge.Container.newepxfragment;
import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;
import com.dalsario.binge.util.Util_ui;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class RestoTypePage extends newepxfragment {
	private View rootView;
	String chosenType;
	TypePickerAdapter typeAdapter;
	private ArrayList<String> typeList;
	TextView titleText; // the content of chosen type.
	
	/**
	 * Kept as a field so the same callback object is handed to each adapter built in onCreateView.
	 */
	private TypePickerAdapter.RestoTypeInterface typeListener = new RestoTypeCallback(this);
	
	/**
	 * Styles the toolbar and wires its back and done buttons.
	 */
	private void setupToolbar() {
		// Uses the base class's toolbar accessors, so it runs only after setToolbar in
		// onCreateView.
		setNavBackground(R.drawable.nav_bg);
		setMidImageView(R.drawable.title_book);
		getMiddleText().setTextColor(Color.parseColor("#40382F"));
		getMiddleText().setShadowLayer(5, 0, 5, Color.parseColor("#ECDBCB"));
		setMiddleText(getString(R.string.resto_type_title));

		getRightButton().setText(R.string.common_done);
		getRightButton().setBackgroundResource(R.drawable.btn_types_selector);
		getLeftButton().setText(R.string.comman_back);
		getLeftButton().setBackgroundResource(R.drawable.btn_back_selector);
		
		/**
		 * called on back button.
		 */
		getLeftButton().setOnClickListener(new RestoTypeBackListener(this));
		
		/**
		 * called on done button
		 */
		getRightButton().setOnClickListener(new RestoTypeDoneListener(this));
	}

	/**
	 * Builds the arguments that onCreate reads, so the key must stay "chooseStr" in both places.
	 */
	public static Bundle initArgumentBundle(String types) {
		Bundle b = new Bundle();
		b.putString("chooseStr", types);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments chosenType stays null, and null is then passed to the adapter and the
		// title.
		if (getArguments() != null) {
			chosenType = getArguments().getString("chooseStr");
		}
		String typeString = getString(R.string.resto_book_type_list);
		// The resource must hold a JSON array of strings, e.g. ["A","B"], which Gson turns into
		// the ArrayList the grid shows.
		typeList = new Gson().fromJson(typeString, new TypeToken<ArrayList<String>>() {}.getType());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_resto_book_type, container,
				false);
		
		// The toolbar layout is registered with the base class before setupToolbar styles and
		// wires its buttons.
		setToolbar((RelativeLayout)rootView
				.findViewById(R.id.resto_menu_page_toolbar));
		
		setupToolbar();
		
		View v_container = rootView.findViewById(R.id.daterpicker_panel);
		v_container.setBackgroundResource(R.drawable.login_bg);
		// Heights scale a 320-wide design, e.g. on a 640-pixel-wide screen this is 90 * 640 / 320
		// = 180 px.
		v_container.setMinimumHeight(90 * screen_w / 320);
		
		TextView tv_title_label = (TextView)rootView.findViewById(R.id.daterpicker_title_label);
		tv_title_label.setMinHeight(25 * screen_w / 320);
		tv_title_label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Util_ui.getInstance().getTextSizeWithPix(45, screen_w));
		
		/**
		 * connect the variable with ui adjustment.
		 * [title UI]
		 */
		titleText = (TextView)rootView.findViewById(R.id.daterpicker_title_selected);
		Util_ui.getInstance().adapterView(titleText, screen_w, 290,-1);
		titleText.setMinHeight(40 * screen_w / 320);
		int heightPix = Util_ui.getInstance().getTextSizeWithPix(50, screen_w);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, heightPix);
		
		
		GridView typePicker = (GridView) rootView
				.findViewById(R.id.resto_book_date_picker);
		typeAdapter = new TypePickerAdapter(typeList);
		// The adapter gets the current choice and the callback before it is attached to the grid.
		typeAdapter.setSelStrList(chosenType);
		typeAdapter.setiInterface(typeListener);
		typePicker.setAdapter(typeAdapter);
		
		this.titleText.setText(this.chosenType);
		
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleanup of the root view runs after the base class has destroyed the view.
		commonUtil.cleanup(rootView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

}
