/*
 * Receives the playlist returned by a rename request, hiding both progress bars first whatever the
 * outcome. A non-null playlist replaces the layout's stored playlist and its title is copied into
 * the name views. Null only shows a failure toast.
 */
package com.teltalio.uicontroller;

import android.view.View;
import com.teltalio.tube.MainActivity;
import com.teltalio.util.AppUtils;
import com.google.api.services.youtube.model.Playlist;
import com.lib.youtube.task.PlaylistCallback;

final class RenamePlaylistResultCallback implements PlaylistCallback {
    final YTPlaylistItemLayout layout;

    RenamePlaylistResultCallback(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onPlaylistResult(Playlist playlist) {
        MainActivity.instance.playlistController.myPlaylistProgress.setVisibility(View.GONE);
        this.layout.innerProgressBar.setVisibility(View.GONE);
        if (playlist != null) {
            // Later delete confirmations for this row read this stored playlist, so they see the
            // renamed object.
            this.layout.playlist = playlist;
            // The dialog's name may be absent, while the row's name is always updated.
            if (this.layout.dialogNameText != null) {
                this.layout.dialogNameText.setText(this.layout.playlist.getSnippet().getTitle());
            }
            this.layout.playlistNameText.setText(this.layout.playlist.getSnippet().getTitle());
            return;
        }
        AppUtils.showToast(this.layout.context, "Failed Rename Playlist!");
    }
}
