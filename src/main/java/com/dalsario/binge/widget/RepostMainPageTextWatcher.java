package com.dalsario.binge.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalsario.binge.R;
import com.dalsario.binge.api_util.commonUtil;

/**
 * Enforces page.maxLength on the report text field. onTextChanged keeps the latest text, and
 * afterTextChanged checks it. When the text is too long, it shows a toast, deletes the character
 * before the cursor, hides the keyboard, and puts the trimmed text back while keeping the cursor
 * where it was.
 */
class RepostMainPageTextWatcher implements TextWatcher {

    final RepostMainPage page;

    RepostMainPageTextWatcher(RepostMainPage page) {
        this.page = page;
    }

    private CharSequence tmp;
    private int selectionStart;
    private int selectionEnd;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Holds the full current text so afterTextChanged can measure it. afterTextChanged depends
        // on this having run first in the same edit.
        tmp = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = page.editText.getSelectionStart();
        selectionEnd = page.editText.getSelectionEnd();
        // Example: with maxLength 140 and the cursor at 141 after typing, the start and end
        // selection are both 141. delete(140, 141) then removes the character just typed.
        if ( tmp.length() > page.maxLength) {
            commonUtil.showToast(page.getString(R.string.content_too_long));
            // When text is selected, the range runs from one before the selection start to the
            // selection end.
            s.delete(selectionStart-1, selectionEnd);
            commonUtil.hideOrShowKeyBoard(page.getActivity(), false, page.editText);
            // The cursor position after the delete is kept because setText would otherwise move
            // it. The delete and setText also fire this watcher again, which rewrites the fields.
            int tempSelection = page.editText.getSelectionStart();
            page.editText.setText(s);
            page.editText.setSelection(tempSelection);
        }
    }
}
