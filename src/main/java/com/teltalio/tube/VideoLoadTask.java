/*
 * Resolves a video's playable streams off the UI thread, then sets up playback on it. loadVideo
 * tries up to three stream sources, starting with the one recorded in fetcherIndex. onPostExecute
 * picks the stream for videoQuality and shows a quality message through onProgressUpdate. It then
 * builds or reuses the MediaController and hands playback to the activity. Any failure resets
 * fetcherIndex and shows an error text; in playlist mode it may skip to the next video, with
 * errorSkipCount limiting skips in a row.
 */
package com.teltalio.tube;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltalio.config.AppConstants;
import com.teltalio.engine.MediaSource;
import com.teltalio.engine.StreamFetcher;
import com.teltalio.engine.StreamSelector;
import com.teltalio.util.AppUtils;
import com.teltalio.widget.MediaController;

final class VideoLoadTask extends AsyncTask {
	final MainActivity activity;

	@Override
	protected final Object doInBackground(Object... args) {
		// Only the first MediaSource is used; its URL becomes activity.pendingUrl.
		return loadVideo((MediaSource[])args);
	}

	@Override
	protected final void onPostExecute(Object result) {
		StreamSelector  qualities = (StreamSelector) result;
		super.onPostExecute(qualities);
		try {
			if (!this.isCancelled()) {
				if (qualities != null) {
					activity.qualityOptions = qualities;
					// The stream is chosen by activity.videoQuality. A null selection is treated
					// like a missing URL and goes to the error handling below.
					activity.qualityOptions.setSelected(activity.qualityOptions.getStream(activity.videoQuality));
					if (activity.qualityOptions.getSelected() == null) {
						throw new RuntimeException("Invalid NULL Url.");
					}
					// The quality value picks the status text: 17 or 13 give the low message, 36
					// medium, 18 good, and any other value the high message.
					if (activity.videoQuality == 17 || activity.videoQuality == 13) {
						publishProgress(new ProgressMessage[]{new ProgressMessage(activity, MainActivity.lowQualityMessage)});
					} else if (activity.videoQuality == 36){
						publishProgress(new ProgressMessage[]{new ProgressMessage(activity, MainActivity.mediumQualityMessage)});
					} else if (activity.videoQuality == 18){
						publishProgress(new ProgressMessage[]{new ProgressMessage(activity, MainActivity.goodQualityMessage)});
					} else {
						publishProgress(new ProgressMessage[]{new ProgressMessage(activity, MainActivity.highQualityMessage)});
					}

					activity.showPlaybackControls();
					activity.showQualitiesAndPlay(activity.qualityOptions.getSelected());

					if (!this.isCancelled()) {
						// The controller is created and added to the layout only once; later loads
						// reuse it where it already sits.
						if (activity.mediaController == null) {
							activity.mediaController = new MediaController(activity);
							if (activity.playingLayout != null) {
								RelativeLayout.LayoutParams playbackControlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

								if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
									// Passing 0 clears ALIGN_PARENT_TOP. The controller then sits
									// above the volume controls in portrait and above the playlist
									// controls in landscape.
									playbackControlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
									playbackControlLayoutParams.addRule(RelativeLayout.ABOVE, R.id.layout_volume_control);
								} else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
									playbackControlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
									playbackControlLayoutParams.addRule(RelativeLayout.ABOVE, R.id.layout_playlist_control);
								}
								activity.playingLayout.addView(activity.mediaController, playbackControlLayoutParams);
							}
						}

						activity.mediaController.setTitle(activity.currentVideo.getTitle());
						activity.videoView.setMediaController(activity.mediaController);

						// The anchor uses the same orientation split: the playing layout in
						// landscape, the volume controls in portrait.
						if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							if (activity.mediaController != null && activity.playbackControls != null && activity.playingLayout != null)
								activity.mediaController.setAnchorView(activity.playingLayout);
						} else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
							if (activity.mediaController != null && activity.volumeControls != null)
								activity.mediaController.setAnchorView(activity.volumeControls);
						}

						activity.mediaController.setVisibilityListener(new HideControlsListener(this));
						activity.mediaController.setButtonListener(new RestoreControlsListener(this));
						// Index 4 is the playing tab, so the controller appears at once only while
						// that tab is open.
						if (activity.pager.getCurrentItem() == 4) activity.mediaController.show();
						activity.videoView.setKeepScreenOn(true);
						activity.videoView.requestFocus();
						activity.videoView.setOnPreparedListener(new VideoPreparedListener(this));

						if (!this.isCancelled()) {
							// Success resets the error retry counter errorSkipCount.
							activity.playingPosition = 0;
							activity.hasResumeVideo = false;
							activity.errorSkipCount = 0;
						}
					}
				} else {
					throw new RuntimeException("Invalid NULL Url.");
				}
			}
		} catch (Exception ex) {
			// With fetcherIndex reset to 0, the next load has no preferred source and goes
			// straight to the fallback order.
			activity.fetcherIndex = 0;
			Log.e(this.getClass().getSimpleName(),"Error playing video!",ex);
			if (!errorReported) {
				String displayMessage = MainActivity.instance.getString(R.string.VideoView_error_text_unknown);
				// Without a network connection, the network message replaces the generic error
				// text.
				if (!AppUtils.isNetworkAvailable(MainActivity.instance)) {
					displayMessage = MainActivity.instance.getString(R.string.error_msg_network);
				}
				activity.loadingProgress.setVisibility(View.GONE);
				activity.loadingText.setVisibility(View.VISIBLE);
				activity.loadingText.setText(displayMessage);
				if (activity.isPlaylistMode()) {
					// Skipping needs fewer than 5 earlier skips, playNextErrorSetting 1 and a
					// network. Counts 0 to 4 allow five skips in a row; the sixth failure stops
					// and resets the counter.
					if (activity.errorSkipCount < 5 && activity.playNextErrorSetting == 1 && AppUtils.isNetworkAvailable(MainActivity.instance)) {
						// If the left menu is open, it is closed and a toast explains the skip.
						if (activity.leftMenuShown) {
							activity.switchLeftMenu();
							Toast.makeText(activity,activity.getString(R.string.txt_alert_error_playnext_video), Toast.LENGTH_LONG).show();
						}
						activity.errorSkipCount ++;
						activity.playNextVideo();
					} else {
						activity.updatePlaylistControlButtonsForPlaylist(true);
						activity.errorSkipCount = 0;
					}
				} else {
					activity.updatePlaylistControlButtonsForPlaylist(true);
				}
			}
		}
	}

	@Override
	protected final void onProgressUpdate(Object... progress) {
		super.onProgressUpdate((ProgressMessage[])progress);
		// Only the first message's text is shown.
		activity.setLoadingText(((ProgressMessage[]) progress)[0].text);
	}

	/**
	 * While true, onPostExecute skips all error display and skipping.
	 */
	private boolean errorReported=false;

	VideoLoadTask(MainActivity activity) {
		this.activity=activity;
	}

	/**
	 * Returns null when cancelled. Otherwise it returns whatever the last tried source gave, which
	 * may be null or empty if every source fails.
	 */
	private StreamSelector loadVideo(MediaSource... mediaSources) {
		StreamSelector  result = null;
		if (!this.isCancelled()) {
			// fetcherIndex 1, 2 or 3 names the source that last returned; that source is tried
			// first, and each later step runs only while no streams have been found.
			StreamSelector qualities=null;
			try {
				activity.pendingUrl = mediaSources[0].getUrl();
				publishProgress(new ProgressMessage[]{new ProgressMessage(activity,MainActivity.connectingMessage)});
				if (this.isCancelled()) {
					return result;
				}
				// try the source that worked last time first
				if (activity.fetcherIndex == 1) {
					try {
						StreamUrlFetcher streamFetcher = new StreamUrlFetcher();
						qualities = streamFetcher.fetchFromUrl(AppConstants.watchUrl + activity.pendingUrl);
					} catch (Exception ex) {
						qualities = null;
					}
				}
				// Example: with fetcherIndex 2, if StreamFetcher finds nothing, the watch-page
				// fetch below runs next and sets fetcherIndex to 1.
				if (activity.fetcherIndex == 2 && (qualities==null || qualities.getStreams().size()==0)) {
					try {
						qualities = StreamFetcher.fetchStreams(activity.pendingUrl);
					} catch (Exception ex) {
						qualities = null;
					}
				}
				if (activity.fetcherIndex == 3 && (qualities==null || qualities.getStreams().size()==0)) {
					try {
						qualities = StreamUrlFetcher.fetchStreams(activity.pendingUrl);
					} catch (Exception ex) {
						qualities = null;
					}
				}
				// Fallback order: the watch-page fetch, then StreamFetcher, then
				// StreamUrlFetcher.fetchStreams. Each sets its index when it returns without
				// throwing, even with no streams.
				if ((qualities==null || qualities.getStreams().size()==0)) {
					try {
						StreamUrlFetcher streamFetcher = new StreamUrlFetcher();
						qualities = streamFetcher.fetchFromUrl(AppConstants.watchUrl + activity.pendingUrl);
						activity.fetcherIndex=1;
					} catch (Exception ex) {
						qualities = null;
					}
				}
				if (qualities==null || qualities.getStreams().size()==0) {
					try {
						qualities = StreamFetcher.fetchStreams(activity.pendingUrl);
						activity.fetcherIndex=2;
					} catch (Exception ex) {
						qualities = null;
					}
				}
				if (this.isCancelled()) {
					return result;
				}
			} catch (Exception ex) {
			}
			// This last source sits outside the outer try, so it still runs after an exception
			// earlier in that block.
			if (qualities==null || qualities.getStreams().size()==0) {
				try {
					qualities = StreamUrlFetcher.fetchStreams(activity.pendingUrl);
					activity.fetcherIndex=3;
				} catch (Exception ex) {
					qualities = null;
				}
			}
			result = qualities;
		}
		return result;
	}
}
