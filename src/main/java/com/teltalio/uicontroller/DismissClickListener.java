/*
 * Closes the controller's video dialog from its back button.
 */
package com.teltalio.uicontroller;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {

	final PlaylistDialogController owner;
    DismissClickListener(PlaylistDialogController playlistDialogController)
    {
        owner = playlistDialogController;
    }
    
    @Override
    public final void onClick(View view)
    {
        // Dismissing runs the DismissListener that createDialog registered.
        owner.dialog.dismiss();
    }
}
