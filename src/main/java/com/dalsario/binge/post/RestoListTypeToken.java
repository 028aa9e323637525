/*
 * Gives Gson the generic type ArrayList<ContentData$Resto>, so a JSON array can be read as a list
 * of restaurants. Being a TypeToken subclass keeps the type argument available at run time.
 */
package com.dalsario.binge.post;
import com.dalsario.binge.api_util.ContentData$Resto;

import com.dalsario.binge.api_util.ContentData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RestoListTypeToken extends TypeToken<ArrayList<ContentData$Resto>> {
	final post_food_main owner;

	RestoListTypeToken(post_food_main owner) {
		super();
		this.owner = owner;
	}

}
