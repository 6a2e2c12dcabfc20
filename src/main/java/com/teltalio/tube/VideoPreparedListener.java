/*
 * Finishes a video load once the player is prepared, unless the owning task was cancelled. It
 * hides the loading views, seeks to a resume point, clears resume and error counters, then starts
 * or pauses playback and updates ad visibility.
 */
package com.teltalio.tube;

import android.media.MediaPlayer;
import android.view.View;

import com.teltalio.util.AppUtils;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoLoadTask task;

    VideoPreparedListener(VideoLoadTask videoLoadTask) {
        task = videoLoadTask;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        if (!task.isCancelled()) {
            task.activity.fetcherIndex = 0;
            task.activity.loadingProgress.setVisibility(View.GONE);
            task.activity.loadingText.setVisibility(View.GONE);
            task.activity.overlayView.setVisibility(View.GONE);
            // An explicit resume position wins; otherwise, with resumePositionSetting 1, the
            // stored position for this video id is used, e.g. "45000" seeks to 45000.
            if (task.activity.hasResumeVideo) {
                task.activity.videoView.seekTo(task.activity.playingPosition);
            } else if (task.activity.resumePositionSetting == 1) {
                final String videoId = task.activity.currentVideo.getVideo_Id();
                if (task.activity.resumePositions.containsKey(videoId)) {
                    final String time = task.activity.resumePositions.get(videoId);
                    try {
                        final int position = Integer.parseInt(time);
                        task.activity.videoView.seekTo(position);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Cleared after use so the next prepared video does not reuse this resume point.
            task.activity.playingPosition = 0;
            task.activity.hasResumeVideo = false;
            task.activity.errorSkipCount = 0;
            // Without a media controller the video is paused instead of started, if it can pause.
            if (task.activity.mediaController != null) {
                task.activity.videoView.start();
            } else {
                if (task.activity.videoView.canPause()) {
                    task.activity.videoView.pause();
                }
            }
            AppUtils.updateAdVisibility(task.activity, task.activity.adView, task.activity.videoView, task.activity.pager, false);
        }
    }
}
