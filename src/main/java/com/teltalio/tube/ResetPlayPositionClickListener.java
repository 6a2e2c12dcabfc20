/*
 * A click shows a confirm dialog with notice title, reset prompt, and cancel and reset labels from
 * resources; the reset itself happens only in ResetPositionConfirmListener, which reaches the
 * activity through this listener.
 */
package com.teltalio.tube;

import android.view.View;

import com.teltalio.util.AppUtils;

final class ResetPlayPositionClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	ResetPlayPositionClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		AppUtils.showConfirmDialog(activity,
				activity.getResources().getString(R.string.txt_notice),
				activity.getResources().getString(R.string.txt_command_reset_save_play_position),
				activity.getResources().getString(R.string.txt_cancel),
				activity.getResources().getString(R.string.txt_rest), new ResetPositionConfirmListener(this));
	}
}
