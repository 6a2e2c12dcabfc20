/*
 * Sets the controller's lastPosition back to -1 whenever the quick-action popup closes, so a later
 * action cannot reuse a stale row index.
 */
package com.teltalio.uicontroller;

import com.teltalio.quickaction.OnPopupDismissListener;

final class ControllerPendingIndexResetListener implements OnPopupDismissListener {
    final PlaylistDialogController controller;

    ControllerPendingIndexResetListener(PlaylistDialogController playlistDialogController) {
        this.controller = playlistDialogController;
    }

    @Override
    public final void onDismiss() {
        this.controller.lastPosition = -1;
    }
}
