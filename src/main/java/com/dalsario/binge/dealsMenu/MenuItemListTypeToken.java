/*
 * A Gson TypeToken subclass that captures ArrayList<RestoContentData.dealMenuItem>, so that
 * generic list type survives erasure for JSON conversion.
 */
package com.dalsario.binge.dealsMenu;

import com.dalsario.binge.api_util.RestoContentData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MenuItemListTypeToken extends TypeToken<ArrayList<RestoContentData.dealMenuItem>> {

    final MenuDiscountPage page;

    MenuItemListTypeToken(MenuDiscountPage mypage){
        super();
        page = mypage;
    }

}
