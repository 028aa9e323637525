/*
 * Orders group keys by String.compareTo, which is case-sensitive; arguments must be Strings to
 * pass the cast.
 */
package com.dalsario.binge.post.city;

import java.util.Comparator;

class CityNameComparator implements Comparator {
	final ChangeCityFragment fragment;
	CityNameComparator(ChangeCityFragment fragment) {
		this.fragment = fragment;
	}

	public int compareNames(String name1, String name2) {
		return name1.compareTo(name2);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareNames((String) o1, (String) o2);
	}
}
