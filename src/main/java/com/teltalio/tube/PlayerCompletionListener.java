/*
 * When the current video finishes, advances through MainActivity.playNextVideo; VideoPlayTask
 * installs it on the video view.
 */
package com.teltalio.tube;

import android.media.MediaPlayer;

final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final com.teltalio.tube.VideoPlayTask task;

	PlayerCompletionListener(com.teltalio.tube.VideoPlayTask task) {
		this.task = task;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		MainActivity.playNextVideo(task.activity);
	}
}
