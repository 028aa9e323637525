/*
 * Gson type token that keeps the element type when parsing an ArrayList of dealMenuItem.
 */
package com.dalsario.binge.api_util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DealMenuItemListToken extends TypeToken<ArrayList<RestoContentData.dealMenuItem>> {
}
