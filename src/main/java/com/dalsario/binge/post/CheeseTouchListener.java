/*
 * Touch handler for the header's right button on post_cheese_main. It swaps the button background
 * between the selected and rest drawables as the finger goes down, moves, lifts or is cancelled,
 * and it calls postCheese when the finger lifts. While the fragment's progress bar is visible or a
 * post has already been submitted, every event is consumed, so no second submit can start.
 */
package com.dalsario.binge.post;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalsario.binge.R;

class CheeseTouchListener implements View.OnTouchListener {

    final post_cheese_main fragment;

    CheeseTouchListener(post_cheese_main fragment)
    {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // 正在提交时拦截触摸事件
        if(fragment.getProgressbarIsVisibility() || fragment.postSubmitted)
        {
            return true;
        }
        if(event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_MOVE){
            fragment.getRightButton().setBackgroundResource(R.drawable.public_header_finishbtn_selected);
        }
        else if(event.getAction() == MotionEvent.ACTION_UP)
        {
            fragment.getRightButton().setBackgroundResource(R.drawable.public_header_finishbtn_rest);
            fragment.postCheese();
        }
        else if(event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            fragment.getRightButton().setBackgroundResource(R.drawable.public_header_finishbtn_rest);
        }

        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs after the background change.
        return false;
    }
}
