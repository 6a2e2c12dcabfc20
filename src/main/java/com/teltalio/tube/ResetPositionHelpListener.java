/*
 * Shows the reset-position help text in the help popup, passing it the settings dialog's
 * imagebutton_what_this view.
 */
package com.teltalio.tube;

import android.view.View;

final class ResetPositionHelpListener implements View.OnClickListener {
	
	final MainActivity activity;

	ResetPositionHelpListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		activity.helpPopup.showHelp(activity.settingsDialog.findViewById(R.id.imagebutton_what_this), activity.getString(R.string.what_this_reset_position));
	}
}
