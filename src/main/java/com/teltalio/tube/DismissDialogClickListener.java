package com.teltalio.tube;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	final MainActivity activity;

	DismissDialogClickListener(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		// Assumes the local dialog exists whenever this button can be clicked.
		activity.localDialog.dismiss();
	}

}
