/*
 * Shows the layout's panel on click by calling the layout's static setPanelVisible with true.
 */
package com.teltalio.uicontroller;

import android.view.View;

final class ShowPanelClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;

    ShowPanelClickListener(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onClick(View view) {
        YTPlaylistItemLayout.setPanelVisible(this.layout, true);
    }
}
