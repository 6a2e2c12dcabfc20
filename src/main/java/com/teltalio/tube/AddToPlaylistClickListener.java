/*
 * Opens the playlist-target dialog for the activity's current video, which is read at click time
 * rather than when the listener is built.
 */
package com.teltalio.tube;

import android.view.View;

final class AddToPlaylistClickListener implements View.OnClickListener {
    final MainActivity activity;

    AddToPlaylistClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.showPlaylistTargetDialog(activity.currentVideo);
    }
}
