/*
 * On click, calls the activity's revokeGplusAccess and then dismisses the dialog it holds, in that
 * order.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

final class GplusRevokeClickListener implements View.OnClickListener {
	final MainActivity activity;
    private final Dialog dialog;

    GplusRevokeClickListener(MainActivity activity, Dialog dialog) {
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		
		activity.revokeGplusAccess();
		dialog.dismiss();
	}
}
