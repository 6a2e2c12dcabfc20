/*
 * Hides the layout's panel on click by calling the layout's static setPanelVisible with false.
 */
package com.teltalio.uicontroller;

import android.view.View;

final class HidePanelClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;

    HidePanelClickListener(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onClick(View view) {
        YTPlaylistItemLayout.setPanelVisible(this.layout, false);
    }
}
