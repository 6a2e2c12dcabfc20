/*
 * Handles a playback error from the video view that VideoPlayTask registers it on. It updates ad
 * visibility, calls showPlaybackControls with 3600000, then skips or stops: in playlist mode it
 * plays the next video while the skip rules allow, otherwise it stops. Outside playlist mode it
 * always shows the raw what and extra codes and stops.
 */
package com.teltalio.tube;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.teltalio.util.AppUtils;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final com.teltalio.tube.VideoPlayTask task;

	PlayerErrorListener(com.teltalio.tube.VideoPlayTask task) {
		this.task = task;
	}

	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {
		AppUtils.updateAdVisibility(task.activity, task.activity.adView, task.activity.videoView, task.activity.pager, true);
		task.activity.showPlaybackControls(60 * 60 * 1000);

		if (task.activity.isPlaylistMode()) {
			// Up to 5 failures in a row move on to the next video when playNextErrorSetting is 1;
			// after that playback stops.
			if (task.activity.errorSkipCount < 5 && task.activity.playNextErrorSetting == 1) {
				// The stop and both toasts only happen while leftMenuShown is true; the skip
				// itself happens either way.
				if (task.activity.leftMenuShown) {
					MainActivity.stopCurrentVideo(task.activity);
					Toast.makeText(task.activity, "ERROR on MediaPlayer from device system!!!" + "Msg: " + what + " extra:" + extra, Toast.LENGTH_SHORT)
							.show();
					Toast.makeText(task.activity, task.activity.getString(R.string.txt_alert_error_playnext_video), Toast.LENGTH_LONG).show();
				}
				// errorSkipCount goes 0 to 5 over five skipped failures; the sixth stops playback
				// and resets it to 0, and PlayerPreparedListener also resets it after a successful
				// prepare.
				task.activity.errorSkipCount++;
				MainActivity.playNextVideo(task.activity);
			} else {
				MainActivity.stopPlayback(task.activity, false);
				task.activity.errorSkipCount = 0;
			}
		} else {
			Toast.makeText(task.activity, "ERROR on MediaPlayer from device system!!!" + "Msg: " + what + " extra:" + extra, Toast.LENGTH_SHORT).show();
			MainActivity.stopPlayback(task.activity, false);
		}

		return false;
	}
}
