package com.dalsario.binge.dealMenuFood;

import android.view.MotionEvent;
import android.view.View;

/**
 * The emoji panel covers the page while the comment editor is open. Touching it closes the
 * editor and the panel, and the touch is consumed so the list below does not get it.
 */
class EmojiPanelTouchListener implements View.OnTouchListener {
    final MenuFood_Comment owner;

    EmojiPanelTouchListener(MenuFood_Comment menu_Food_Comment) {
        owner = menu_Food_Comment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.hideEditor();
        }
        return true;
    }
}
