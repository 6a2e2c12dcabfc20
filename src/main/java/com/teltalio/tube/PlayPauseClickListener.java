/*
 * Drives the play/pause button. With a positive duration it toggles playback through
 * mediaController, when set, and picks the icon from the resulting isPlaying state. With a
 * negative duration, and neither the loading spinner nor the loading text on screen, it drops the
 * controller and replays the current video. Every click ends by updating ad visibility with false,
 * even when videoView is null.
 */
package com.teltalio.tube;

import android.view.View;

import com.teltalio.util.AppUtils;

final class PlayPauseClickListener implements View.OnClickListener {
	final MainActivity activity;

	PlayPauseClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.videoView != null) {
			if (activity.mediaController != null && activity.videoView != null &&
                    activity.videoView.getDuration() > 0) {
				activity.mediaController.doPauseResume();
			}
			// A duration of exactly 0 matches neither branch, so nothing is toggled or restarted.
			if (activity.videoView != null
					&& activity.videoView.getDuration() > 0) {
				// The icon is read after doPauseResume, so a video now playing shows the pause
				// image and a paused one the play image.
				if (activity.videoView.isPlaying()) {
					activity.playPauseButton.setImageDrawable(activity
							.getResources().getDrawable(
									R.drawable.nowplaying_pause_button));
				} else {
					activity.playPauseButton.setImageDrawable(activity
							.getResources().getDrawable(
									R.drawable.nowplaying_play_button));
				}

				// With no mediaController the view is released rather than toggled, and any
				// exception from that is swallowed.
				if (activity.mediaController == null) {
					try {
						if (activity.videoView != null) {
							activity.videoView.release();
							activity.videoView.destroyDrawingCache();
							System.gc();
						}
					} catch (Exception ex) {
						// do nothing here
					}
				}
			} else if (activity.currentVideo!=null && activity.videoView!=null &&
                    activity.videoView.getDuration()<0 && activity.loadingProgress!=null &&
                    activity.loadingText!=null && !activity.loadingProgress.isShown() &&
                    !activity.loadingText.isShown()){
				// Restart path: the controller reference is cleared first, then the current video
				// plays again with false as the second argument.
				activity.mediaController=null;
				activity.playVideo(activity.currentVideo,false);
			}
		}
		AppUtils.updateAdVisibility(activity,activity.adView,activity.videoView,activity.pager,false);
	}
}
