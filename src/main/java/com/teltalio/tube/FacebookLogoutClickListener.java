/*
 * On click, calls the activity's logoutFacebook and then dismisses the dialog this listener was
 * created with.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

final class FacebookLogoutClickListener implements View.OnClickListener {
	final MainActivity activity;
    private final Dialog dialog;

    FacebookLogoutClickListener(MainActivity activity, Dialog dialog) {
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {

		activity.logoutFacebook();

		dialog.dismiss();
	}
}
