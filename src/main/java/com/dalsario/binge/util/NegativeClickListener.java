/*
 * Dialog click handler that forwards a negative-button click to the given MyDialogInterface's
 * negativeIntent and does nothing when no listener was given.
 */
package com.dalsario.binge.util;

import android.content.DialogInterface;

/**
	 * 取消事件处理
	 */
	class NegativeClickListener implements DialogInterface.OnClickListener {
		
		private final MyDialogInterface listener;

		NegativeClickListener(MyDialogInterface listener) {
			this.listener = listener;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (listener != null) {
				listener.negativeIntent(dialog);
			}
		}
		
	}
