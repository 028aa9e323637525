/*
 * Clicks the fragment's chalk post button, then sets the editor hint to a string formatted with
 * the text of the comment being replied to.
 */
package com.dalsario.binge.restoMain;
import com.dalsario.binge.R;

class RestoReplyRunnable implements Runnable
{
    final RestoCommentReplyListener listener;
    private final String text;

    RestoReplyRunnable(RestoCommentReplyListener paramRestoCommentReplyListener, String paramString)
    {
        this.listener = paramRestoCommentReplyListener;
        this.text = paramString;
    }

    public void run()
    {
        // performClick runs the button's listener at once, so its checks finish before the hint is
        // set.
        this.listener.fragment.chalkPostBtn.performClick();
        this.listener.fragment.editFragment.setEdittextHinit(this.listener.fragment.getString(R.string.string_resto_reply_runnable_120, new Object[] { this.text }));
    }
}
