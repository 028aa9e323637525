/*
 * Subclasses Gson's TypeToken to capture ArrayList<String>, so Gson can deserialize a JSON array
 * into a list of strings.
 */
package com.dalsario.binge.dealPurchaseResto;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class VeriDealTokenType extends TypeToken<ArrayList<String>> {
	
	final RestoVeriPageDeal deal;
	
	VeriDealTokenType(RestoVeriPageDeal instance) {
		deal = instance;
	}

}
