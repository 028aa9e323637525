/*
 * Dialog click handler that forwards a positive-button click to the given MyDialogInterface's
 * positiveIntent and does nothing when no listener was given.
 */
package com.dalsario.binge.util;

import android.content.DialogInterface;

/**
	 * 确定事件处理
	 */
	class PositiveClickListener implements DialogInterface.OnClickListener {
		
		private final MyDialogInterface listener;

		PositiveClickListener(MyDialogInterface listener) {
			this.listener = listener;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (listener != null) {
				listener.positiveIntent(dialog);
			}
		}
		
	}
