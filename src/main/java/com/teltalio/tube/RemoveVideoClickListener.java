/*
 * Removes the video at the stored index from its playlist, notifies both the playlist-videos
 * adapter and the playlist adapter, refreshes the playlist tab, and closes the dialog.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

import com.sweettube.data.PlaylistObject;

final class RemoveVideoClickListener
    implements android.view.View.OnClickListener
{
    private final Dialog dialog;
    private final int index;
    private final PlaylistObject playlist;

    RemoveVideoClickListener(MainActivity mainactivity, PlaylistObject playlistobject, int i, Dialog dialog1)
    {
        activity = mainactivity;
        playlist = playlistobject;
        index = i;
        dialog = dialog1;
    }

    public final void onClick(View view)
    {
        // The index was captured when the dialog was built; each later video moves down one
        // position after the removal.
        playlist.removeVideo(index);
        activity.playlistVideosAdapter.notifyDataSetChanged();
        activity.playlistAdapter.notifyDataSetChanged();
        activity.refreshPlaylistTab();
        dialog.dismiss();
    }

    final MainActivity activity;
}
