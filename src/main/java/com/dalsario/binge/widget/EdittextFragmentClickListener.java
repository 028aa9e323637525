/*
 * Dispatches clicks in the comment input fragment. A click on the text field stops the parent from
 * intercepting touches. Send posts the text and then either closes the fragment or clears the
 * field, depending on closeAllEnabled. The emoji button toggles between the emoji panel and the
 * soft keyboard.
 */
package com.dalsario.binge.widget;

import android.view.View;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

class EdittextFragmentClickListener implements View.OnClickListener {

    final EdittextFragment fragment;

    EdittextFragmentClickListener(EdittextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until editText exists, which guards clicks that arrive before the view
        // is set up.
        if(fragment.editText != null) {
            switch (v.getId()) {
                case R.id.et_edittextemoji_text: {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }
                case R.id.bt_edittextemoji_send: {
                    // 发送评论
                    fragment.postApi(fragment.editText.getText().toString());
                    // When closeAllEnabled is false, the fragment stays open and only the field is
                    // cleared for the next comment.
                    if(fragment.closeAllEnabled) {
                        fragment.backButtonPressed();
                    } else {
                        if(fragment.editText.length() > 0) {
                            fragment.editText.getText().clear();
                        }
                    }
                    break;
                }
                case R.id.bt_edittextemoji_emoji: {
                    // A visible panel means the emoji mode is on, so this click goes to
                    // getEdittextEmoji instead of opening the panel.
                    if(fragment.emojiContainer.getVisibility() == View.VISIBLE) {
                        fragment.getEdittextEmoji();
                    } else {
                        // The keyboard is hidden before the panel is shown so the two do not
                        // appear at once. The toggle icon then switches to the keyboard image.
                        fragment.inputMethodManager.hideSoftInputFromWindow(fragment.editText.getWindowToken(), 0);
                        fragment.emojiContainer.setVisibility(View.VISIBLE);
                        fragment.slideAnimation.setDuration(10);
                        fragment.dividerView.startAnimation(fragment.slideAnimation);
                        commonUtil.setBackgroundBitmap(fragment.emojiToggleButton, R.drawable.unit_keyboard);
                    }
                    break;
                }
            }
        }
    }
}
