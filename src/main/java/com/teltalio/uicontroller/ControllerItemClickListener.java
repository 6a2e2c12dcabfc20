/*
 * Stores the tapped row in the controller's lastPosition and shows the quick-action popup anchored
 * on that row. The popup's action handler later reads that index to know which video to act on.
 */
package com.teltalio.uicontroller;

import android.view.View;
import android.widget.AdapterView;

final class ControllerItemClickListener implements AdapterView.OnItemClickListener {
    final PlaylistDialogController controller;

    ControllerItemClickListener(PlaylistDialogController playlistDialogController) {
        this.controller = playlistDialogController;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.controller.lastPosition = i;
        this.controller.quickActionPopup.setAnchorView(view);
        this.controller.quickActionPopup.show();
    }
}
