/*
 * Sets the music stream volume from the vertical volume bar and keeps the media controller visible
 * during a drag. Each change updates the volume, the mute icon and the value label. Releasing the
 * bar unmutes the stream and shows the controller with its default timeout.
 */
package com.teltalio.tube;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

final class VerticalVolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final MainActivity activity;

	VerticalVolumeSeekBarListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		if (activity.mediaController != null) {
			activity.mediaController.show();
		}		
		activity.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		if (activity.mediaController != null) {
			// keep the controller visible for an hour while the user drags
			activity.mediaController.show(3600000);
		}
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
		// The AudioManager is fetched on every change and stored on the activity, where
		// onStopTrackingTouch uses it. The bar value is used unchanged as the volume index.
		activity.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_PLAY_SOUND);
		// A value of 0 shows the silent icon; anything higher shows the sound-on icon.
		if (value <= 0) {
			activity.verticalSoundButton.setImageResource(R.drawable.ic_lock_silent_mode);
		} else {
			activity.verticalSoundButton.setImageResource(R.drawable.ic_lock_silent_mode_off);
		}
		activity.volumeValueText.setText(String.valueOf(value));
	}
}
