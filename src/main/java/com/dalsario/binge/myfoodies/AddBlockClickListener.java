/*
 * Opens the block-list page: each click wraps a new MyBlockpage_main in a fresh epxfragment
 * container and pushes it through the toolbar's root.
 */
package com.dalsario.binge.myfoodies;

import android.view.View;

import com.dalsario.binge.Container.epxfragment;

class AddBlockClickListener implements View.OnClickListener {
    final Myfoodies_main page;

    AddBlockClickListener(Myfoodies_main page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        epxfragment container = new epxfragment();
        // The block page is built with the same container that will host it.
        container.configureWithContent(MyBlockpage_main.newInstance(container));
        page.toolbarConfig.getRoot().pushNewContentFragment(true, container);
    }
}
