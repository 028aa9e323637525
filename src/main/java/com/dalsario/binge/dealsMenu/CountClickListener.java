/*
 * Adjusts a dish's count in the edit list when its minus or plus button is tapped. The new count
 * goes to the shared text view and to the menu item, and is reported to the adapter's choose
 * listener along with the dish's category index. That index is resolved once, at construction, by
 * matching the row's category id against MenuChooserPage.categoryMenus.
 */
package com.dalsario.binge.dealsMenu;

import android.view.View;
import android.widget.TextView;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.RestoContentData;

class CountClickListener implements View.OnClickListener {

    private int categoryIndex;
    final MenuChooserEditAdapter adapter;

    public CountClickListener(MenuChooserEditAdapter myadapter, int position){
        super();
        adapter = myadapter;

        // If categoryMenus is null or holds no matching id, categoryIndex stays 0; with duplicate
        // ids the last match wins.
        if(MenuChooserPage.categoryMenus != null){
            for(int i = 0 ; i < MenuChooserPage.categoryMenus.size() ; i++ ){
                if(MenuChooserPage.categoryMenus.get(i).iCategoryId == ((RestoContentData.roCategoryMenu) adapter.categories.get(position)).iCategoryId){
                    categoryIndex = i;
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // The button's tag is the count text view. Its own tag must be the menu item, and its
            // text must parse as an integer, or valueOf throws NumberFormatException.
            TextView countText = (TextView) v.getTag();

            RestoContentData.menuDetailItem menu = (RestoContentData.menuDetailItem) countText.getTag();
            int count = Integer.valueOf(countText.getText().toString());
            switch (v.getId()) {
                case R.id.menu_chooser_count_minus_button: {
                    // At zero the text is only reset and nothing is reported, so the count never
                    // goes below 0. For example, 1 becomes 0 and is reported, while 0 stays 0.
                    if (count <= 0) countText.setText("0");
                    else {
                        count--;
                        countText.setText(count + "");
                        menu.iCount = count;
                        if (adapter.chooseListener != null)
                            adapter.chooseListener.removeRoMenuCount(menu, categoryIndex,count);
                    }
                }
                break;
                case R.id.menu_chooser_count_plus_button: {
                    count++;
                    countText.setText(count + "");
                    menu.iCount = count;
                    if (adapter.chooseListener != null)
                            adapter.chooseListener.addRoMenuCount(menu, categoryIndex,count);
                }
                break;
                default:
                    break;
            }
        }
    }
}
