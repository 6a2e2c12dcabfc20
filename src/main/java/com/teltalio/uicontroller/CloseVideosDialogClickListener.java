/*
 * Click handler that dismisses whatever dialog the layout's dialog field holds at click time,
 * rather than one captured when the listener was built.
 */
package com.teltalio.uicontroller;

import android.view.View;

final class CloseVideosDialogClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;

    CloseVideosDialogClickListener(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.dialog.dismiss();
    }
}
