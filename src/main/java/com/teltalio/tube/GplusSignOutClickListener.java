/*
 * On click, calls the activity's signOutGplus and then dismisses the dialog it holds, in that
 * order.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

final class GplusSignOutClickListener implements View.OnClickListener {
	final MainActivity activity;
    private final Dialog dialog;

    GplusSignOutClickListener(MainActivity activity, Dialog dialog) {
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		activity.signOutGplus();
		dialog.dismiss();
	}
}
