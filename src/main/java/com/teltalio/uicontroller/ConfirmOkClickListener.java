/*
 * Acts on the confirm dialog's OK press by doing at most one action, chosen first by saveLocal and
 * then by the layout's listType, and dismisses the dialog in every case. Saving adds the layout's
 * playlist object through the main activity's playlist manager, refreshes the playlist tab, shows
 * a success toast and hides the save button.
 */
package com.teltalio.uicontroller;

import android.app.Dialog;
import android.view.View;

import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;
import com.teltalio.util.AppConfig;
import com.teltalio.util.AppUtils;

/**
 * OK button of the confirm dialog: saves locally, or removes the playlist according to the
 * list type.
 */
final class ConfirmOkClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;
    /**
     * When true, listType is never consulted.
     */
    private final boolean saveLocal;
    private final Dialog dialog;

    ConfirmOkClickListener(YTPlaylistItemLayout yTPlaylistItemLayout, boolean z, Dialog dialog) {
        this.layout = yTPlaylistItemLayout;
        this.saveLocal = z;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.saveLocal) {
            // If the main activity or its playlist manager is missing, nothing is saved, but the
            // dialog still closes below.
            if (MainActivity.instance != null && MainActivity.instance.playlistManager != null) {
                MainActivity.instance.playlistManager.addPlaylistItem(this.layout.playlistObject);
                MainActivity.instance.refreshPlaylistTab();
                AppUtils.showToastOnUiThread(MainActivity.instance, this.layout.context.getString(R.string.alert_save_local_playlist_successful));
                this.layout.saveLocalButton.setVisibility(View.GONE);
            }
        } else if (this.layout.listType == 2) {
            this.layout.deleteSubscription(this.layout.playlistObject.getSubScriptionID());
        } else if (this.layout.listType == 3) {
            MainActivity.instance.playlistController.removeSavedPlaylist(this.layout.playlistObject);
        } else if (this.layout.listType == 4) {
            MainActivity.instance.playlistController.removeSavedChannel(this.layout.playlistObject);
        } else if (this.layout.listType == 0) {
            AppConfig.initialize();
            AppConfig.initialize();
            this.layout.deleteMyPlaylist(this.layout.playlist.getId());
        }
        this.dialog.dismiss();
    }
}
