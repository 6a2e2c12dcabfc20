/*
 * Handles the result of creating a YouTube playlist. A null playlist means failure. On success the
 * playlist is added to the panel, and if the playlist dialog is open it is listed there too. The
 * panel's progress is hidden in both outcomes.
 */
package com.teltalio.uicontroller;

import android.view.View;
import com.google.api.services.youtube.model.Playlist;
import com.teltalio.util.AppUtils;
import com.lib.youtube.listener.PlaylistInsertListener;
import com.sweettube.data.PlaylistObject;

final class PlaylistInsertCallback implements
		PlaylistInsertListener {

	final YouTubePlaylistPanel owner;
    PlaylistInsertCallback(YouTubePlaylistPanel panel)
    {
        owner = panel;
    }
    
    @Override
    public final void onPlaylistInserted(Playlist playlist)
    {
        owner.playlistProgress.setVisibility(View.GONE);
        // Only a non-null result counts as success; there is no separate error value.
        if(playlist != null)
        {
            owner.addYoutubePlaylist(playlist);
            AppUtils.showToast(owner.activity, "Successful insert new Playlist! It's need a few minute to update on YouTube's server!");
            if(owner.playlistDialog != null &&
                    owner.playlistDialog.isShowing())
            {
                // The dialog's adapter holds PlaylistObject entries, so the new playlist's title
                // and id are copied into one.
                PlaylistObject playlist1 = new PlaylistObject();
                playlist1.setmNamePlayList(playlist.getSnippet().getTitle());
                playlist1.setmPlaylistID(playlist.getId());
                owner.dialogProgressBar.setVisibility(View.GONE);
                owner.dialogStatusText.setVisibility(View.GONE);
                // The new entry goes to the end of the dialog's list, and notifyDataSetChanged
                // redraws it.
                owner.playlistAdapter.add(playlist1);
                owner.playlistAdapter.notifyDataSetChanged();
            }
        } else
        {
            // On failure an open dialog stays open with its progress and status hidden.
            AppUtils.showToast(owner.activity, "Failed Insert New Playlist!");
            if(owner.playlistDialog != null &&
                    owner.playlistDialog.isShowing())
            {
                owner.dialogProgressBar.setVisibility(View.GONE);
                owner.dialogStatusText.setVisibility(View.GONE);
                return;
            }
        }
    }
}
