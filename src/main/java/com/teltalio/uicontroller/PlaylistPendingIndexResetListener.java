/*
 * Resets the layout's pendingPosition to -1 when its quick-action popup is dismissed, so no later
 * action uses a stale row.
 */
package com.teltalio.uicontroller;

import com.teltalio.quickaction.OnPopupDismissListener;

final class PlaylistPendingIndexResetListener implements OnPopupDismissListener {
    final YTPlaylistItemLayout layout;

    PlaylistPendingIndexResetListener(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onDismiss() {
        this.layout.pendingPosition = -1;
    }
}
