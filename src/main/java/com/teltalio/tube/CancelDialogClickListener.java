/*
 * Click handler that only dismisses the dialog it was built with. The stored activity reference is
 * not read in this class.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
	final MainActivity activity;
    private final Dialog dialog;

    CancelDialogClickListener(MainActivity activity, Dialog dialog) {
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
