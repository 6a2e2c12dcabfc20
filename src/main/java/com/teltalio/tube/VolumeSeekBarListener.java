/*
 * Links the volume seek bar to the music stream and the sound button icon. Each progress change
 * sets the stream volume to the bar's value and shows the silent icon at 0, the sound-on icon
 * above it. During a drag the media controller is shown with 0x36ee80, which is 3600000. On
 * release it is shown with its default and the stream is unmuted.
 */
package com.teltalio.tube;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{
    final MainActivity activity;

    VolumeSeekBarListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // The bar's progress is used directly as the volume index, so the bar's max must match the
        // stream's maximum.
        activity.audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
        // The fromUser flag is not checked, so programmatic setProgress calls change the volume as
        // well.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, AudioManager.FLAG_PLAY_SOUND);
        if(i <= 0)
            activity.soundToggleButton.setImageResource(com.teltalio.tube.R.drawable.ic_lock_silent_mode);
        else
            activity.soundToggleButton.setImageResource(com.teltalio.tube.R.drawable.ic_lock_silent_mode_off);
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
        if(activity.mediaController != null)
            activity.mediaController.show(0x36ee80);
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
        if(activity.mediaController != null)
            activity.mediaController.show();
        // Unmuting on release clears a mute set earlier by MuteToggleClickListener.
        activity.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }
}
