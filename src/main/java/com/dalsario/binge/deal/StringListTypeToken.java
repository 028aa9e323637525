/*
 * Gson type token that captures the ArrayList<String> generic type for deserializing a list of
 * strings.
 */
package com.dalsario.binge.deal;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {

	final RestoTypePage page;

	StringListTypeToken(RestoTypePage pageIn){
		page = pageIn;
	}

}
