package com.teltalio.tube;

import android.view.View;

/**
 * Closes the playlist videos dialog held by the activity.
 */
final class DismissMenuClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity activity;

    DismissMenuClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        activity.playlistVideosDialog.dismiss();
    }
}
