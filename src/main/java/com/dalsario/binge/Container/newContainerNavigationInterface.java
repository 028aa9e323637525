/*
 * Lets pages ask their container to show a new page or go back.
 */
package com.dalsario.binge.Container;

import android.support.v4.app.Fragment;

public interface newContainerNavigationInterface {
	void slideUpNewFragment(Fragment f);
	int popContentFragment();
	void pushNewContentFragment(Fragment f);
}
