/*
 * Gson type token that keeps the ArrayList of HistoryUnit element type.
 */
package com.dalsario.binge.sharetoken;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HistoryUnitListTypeTokenA extends TypeToken<ArrayList<HistoryUnit>> {
}
