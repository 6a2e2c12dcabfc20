/*
 * Switches the activity to a new video. doInBackground does nothing, so all work runs in
 * onPostExecute on the UI thread: it saves and resets the previous playback, releases the video
 * view, restores menus and buttons, and fills the related list in playlist mode. It then points
 * the video view at the new video id and wires the error, completion, controller and prepared
 * listeners; PlayerPreparedListener later seeks and starts or pauses. An exception while wiring
 * the view gets the same skip-or-stop handling that PlayerErrorListener uses.
 */
package com.teltalio.tube;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltalio.adapter.VideoListAdapter;
import com.teltalio.util.AppUtils;
import com.teltalio.uicontroller.YouTubePlaylistPanel;
import com.teltalio.widget.MediaController;
import com.sweettube.data.VideoData;

final class VideoPlayTask extends AsyncTask {
	final MainActivity activity;
	private final VideoData video;
	/**
	 * In playlist mode, false rebuilds the related list and true only refreshes the existing one.
	 */
	private final boolean autoResume;

	VideoPlayTask(MainActivity activity2, VideoData video2, boolean autoResume2) {
		this.activity = activity2;
		this.video = video2;
		this.autoResume = autoResume2;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return null;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPostExecute((Void) obj);
		int rightMenuVisibility;
		int leftMenuVisibility;
		// The outgoing video's state is saved before resetPlaybackState runs and before the view
		// is released below.
		activity.saveResumeState();
		MainActivity.resetPlaybackState(activity);
		AppUtils.updateAdVisibility(activity, activity.adView, activity.videoView, activity.pager, true);
		YouTubePlaylistPanel.enabled = true;
		// Release failures are swallowed so setup of the new video still continues.
		try {
			if (activity.videoView != null) {
				activity.videoView.release();
				activity.videoView.destroyDrawingCache();
				System.gc();
			}
		} catch (Exception e) {
		}
		// Each side menu is reopened only when getMenuState reports GONE or INVISIBLE, so showMenu
		// is not called on a visible menu.
		if (activity.rightMenu != null) {
			rightMenuVisibility = activity.rightMenu.getMenuState();
			if (rightMenuVisibility == View.GONE || rightMenuVisibility == View.INVISIBLE)
				activity.rightMenu.showMenu();
		}

		if (activity.leftMenu != null) {
			leftMenuVisibility = activity.leftMenu.getMenuState();
			if (leftMenuVisibility == View.GONE || leftMenuVisibility == View.INVISIBLE)
				activity.leftMenu.showMenu();
		}

		if (activity.favoriteButton != null)
			activity.favoriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.nowplaying_favorite_button));
		// A new error listener tied to this task is attached on every call.
		activity.videoView.setOnErrorListener(new PlayerErrorListener(this));

		if (activity.overlayView != null && activity.overlayView.isShown())
			activity.overlayView.setVisibility(View.GONE);
		if (activity.mediaController != null)
			activity.mediaController.setTitle(video.getTitle());
		activity.readIntentMessages();
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		activity.loadingProgress.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.GONE);
		activity.currentVideo = video;
		activity.showPlaylistButton.setImageResource(R.drawable.ic_action_morevideo);
		activity.relatedListView.setVisibility(View.GONE);

		// A fresh playlist start rebuilds relatedAdapter from currentPlaylist's videos, which
		// RelatedVideoClickListener depends on to map a row to a playlist index.
		if (activity.isPlaylistMode() && !autoResume) {
			activity.relatedAdapter = new VideoListAdapter(activity, activity.currentPlaylist.getList_videos());
			activity.relatedListView.setAdapter(activity.relatedAdapter);
			activity.relatedListView.setOnItemClickListener(new RelatedVideoClickListener(this));
			MainActivity.showRelatedVideos(activity, activity.currentPlaylist);
		}

		// With autoResume the existing relatedAdapter is only refreshed, so an earlier non-resume
		// call in playlist mode must already have created it.
		if (activity.isPlaylistMode() && autoResume)
			activity.relatedAdapter.notifyDataSetChanged();

		activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.nowplaying_pause_button));
		activity.updatePlaylistControls();

		try {
			activity.videoView.setVisibility(View.VISIBLE);
			activity.videoView.setVideoId(video.getVideo_Id());

			activity.videoView.setOnCompletionListener(new PlayerCompletionListener(this));

			// The controller is created once and later calls reuse it. In portrait it sits above
			// the volume control row, in landscape above the playlist control row; an
			// ALIGN_PARENT_TOP anchor of 0 removes top alignment.
			if (activity.mediaController == null) {
				activity.mediaController = new MediaController(activity);

				if (activity.playingLayout != null) {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
						params.addRule(RelativeLayout.ABOVE, R.id.layout_volume_control);
					} else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
						params.addRule(RelativeLayout.ABOVE, R.id.layout_playlist_control);
					}
					activity.playingLayout.addView(activity.mediaController, params);
				}
			}

			activity.mediaController.setTitle(activity.currentVideo.getTitle());
			activity.videoView.setMediaController(activity.mediaController);
			// In landscape the anchor is playingLayout, set only when playbackControls also
			// exists; in portrait it is volumeControls.
			if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (activity.mediaController != null && activity.playbackControls != null && activity.playingLayout != null) {
					activity.mediaController.setAnchorView(activity.playingLayout);
				}
			} else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (activity.mediaController != null && activity.volumeControls != null)
					activity.mediaController.setAnchorView(activity.volumeControls);
			}

			activity.mediaController.setOnShownListener(new ControllerShowListener(this));
			activity.mediaController.setOnHiddenListener(new ControllerHideListener(this));
			// The controller is shown at once only when the pager is on page 4.
			if (activity.pager.getCurrentItem() == 4)
				activity.mediaController.show();

			activity.videoView.setKeepScreenOn(true);
			activity.videoView.requestFocus();

			// On this path mediaController is never null, so onPrepared will take its start()
			// branch.
			activity.videoView.setOnPreparedListener(new PlayerPreparedListener(this));

			activity.playingPosition = 0;
			activity.hasResumeVideo = false;
			activity.errorSkipCount = 0;
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "Error playing video!", e);
			// With playNextErrorSetting 1, errorSkipCount goes 0 to 5 over five failed starts,
			// each calling playNextVideo; the sixth stops playback and sets it back to 0. Outside
			// playlist mode a failure stops at once, with no toast here.
			if (activity.isPlaylistMode()) {
				// Playlist mode retries the next video up to 5 times in a row when playNextErrorSetting
				// is 1; errorSkipCount counts the failures.
				if (activity.errorSkipCount < 5 && activity.playNextErrorSetting == 1) {
					// The stop and toast only happen while leftMenuShown is true; the skip happens
					// either way.
					if (activity.leftMenuShown) {
						MainActivity.stopCurrentVideo(activity);
						Toast.makeText(activity, activity.getString(R.string.txt_alert_error_playnext_video), Toast.LENGTH_LONG).show();
					}
					activity.errorSkipCount++;
					MainActivity.playNextVideo(activity);
				} else {
					MainActivity.stopPlayback(activity, false);
					activity.errorSkipCount = 0;
				}
			} else
				MainActivity.stopPlayback(activity, false);
		}
	}
}
