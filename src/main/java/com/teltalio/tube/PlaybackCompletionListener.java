/*
 * Passes a finished video to onVideoCompleted only while fetcherIndex is 0, so completions that
 * follow retries in MediaErrorListener are skipped.
 */
package com.teltalio.tube;

import android.media.MediaPlayer;

final class PlaybackCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{
    final MainActivity activity;

    PlaybackCompletionListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onCompletion(MediaPlayer mediaplayer)
    {
        if(activity.fetcherIndex == 0)
            activity.onVideoCompleted();
    }
}
