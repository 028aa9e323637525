/*
 * Subclassing Gson's TypeToken keeps the generic Map<String, ArrayList<ChinaCityParser.Region>>
 * type at runtime for deserialization; it also holds a parser reference.
 */
package com.dalsario.commonlibrary.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

class RegionMapTypeToken extends TypeToken<Map<String, ArrayList<ChinaCityParser.Region>>> {
	final ChinaCityParser parser;

	RegionMapTypeToken(ChinaCityParser parser) {
		this.parser = parser;
	}
}
