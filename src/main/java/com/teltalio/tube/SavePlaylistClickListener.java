/*
 * Saves the given playlist locally when clicked. It clears canSaveLocal, adds the playlist through
 * the playlist manager, hides the save button, shows a success toast, refreshes the playlist tab
 * and finally dismisses the dialog.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

import com.teltalio.util.AppUtils;
import com.sweettube.data.PlaylistObject;

final class SavePlaylistClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final PlaylistObject playlist;
    private final Dialog dialog;

    SavePlaylistClickListener(MainActivity mainActivity, PlaylistObject playlistObject, Dialog dialogInstance) {
        activity = mainActivity;
        playlist = playlistObject;
        dialog = dialogInstance;
    }

    @Override
    public final void onClick(View v) {
        activity.canSaveLocal = false;
        activity.playlistManager.addPlaylistItem(playlist);
        // The save button may not have been created, so it is null-checked before hiding.
        if (activity.saveLocalPlaylistButton != null) {
            activity.saveLocalPlaylistButton.setVisibility(View.GONE);
        }
        AppUtils.showToastOnUiThread(activity, activity.getString(R.string.alert_save_local_playlist_successful));
        activity.refreshPlaylistTab();
        dialog.dismiss();
    }
}
