/*
 * Turns clicks in an unread-messages row into MessageActionListener calls. Each delete button or
 * tap area is matched by id to its cell's name view, whose tag holds the conversation's list
 * index, and that index goes to delMessageAtIndex or tapMessageAtIndex.
 */
package com.dalsario.binge.message;

import android.view.View;

import com.dalsario.binge.R;

class UnreadCellClickListener implements View.OnClickListener {
    final EPXMessageUnreadAdapter$message_unread_cell cell;
    
    UnreadCellClickListener(EPXMessageUnreadAdapter$message_unread_cell cell) {
        this.cell = cell;
    }
    
    @Override
    public void onClick(View view) {
        int delTag;
        int tapTag;
        // Ids not handled below are ignored, and a name with no tag yet, meaning its cell was
        // never bound, sends nothing.
        switch (view.getId()) {
            case R.id.message_unread_first_delete_btu:
                if (cell.firstName.getTag() != null) {
                    // The tag was set by the adapter as anchor plus the cell offset, so the second
                    // cell of row 2 reports index 7.
                    delTag = (Integer)cell.firstName.getTag();
                    // The adapter's listener is called without a null check, so the adapter must
                    // be built with a non-null listener.
                    cell.adapter.listener.delMessageAtIndex(delTag);
                }
                break;
            case R.id.message_unread_first_tapArea:
                if (cell.firstName.getTag() != null) {
                    tapTag = (Integer)cell.firstName.getTag();
                    cell.adapter.listener.tapMessageAtIndex(tapTag);
                }
                break;
                
            case R.id.message_unread_second_delete_btu:
                if (cell.secondName.getTag() != null) {
                    delTag = (Integer)cell.secondName.getTag();
                    cell.adapter.listener.delMessageAtIndex(delTag);
                }
                break;
            case R.id.message_unread_second_tapArea:
                if (cell.secondName.getTag() != null) {
                    tapTag = (Integer)cell.secondName.getTag();
                    cell.adapter.listener.tapMessageAtIndex(tapTag);
                }
                break;
                
                
            case R.id.message_unread_third_delete_btu:
                if (cell.thirdName.getTag() != null) {
                    delTag = (Integer)cell.thirdName.getTag();
                    cell.adapter.listener.delMessageAtIndex(delTag);
                }
                break;
            case R.id.message_unread_third_tapArea:
                if (cell.thirdName.getTag() != null) {
                    tapTag = (Integer)cell.thirdName.getTag();
                    cell.adapter.listener.tapMessageAtIndex(tapTag);
                }
                break;
                
            default:
                break;
        }
    }
    
}
