/*
 * Receives delete and tap events from unread cells, by list index.
 */
package com.dalsario.binge.message;

interface  MessageActionListener {
    public void delMessageAtIndex(int index);
    public void tapMessageAtIndex(int index);
}
