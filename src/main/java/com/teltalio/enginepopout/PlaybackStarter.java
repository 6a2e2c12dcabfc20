/*
 * Runs when the player for a freshly loaded stream is prepared, unless the load task was
 * cancelled. It sets the controller's loadState to 0 and hides the loading indicators. With the
 * main activity alive, it updates a stored usage counter that governs the help guide and seeks to
 * a resume position. With no activity instance, it shows the minimize hint toast instead. In both
 * cases playback then starts and the controls are refreshed.
 */
package com.teltalio.enginepopout;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.teltalio.tube.MainActivity;

final class PlaybackStarter implements MediaPlayer.OnPreparedListener {
    final VideoLoadTask task;
    private final PlaybackHolder holder;

    PlaybackStarter(VideoLoadTask videoLoadTask, PlaybackHolder playbackHolder) {
        this.task = videoLoadTask;
        this.holder = playbackHolder;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (!this.task.isCancelled()) {
            this.holder.controller.loadState = 0;
            this.holder.controller.loadingProgress.setVisibility(View.GONE);
            this.holder.controller.loadingText.setVisibility(View.GONE);
            if (MainActivity.instance == null) {
                Toast.makeText(this.task.window.getApplicationContext(), WidgetsWindow.minimizeHint, Toast.LENGTH_LONG).show();
            } else {
                SharedPreferences preferences = MainActivity.instance.getPreferences(Context.MODE_PRIVATE);
                int i = preferences.getInt("COUNTHELP_TUBENOW", 0);
                // The counter stops growing at 11. The third prepared load reads 2, which is above
                // 1, so from then on the guide is switched off.
                if (i < 11) {
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putInt("COUNTHELP_TUBENOW", i + 1);
                    edit.commit();
                }
                if (i > 1) {
                    MainActivity.instance.guideEnabled = false;
                }
                MainActivity.refreshGuide();
                // A pending resume takes priority over the positions kept per video id.
                if (MainActivity.instance.resumePending && MainActivity.instance.resumePosition > 0) {
                    this.holder.videoView.seekTo(MainActivity.instance.resumePosition);
                } else if (MainActivity.instance != null && MainActivity.instance.resumePositionSetting == 1) {
                    String videoId = this.holder.videoView.getVideoId();
                    if (MainActivity.instance.resumePositions.containsKey(videoId)) {
                        String str = MainActivity.instance.resumePositions.get(videoId);
                        try {
                            this.holder.videoView.seekTo(Integer.parseInt(str));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Cleared whichever branch ran, so a pending resume is applied to this one load
                // only.
                MainActivity.instance.resumePending = false;
            }
            this.holder.videoView.start();
            this.holder.controller.refreshDisplay();
        }
    }
}
