/*
 * Finishes starting a video once the player is prepared: hides the loading indicators and overlay,
 * seeks to a resume point if one applies, clears the per-video resume and error state, then starts
 * playback when a media controller exists and pauses otherwise, and finally updates ad visibility.
 */
package com.teltalio.tube;

import android.media.MediaPlayer;
import android.view.View;

import com.teltalio.util.AppUtils;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final com.teltalio.tube.VideoPlayTask task;

	PlayerPreparedListener(com.teltalio.tube.VideoPlayTask task) {
		this.task = task;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		task.activity.loadingProgress.setVisibility(View.GONE);
		task.activity.loadingText.setVisibility(View.GONE);
		task.activity.overlayView.setVisibility(View.GONE);

		// An explicit resume request in playingPosition takes precedence over the stored per-video
		// map.
		if (task.activity.hasResumeVideo) {
			task.activity.videoView.seekTo(task.activity.playingPosition);
		} else {

			// Check for the previous
			// play-position
			if (task.activity.resumePositionSetting == 1) {
				String currentVideoId = task.activity.currentVideo.getVideo_Id();

				if (task.activity.resumePositions.containsKey(currentVideoId)) {
					String previouslyPlayedTo = task.activity.resumePositions.get(currentVideoId);
					try {
						// Stored positions are strings; one that is not a valid int is logged and
						// no seek happens.
						int playPosition = Integer.parseInt(previouslyPlayedTo);
						task.activity.videoView.seekTo(playPosition);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}

		// Clearing these means the next prepare only seeks to playingPosition if hasResumeVideo is
		// set again first.
		task.activity.playingPosition = 0;
		task.activity.hasResumeVideo = false;
		task.activity.errorSkipCount = 0;

		// VideoPlayTask creates the controller before registering this listener, so on that path
		// start() is the branch taken.
		if (task.activity.mediaController != null)
			task.activity.videoView.start();
		else {
			// Without a media controller the video stays paused
			if (task.activity.videoView.canPause())
				task.activity.videoView.pause();
		}

		AppUtils.updateAdVisibility(task.activity, task.activity.adView, task.activity.videoView, task.activity.pager, false);

	}
}
