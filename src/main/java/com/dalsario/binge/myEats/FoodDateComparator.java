/*
 * Orders ContentData$Food items in ascending order of their iDate values. It can be passed to any
 * sort that takes a raw Comparator.
 */
package com.dalsario.binge.myEats;
import com.dalsario.binge.api_util.ContentData$Food;

import com.dalsario.binge.api_util.ContentData;

import java.util.Comparator;

class FoodDateComparator implements Comparator {

	final MyEats_main eatsMain;

	FoodDateComparator(MyEats_main eats_main){
		eatsMain = eats_main;
	}

	public int compareByDate(ContentData$Food p1, ContentData$Food p2) {
		return p1.iDate.compareTo(p2.iDate);
	}

	/**
	 * The raw Comparator signature forces casts, so comparing anything other than ContentData$Food
	 * throws ClassCastException, and a null iDate on the first argument throws
	 * NullPointerException.
	 */
	@Override
	public int compare(Object p1, Object p2) {
		return compareByDate((ContentData$Food) p1, (ContentData$Food) p2);
	}
}
