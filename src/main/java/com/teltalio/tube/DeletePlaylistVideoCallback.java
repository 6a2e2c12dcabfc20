/*
 * Binds one playlist to a DeleteListener, so a delete request that carries only a position reaches
 * deletePlaylistVideo with both the playlist and that position.
 */
package com.teltalio.tube;

import com.teltalio.adapter.DeleteListener;
import com.sweettube.data.PlaylistObject;

final class DeletePlaylistVideoCallback
    implements DeleteListener
{
    private final PlaylistObject playlist;

    DeletePlaylistVideoCallback(MainActivity mainactivity, PlaylistObject playlistobject)
    {
        activity = mainactivity;
        playlist = playlistobject;
    }

    public final void onDeleteRequested(int i)
    {
        activity.deletePlaylistVideo(playlist, i);
    }

    final MainActivity activity;
}
