/*
 * Carries the parameters of one navigation request read by RootPauseHandler. It holds either an
 * Intent to start, with a bottom flag for its animation, or a Fragment to push on the side chosen
 * by left. It also records how content fragments are popped afterwards.
 */
package com.dalsario.binge.ahandler;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class RootHandlerObj {

	private Intent myIntent;
	private Fragment newFragment;
	private boolean bottom;
	private int popContentMark;
	private int popSingleCount = 1;
    private boolean left;// 是否左
    
    /**
     * Values for popContentMark: 0 pops nothing, 1 pops popSingleCount fragments one at a time,
     * and 2 pops back to the index fragment.
     */
    public static int NotNeedPopMark = 0, popSingleMark = 1, popIndextMark = 2;

	public boolean isLeft() {
		return left;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	public int getPopcontentMark() {
		return popContentMark;
	}

	public void setPopcontentMark(int popContentMark,int popCount) {
		this.popContentMark = popContentMark;
		this.popSingleCount = popCount;
	}

	/**
	 * Intent form, read by the start-activity message; left stays false and no fragment is set.
	 */
	public RootHandlerObj(boolean bottom,Intent myIntent) {
		setBottom(bottom);
		this.myIntent = myIntent;
	}

	public boolean isBottom() {
		return bottom;
	}

	public void setBottom(boolean bottom) {
		this.bottom = bottom;
	}

	public RootHandlerObj( boolean left,Fragment newFragment) {
		this.left = left;
		this.newFragment = newFragment;
	}

	public Fragment getaNewFragment() {
		return newFragment;
	}

	public void setaNewFragment(Fragment newFragment) {
		this.newFragment = newFragment;
	}

	public Intent getMyIntent() {
		return myIntent;
	}

	public void setMyIntent(Intent myIntent) {
		this.myIntent = myIntent;
	}

	public int getPopSingleCount() {
		return popSingleCount;
	}

}
