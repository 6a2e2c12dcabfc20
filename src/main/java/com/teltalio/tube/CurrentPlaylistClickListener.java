/*
 * Opens the activity's current playlist when clicked; a click while no playlist is current does
 * nothing.
 */
package com.teltalio.tube;

import android.view.View;

final class CurrentPlaylistClickListener implements View.OnClickListener {
    final MainActivity activity;

    CurrentPlaylistClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.currentPlaylist != null) {
            MainActivity.openPlaylist(activity, activity.currentPlaylist);
        }
    }
}
