/*
 * Dialog callback that resets the activity's saved play positions, reaching the activity through
 * the owning click listener; the dialog and button arguments are ignored.
 */
package com.teltalio.tube;

import android.content.DialogInterface;

final class ResetPositionConfirmListener implements DialogInterface.OnClickListener {
	
	final ResetPlayPositionClickListener owner;

	ResetPositionConfirmListener(final ResetPlayPositionClickListener owner) {
		this.owner = owner;		
	}

	@Override
	public final void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
		owner.activity.resetPlayPositions();
	}
}
