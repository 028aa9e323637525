/*
 * Gson TypeToken that captures ArrayList<String>, so JSON can be parsed into a string list despite
 * generic type erasure.
 */
package com.dalsario.binge.dealPurchaseUser;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
		final PurchaseDetailDeal detailDeal;

		StringListTypeToken(PurchaseDetailDeal detailDeal) {
			this.detailDeal = detailDeal;
		}
	}
