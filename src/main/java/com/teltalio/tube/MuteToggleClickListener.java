/*
 * Toggles the music stream between muted and audible, judged by its current volume, and swaps the
 * sound button icon to match.
 */
package com.teltalio.tube;

import android.media.AudioManager;
import android.view.View;

final class MuteToggleClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity activity;

    MuteToggleClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        // The AudioManager is fetched on each click and stored in the shared activity field that
        // VolumeSeekBarListener also sets.
        activity.audioManager = (AudioManager)activity.getSystemService("audio");
        // A volume of 0 counts as muted: the stream is unmuted and set to maxVolume / 3, e.g. 15
        // gives 5 and 7 gives 2, so a maxVolume below 3 sets 0.
        if(activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0)
        {
            activity.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            int i = activity.maxVolume / 3;
            activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, AudioManager.FLAG_PLAY_SOUND);
            activity.soundToggleButton.setImageResource(com.teltalio.tube.R.drawable.ic_lock_silent_mode_off);
        } else
        {
            // Otherwise the stream is muted; no volume level is set on this path.
            activity.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            activity.soundToggleButton.setImageResource(com.teltalio.tube.R.drawable.ic_lock_silent_mode);
        }
    }
}
