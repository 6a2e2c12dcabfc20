/*
 * Reverses the playlist-videos adapter's list in place, then refreshes the list and the playlist
 * tab; nothing happens when the adapter or its list is null.
 */
package com.teltalio.tube;

import android.view.View;

import java.util.Collections;

final class ReversePlaylistVideosClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ReversePlaylistVideosClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        if(activity.playlistVideosAdapter != null && activity.playlistVideosAdapter.videos != null)
        {
            Collections.reverse(activity.playlistVideosAdapter.videos);
            activity.playlistVideosAdapter.notifyDataSetChanged();
            activity.refreshPlaylistTab();
        }
    }
}
