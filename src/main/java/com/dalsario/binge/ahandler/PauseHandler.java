/*
 * A Handler that, while paused, copies each message the subclass chooses to keep into a queue
 * instead of dispatching it. On resume it re-sends the copies in arrival order through the same
 * handler, and subclasses supply storeMessage and processMessage.
 */
package com.dalsario.binge.ahandler;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

public abstract class PauseHandler extends Handler {

	protected abstract void processMessage(final Message msg);

	private boolean paused;
	final Vector<Message> pendingMessages = new Vector();
	
	/**
	 * Holds incoming messages instead of processing them.
	 */
	public final void pause() {
		paused = true;
	}
	
	/**
	 * Stops holding messages and re-sends the queued ones.
	 */
	public final void resume() {
		paused = false;
		while (pendingMessages.size() > 0) {
			Message msg = pendingMessages.elementAt(0);
			pendingMessages.removeElementAt(0);
			sendMessage(msg);
		}
	}
	protected abstract boolean storeMessage(final Message msg);
	
	@Override
	public final void handleMessage(Message msg) {
		if (paused) {
				if (storeMessage(msg)) {
					// The message is copied because the framework recycles msg once handleMessage
					// returns.
					Message msgcopy = new Message();
					msgcopy.copyFrom(msg);
					pendingMessages.add(msgcopy);
				}
		}else {
			processMessage(msg);
		}
	}

}
