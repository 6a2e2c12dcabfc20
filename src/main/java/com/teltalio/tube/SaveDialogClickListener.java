/*
 * On click, hides the soft keyboard through AppUtils.hideKeyboard and then dismisses the dialog
 * held by this listener.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

import com.teltalio.util.AppUtils;

 final class SaveDialogClickListener implements View.OnClickListener {
	final MainActivity activity;
    private final Dialog dialog;

    SaveDialogClickListener(MainActivity activity, Dialog dialog) {
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.hideKeyboard(activity);
		dialog.dismiss();
	}
}
