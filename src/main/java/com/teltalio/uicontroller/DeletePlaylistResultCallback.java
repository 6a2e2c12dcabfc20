/*
 * Handles the server's answer to a playlist delete, hiding the main activity's my-playlist spinner
 * either way. On success the layout's playlist object is removed from the main activity's list,
 * and a toast notes that the server may take minutes to update. On failure only a failure toast
 * appears.
 */
package com.teltalio.uicontroller;

import android.view.View;
import com.teltalio.tube.MainActivity;
import com.teltalio.util.AppConfig;
import com.teltalio.util.AppUtils;
import com.lib.youtube.task.ResultCallback;

final class DeletePlaylistResultCallback implements ResultCallback {
    final YTPlaylistItemLayout layout;

    DeletePlaylistResultCallback(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onResult(boolean z, String str) {
        MainActivity.instance.playlistController.myPlaylistProgress.setVisibility(View.GONE);
        AppConfig.initialize();
        if (z) {
            AppConfig.initialize();

            AppConfig.initialize();
            MainActivity.instance.playlistController.removeMyPlaylist(this.layout.playlistObject);
            AppUtils.showToast(this.layout.context, "Successful Delete Playlist! It's need a few minute to update on YouTube's server!");
            return;
        }
        AppUtils.showToast(this.layout.context, "Failed Delete Playlist!");
    }
}
