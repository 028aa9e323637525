/*
 * Opens the dish detail screen when one of the four menu cells is tapped. The cell's tag holds a
 * RestoContentData.menuDetailItem. Its iId goes to MenuFood_main inside a new epxfragment, which
 * the application's root activity pushes as new content.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.R;

import android.view.View;

import com.dalsario.binge.Container.epxfragment;
import com.dalsario.binge.BellaTixApplication;
import com.dalsario.binge.api_util.RestoContentData;
import com.dalsario.binge.dealMenuFood.MenuFood_main;

class RestoMenuItemClickListener implements View.OnClickListener
{
    final RestoMenuPageAdapter adapter;

    RestoMenuItemClickListener(RestoMenuPageAdapter paramRestoMenuPageAdapter)
    {
        this.adapter = paramRestoMenuPageAdapter;
    }

    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            default:
                break;
            case R.id.id_resto_menu_item_click_listener_72e:
            case R.id.id_resto_menu_item_click_listener_733:
            case R.id.id_resto_menu_item_click_listener_738:
            case R.id.id_resto_menu_item_click_listener_73d:
            	// A cell whose tag is null does nothing; any other tag is cast to menuDetailItem.
            	if (paramView.getTag() != null)
            	{
            		RestoContentData.menuDetailItem localmenuDetailItem = (RestoContentData.menuDetailItem)paramView.getTag();
            		// A fresh container is made for each tap, unlike the epxfragment.getInstance()
            		// used on the restaurant page.
            		epxfragment localepxfragment = new epxfragment();
            		localepxfragment.configureWithContent(MenuFood_main.newInstance(localepxfragment, localmenuDetailItem.iId, -1, null, null));
            		BellaTixApplication.getInstance().getRootActivity().pushNewContentFragment(false, localepxfragment);
            	}
            	break;
        }
    }
}
