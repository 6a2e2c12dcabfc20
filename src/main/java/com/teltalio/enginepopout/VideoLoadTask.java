/*
 * Loads a window's video in two stages. resolveVideo runs on a worker thread and finds the
 * playable streams for the media source by trying several fetchers. onPostExecute then runs on the
 * UI thread: it either shows an error, skipping to the next playlist item where allowed, or picks
 * a stream and hands its URL to the video view, with a PlaybackStarter to start it once prepared.
 * The controller's loadState carries across loads which fetcher last completed. Status text goes
 * through publishProgress to the window's updateStatus, and cancellation is checked between steps.
 */
package com.teltalio.enginepopout;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.teltalio.config.AppConstants;
import com.teltalio.engine.MediaSource;
import com.teltalio.engine.StreamFetcher;
import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;
import com.teltalio.tube.StreamUrlFetcher;
import com.teltalio.util.AppUtils;

final class VideoLoadTask extends AsyncTask<MediaSource, StatusUpdate, PlaybackHolder> {
    final WidgetsWindow window;
    /**
     * Stays false in the shown code, so the catch in onPostExecute always shows the error text and
     * the window's load error.
     */
    private boolean reportErrors;

    /**
     * Only the first media source is used; it must carry the controller and video view that the
     * holder needs.
     */
    @Override // android.os.AsyncTask
    protected final PlaybackHolder doInBackground(MediaSource... mediaSourceArr) {
        return resolveVideo(mediaSourceArr);
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(PlaybackHolder playbackHolder) {
        PlaybackHolder playbackHolder2 = playbackHolder;
        super.onPostExecute(playbackHolder2);
        try {
            if (!isCancelled()) {
                // The saved quality's stream is selected before setUpControls runs. A null
                // selector, meaning every fetcher failed, is handled below.
                if (playbackHolder2.controller.streamSelector != null) {
                    playbackHolder2.controller.streamSelector.setSelected(playbackHolder2.controller.streamSelector.getStream(playbackHolder2.controller.quality));
                }
                // Playlist mode needs the playlist list prepared before the controls are set up below.
                if (playbackHolder2.controller.playlistMode) {
                    this.window.preparePlaylistList(playbackHolder2.controller, playbackHolder2.videoView);
                }
                this.window.setUpControls(playbackHolder2.controller, playbackHolder2.videoView);
                // The message is the unknown-error string, or the network message when no network
                // is available.
                if (playbackHolder2.controller.streamSelector == null) {
                    String string = this.window.getString(R.string.VideoView_error_text_unknown);
                    if (!AppUtils.isNetworkAvailable(this.window)) {
                        string = this.window.getString(R.string.error_msg_network);
                    }
                    // The spinner is hidden but loadingText stays visible with the message, so the
                    // error remains on screen.
                    playbackHolder2.controller.loadingProgress.setVisibility(View.GONE);
                    playbackHolder2.controller.loadingText.setVisibility(View.VISIBLE);
                    playbackHolder2.controller.loadingText.setText(string);
                    if (playbackHolder2.controller.playlistMode) {
                        // With auto-play-next mode 1 and a network, a failed item is skipped
                        // instead of leaving the error shown; with the app screen closed the
                        // setting is at its default, 1.
                        if ((MainActivity.instance == null || MainActivity.instance.playNextErrorSetting == 1) && AppUtils.isNetworkAvailable(this.window)) {
                            playbackHolder2.controller.refreshDisplay();
                            // The skip toast appears only while showErrorToast is set, and it is
                            // cleared at once, so a run of failing items shows it once.
                            if (playbackHolder2.controller.showErrorToast) {
                                playbackHolder2.controller.showErrorToast = false;
                                Toast.makeText(this.window.getApplicationContext(), this.window.getString(R.string.txt_alert_error_playnext_video), Toast.LENGTH_SHORT).show();
                            }
                            // Skips ahead only while the window still has a video entry under the
                            // controller's windowId; otherwise the load ends with the error text
                            // shown.
                            if (this.window.videoDataMap.containsKey(Integer.valueOf(playbackHolder2.controller.windowId))) {
                                this.window.playNextVideo(playbackHolder2.controller, playbackHolder2.videoView);
                                return;
                            }
                            return;
                        }
                        // Without a network, or with playNextErrorSetting other than 1, a playlist
                        // stops on the failed item just like a single video.
                        this.window.showLoadError();
                        return;
                    }
                    this.window.showLoadError();
                    return;
                }
                // The app's quality setting; with the app screen closed, the one this window
                // took from it.
                int videoQuality = MainActivity.instance != null ? MainActivity.instance.videoQuality : playbackHolder2.controller.quality;
                // Values 13 and 17 both report statusQuality17, and any value not listed reports
                // statusQuality22; this choice only sets the status text.
                if (videoQuality == 13) {
                    publishProgress(new StatusUpdate(this.window, MainActivity.statusQuality17, playbackHolder2.controller));
                } else if (videoQuality == 17) {
                    publishProgress(new StatusUpdate(this.window, MainActivity.statusQuality17, playbackHolder2.controller));
                } else if (videoQuality == 36) {
                    publishProgress(new StatusUpdate(this.window, MainActivity.statusQuality36, playbackHolder2.controller));
                } else if (videoQuality == 18) {
                    publishProgress(new StatusUpdate(this.window, MainActivity.statusQuality18, playbackHolder2.controller));
                } else if (videoQuality == 22) {
                    publishProgress(new StatusUpdate(this.window, MainActivity.statusQuality22, playbackHolder2.controller));
                } else {
                    publishProgress(new StatusUpdate(this.window, MainActivity.statusQuality22, playbackHolder2.controller));
                }
                // The stream is chosen by the controller's own quality, whichever value picked the
                // status text above.
                playbackHolder2.controller.streamSelector.setSelected(playbackHolder2.controller.streamSelector.getStream(playbackHolder2.controller.quality));
                playbackHolder2.videoView.setVisibility(View.VISIBLE);
                playbackHolder2.videoView.setVideoUri(Uri.parse(playbackHolder2.controller.streamSelector.getSelected().getUrl()));
                if (!isCancelled()) {
                    // Makes this controller the one stored for the window's current windowId.
                    this.window.mediaControllerMap.put(Integer.valueOf(this.window.windowId), playbackHolder2.controller);
                    playbackHolder2.controller.setTitle(WidgetsWindow.currentVideo.getTitle());
                    // The controls are held up for 360000 ms until PlaybackStarter refreshes them
                    // when playback begins.
                    playbackHolder2.controller.showFor(360000);
                    playbackHolder2.videoView.setKeepScreenOn(true);
                    playbackHolder2.videoView.requestFocus();
                    // Playback and resume seeking are left to PlaybackStarter, which also resets
                    // loadState to 0.
                    playbackHolder2.videoView.setOnPreparedListener(new PlaybackStarter(this, playbackHolder2));
                }
            }
        } catch (Exception e) {
            // Any exception in the steps above resets loadState to 0, so the next resolveVideo
            // skips the remembered-fetcher branches and starts from the watch-URL fetch.
            playbackHolder2.controller.loadState = 0;
            Log.e(getClass().getSimpleName(), "Error playing video!", e);
            if (!this.reportErrors) {
                String string2 = this.window.getString(R.string.VideoView_error_text_unknown);
                if (!AppUtils.isNetworkAvailable(this.window)) {
                    string2 = this.window.getString(R.string.error_msg_network);
                }
                playbackHolder2.controller.loadingProgress.setVisibility(View.GONE);
                playbackHolder2.controller.loadingText.setVisibility(View.VISIBLE);
                playbackHolder2.controller.loadingText.setText(string2);
                this.window.showLoadError();
            }
        }
    }

    VideoLoadTask(WidgetsWindow widgetsWindow) {
        this.reportErrors = false;
        this.window = widgetsWindow;
    }

    @Override // android.os.AsyncTask
    protected final void onProgressUpdate(StatusUpdate... updates) {
        super.onProgressUpdate(updates);
        // Only the first update of a batch is read; every publishProgress call in this task passes
        // a single StatusUpdate.
        this.window.updateStatus(updates[0].status, updates[0].controller);
    }

    /**
     * Tries fetchers in order, first the one remembered in loadState, then the others, and
     * stops at the first that yields a non-empty stream list. Each fetch failure leaves the
     * selector null so the next strategy runs.
     */
    private PlaybackHolder resolveVideo(MediaSource... mediaSourceArr) {
        // Cleared first, so the remembered-fetcher branches below always run, and every
        // empty-or-null check refers to a result from this run.
        mediaSourceArr[0].mediaController.streamSelector = null;
        PlaybackHolder playbackHolder = new PlaybackHolder(this.window);
        playbackHolder.controller = mediaSourceArr[0].mediaController;
        playbackHolder.videoView = mediaSourceArr[0].videoView;
        // A task already cancelled returns the holder with no fetch done and a null selector.
        if (isCancelled()) {
            playbackHolder.uri = null;
        } else {
            try {
                // This runs on the task's worker thread, so the views are changed on the UI thread,
                // before the results are handed there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // bringToFront raises the indicators above their siblings, such as the
                        // video view, before they are shown.
                        playbackHolder.controller.loadingProgress.bringToFront();
                        playbackHolder.controller.loadingProgress.setVisibility(View.VISIBLE);
                        playbackHolder.controller.loadingText.bringToFront();
                        playbackHolder.controller.loadingText.setVisibility(View.VISIBLE);
                    }
                });
                // The loading status reaches the window's updateStatus on the UI thread through
                // onProgressUpdate.
                publishProgress(new StatusUpdate(this.window, MainActivity.statusLoading, mediaSourceArr[0].mediaController));
                if (isCancelled()) {
                    playbackHolder.uri = null;
                    return playbackHolder;
                }
                // Example: loadState 2 from the previous load skips this branch and runs
                // StreamFetcher first. If that yields no streams, the fallbacks try the watch-URL
                // fetch, then StreamFetcher again, then StreamUrlFetcher.fetchStreams. With
                // loadState 0, none of the three remembered branches run and the chain starts at
                // the watch-URL fetch.
                if (playbackHolder.controller.loadState == 1 && (playbackHolder.controller.streamSelector == null || playbackHolder.controller.streamSelector.getStreams().size() == 0)) {
                    try {
                        StreamUrlFetcher streamUrlFetcher = new StreamUrlFetcher();
                        // The watch-URL fetch builds its address by prefixing
                        // AppConstants.watchUrl to the source's url.
                        playbackHolder.controller.streamSelector = streamUrlFetcher.fetchFromUrl(AppConstants.watchUrl + mediaSourceArr[0].getUrl());
                    } catch (Exception e) {
                        playbackHolder.controller.streamSelector = null;
                    }
                }
                if (playbackHolder.controller.loadState == 2) {
                    try {
                        if (playbackHolder.controller.streamSelector == null || playbackHolder.controller.streamSelector.getStreams().size() == 0) {
                            playbackHolder.controller.streamSelector = StreamFetcher.fetchStreams(mediaSourceArr[0].getUrl());
                        }
                    } catch (Exception e2) {
                        playbackHolder.controller.streamSelector = null;
                    }
                    // Cancellation is checked straight after the loadState 2 attempt; in the other
                    // states it is checked only after all fallbacks.
                    if (isCancelled()) {
                        playbackHolder.uri = null;
                        return playbackHolder;
                    }
                }
                if (playbackHolder.controller.loadState == 3 && (playbackHolder.controller.streamSelector == null || playbackHolder.controller.streamSelector.getStreams().size() == 0)) {
                    try {
                        playbackHolder.controller.streamSelector = StreamUrlFetcher.fetchStreams(mediaSourceArr[0].getUrl());
                    } catch (Exception e3) {
                        playbackHolder.controller.streamSelector = null;
                    }
                }
                if (playbackHolder.controller.streamSelector == null || playbackHolder.controller.streamSelector.getStreams().size() == 0) {
                    try {
                        StreamUrlFetcher streamUrlFetcher3 = new StreamUrlFetcher();
                        playbackHolder.controller.streamSelector = streamUrlFetcher3.fetchFromUrl(AppConstants.watchUrl + mediaSourceArr[0].getUrl());
                        // Set whenever fetchFromUrl returns without throwing, even with an empty
                        // list. A later fallback that also completes overwrites it, so loadState
                        // ends as the last fetcher that returned normally.
                        playbackHolder.controller.loadState = 1;
                    } catch (Exception e4) {
                        playbackHolder.controller.streamSelector = null;
                    }
                }
                try {
                    if (playbackHolder.controller.streamSelector == null || playbackHolder.controller.streamSelector.getStreams().size() == 0) {
                        playbackHolder.controller.streamSelector = StreamFetcher.fetchStreams(mediaSourceArr[0].getUrl());
                        // Same rule as above: loadState becomes 2 whenever StreamFetcher returns,
                        // even if the streams that come back are empty.
                        playbackHolder.controller.loadState = 2;
                    }
                } catch (Exception e5) {
                    playbackHolder.controller.streamSelector = null;
                }
                if (isCancelled()) {
                    playbackHolder.uri = null;
                    return playbackHolder;
                }
            } catch (Exception e6) {
                // Anything thrown outside the per-fetcher tries, such as from posting the loading
                // views or publishing status, clears the selector and falls through to the last
                // attempt below.
                playbackHolder.controller.streamSelector = null;
            }
            // Runs after both normal completion and the outer catch, making
            // StreamUrlFetcher.fetchStreams the last chance. If it fails too, onPostExecute sees a
            // null selector and shows the error.
            if (playbackHolder.controller.streamSelector == null || playbackHolder.controller.streamSelector.getStreams().size() == 0) {
                try {
                    playbackHolder.controller.streamSelector = StreamUrlFetcher.fetchStreams(mediaSourceArr[0].getUrl());
                    playbackHolder.controller.loadState = 3;
                } catch (Exception e7) {
                    playbackHolder.controller.streamSelector = null;
                }
            }
        }
        return playbackHolder;
    }
}
