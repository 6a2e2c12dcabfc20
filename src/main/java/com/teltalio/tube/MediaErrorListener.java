/*
 * Handles MediaPlayer errors with a bounded retry. Below the limit, each error raises
 * playErrorCount and fetcherIndex and replays the current video. Once the limit is reached, the
 * error text replaces the loading spinner and both counters reset. Playback may then stop, the ad
 * is restored and the controls are shown. PlaybackCompletionListener reads the shared fetcherIndex
 * and only reports completion while it is 0.
 */
package com.teltalio.tube;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.teltalio.util.AppUtils;

final class MediaErrorListener
    implements android.media.MediaPlayer.OnErrorListener
{
    final MainActivity activity;
    private final boolean autoPlay;

    MediaErrorListener(MainActivity mainactivity, boolean flag)
    {
        activity = mainactivity;
        autoPlay = flag;
    }

    public final boolean onError(MediaPlayer mediaplayer, int what, int extra)
    {
        // Retry playback a few times before reporting the error
        if(activity.playErrorCount >= 3)
        {
            // The text joins the unknown-error string with the what and extra codes; an extra of
            // 0x80000000, which is Integer.MIN_VALUE, swaps in media_error_too_long instead.
            String message = (new StringBuilder(String.valueOf(MainActivity.instance.getString(com.teltalio.tube.R.string.VideoView_error_text_unknown)))).append(" type of error: ").append(what).append(" extra code:").append(extra).toString();
            if(extra == 0x80000000)
                message = MainActivity.instance.getString(com.teltalio.tube.R.string.media_error_too_long);
            activity.loadingProgress.setVisibility(View.GONE);
            activity.loadingText.setVisibility(View.VISIBLE);
            activity.loadingText.setText(message);
            // Resetting both counters gives the next video a fresh retry budget and lets its
            // completion reach onVideoCompleted again.
            activity.fetcherIndex = 0;
            activity.playErrorCount = 0;
            // Without playNextErrorSetting playback stops, so the completion that follows plays no next video.
            if(activity.playNextErrorSetting != 1)
                MainActivity.stopPlayback(activity, false);
            Toast.makeText(activity, (new StringBuilder("ERROR on MediaPlayer from device system!!!Msg: ")).append(what).append(" extra:").append(extra).toString(), Toast.LENGTH_SHORT).show();
            AppUtils.updateAdVisibility(activity, activity.adView, activity.videoView, activity.pager, true);
            activity.showPlaybackControls(3600000);
        } else
        {
            // Trace: errors arriving at counts 0, 1 and 2 each replay, so the fourth error in a
            // row takes the reporting branch.
            activity.playErrorCount = activity.playErrorCount + 1;
            activity.fetcherIndex = activity.fetcherIndex + 1;
            activity.playVideo(activity.currentVideo, autoPlay);
        }
        // Returning false marks the error as unhandled, so MediaPlayer goes on to call the
        // completion listener.
        return false;
    }
}
