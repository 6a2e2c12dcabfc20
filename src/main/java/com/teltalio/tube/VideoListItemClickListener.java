/*
 * Plays the tapped related video: the row position becomes both indexes of currentPlaylist, the
 * list is hidden, and the adapter's video at that position plays with true as the second argument.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.AdapterView;

final class VideoListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final MainActivity activity;

    VideoListItemClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Both indexes get the adapter position, so relatedAdapter must hold videos in
        // currentPlaylist's order.
        activity.currentPlaylist.setIndexCurrentPlayingVideo(i);
        activity.currentPlaylist.setRealCurrentIndexPlayVideo(i);
        // Hidden, so the list no longer covers the player.
        activity.relatedListView.setVisibility(View.GONE);
        activity.playVideo(activity.relatedAdapter.getVideo(i), true);
    }
}
