/*
 * Dismisses playlistVideosDialog, read from the activity at click time rather than held, so
 * whichever dialog that field then refers to is closed.
 */
package com.teltalio.tube;

import android.view.View;

final class ClosePlaylistVideosClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ClosePlaylistVideosClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        activity.playlistVideosDialog.dismiss();
    }
}
