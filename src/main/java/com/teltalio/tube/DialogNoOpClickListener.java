/*
 * Dialog button listener whose onClick ignores both the dialog and the button and takes no action.
 */
package com.teltalio.tube;

import android.content.DialogInterface;

final class DialogNoOpClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DialogNoOpClickListener(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
