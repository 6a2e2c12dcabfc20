/*
 * Closes the dialog supplied at construction whenever the view it is attached to is clicked.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	final MainActivity activity;
    /**
     * The dialog this listener dismisses; it is fixed when the listener is created.
     */
    private final Dialog dialog;

    DismissDialogClickListener(MainActivity activity, Dialog dialog) {
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
