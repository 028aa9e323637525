/*
 * Wraps one view and exposes its layout width, height and margins as getter and setter pairs. Each
 * setter changes the view's current layout params in place and calls requestLayout so the change
 * takes effect. The margin methods cast to RelativeLayout.LayoutParams, so they throw
 * ClassCastException unless the view sits in a RelativeLayout. Width and height work with any
 * params.
 */
package com.dalsario.binge.widget;

import android.view.View;
import android.widget.RelativeLayout;

public class Viewctrl {
	private View view;

	public Viewctrl(View view) {
		super();
		this.view = view;
	}	

	public int getBomMargin() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		return layoutParams.bottomMargin;
	}	

	/**
	 * Returns the requested layout height, not the measured one, so it can be a constant such as
	 * -1 for MATCH_PARENT.
	 */
	public int getHeight() {
		return view.getLayoutParams().height;
	}

	public int getLeftMarin() {

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		return layoutParams.leftMargin;
	}

	public int getTopMargin() {

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		return layoutParams.topMargin;	
	}

	public int getWidth() {

		return view.getLayoutParams().width;	
	}

	public void setBomMargin(int bomMargin) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.bottomMargin = bomMargin;
		view.requestLayout();
	}

	public void setHeight(int height) {
		view.getLayoutParams().height = height;
		view.requestLayout();
	}

	public void setLeftMarin(int leftMargin) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.leftMargin = leftMargin;
		view.requestLayout();
	}

	public void setTopMargin(int topMargin) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.topMargin= topMargin;
		view.requestLayout();	
	}

	public void setWidth(int width) {
		view.getLayoutParams().width = width;
		view.requestLayout();	
	}
	
	
}
