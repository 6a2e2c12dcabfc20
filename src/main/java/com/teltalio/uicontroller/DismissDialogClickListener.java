/*
 * Closes the panel's playlist dialog when the bound view is clicked.
 */
package com.teltalio.uicontroller;

import android.view.View;

final class DismissDialogClickListener implements
		android.view.View.OnClickListener {

	final YouTubePlaylistPanel owner;
	DismissDialogClickListener(YouTubePlaylistPanel panel)
    {
        owner = panel;
    }
    
    @Override
    public final void onClick(View view)
    {
        // playlistDialog must exist by the time this runs, because the field is not checked for
        // null.
        owner.playlistDialog.dismiss();
    }
}
