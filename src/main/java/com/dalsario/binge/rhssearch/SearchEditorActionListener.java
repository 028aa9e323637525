/*
 * Turns the keyboard's search action into a search: it sets searchMode on the page and calls
 * toggleSearchInput, returning true to consume the action; any other action returns false and
 * keeps its default handling.
 */
package com.dalsario.binge.rhssearch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final RHS_HomeSearchPage page;

    SearchEditorActionListener(RHS_HomeSearchPage page) {
        this.page = page;
    }
    
    //键盘点击事件
    
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索
        	page.searchMode = true;//设置搜索模式
           
        	page.toggleSearchInput();
            return true;
        }else{
        	return false;
        }
    }
}
