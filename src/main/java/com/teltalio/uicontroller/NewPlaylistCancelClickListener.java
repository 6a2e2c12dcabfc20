/*
 * Closes the new-playlist dialog without creating anything, after hiding the keyboard.
 */
package com.teltalio.uicontroller;

import android.app.Dialog;
import android.view.View;

import com.teltalio.util.AppUtils;

final class NewPlaylistCancelClickListener implements
		android.view.View.OnClickListener {

	final YouTubePlaylistPanel owner;
	private final Dialog dialog;
	NewPlaylistCancelClickListener(YouTubePlaylistPanel panel, Dialog dialog)
    {
        owner = panel;
        this.dialog = dialog;
    }
	
	@Override
    public final void onClick(View view)
    {
		// The keyboard is hidden before dismissing, so it does not stay up once the dialog is
		// gone.
		AppUtils.hideKeyboard(owner.activity);
        dialog.dismiss();
    }
}
