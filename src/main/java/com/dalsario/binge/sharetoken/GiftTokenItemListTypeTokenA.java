package com.dalsario.binge.sharetoken;

import com.dalsario.binge.api_util.ContentData$GiftTokenItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * arraylist type token for gson
 *
 */
class GiftTokenItemListTypeTokenA extends TypeToken<ArrayList<ContentData$GiftTokenItem>> {
}
