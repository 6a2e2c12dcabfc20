/*
 * Starts a video in a popout window on the UI thread; doInBackground does nothing, so all work
 * runs in onPostExecute. The previous video in the view is released, and the new id and error
 * listener are set. Controls are then built and playback starts. The controller is registered in
 * mediaControllerMap under the window id and shown with the title of the new current video. If any
 * of that setup throws, the same playlist fallback as LocalVideoErrorListener applies: it advances
 * when playNextErrorSetting is 1 and the window still has data, and otherwise stops.
 */
package com.teltalio.enginepopout;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;
import com.sweettube.data.VideoData;

final class PlayVideoTask extends AsyncTask {

	private final VideoData data;
	private final MediaController controller;
	private final VideoView view;
	final WidgetsWindow window;

	PlayVideoTask(final WidgetsWindow window, final MediaController controller, final VideoData data, final VideoView view) {
		this.window = window;
		this.controller = controller;
		this.data = data;
		this.view = view;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return null;
	}

	@Override
	protected final void onPostExecute(final Object o) {
		// The controller's drop-down is hidden before the new video becomes current, so its play state is
		// refreshed against the new data.
		this.window.hideDropDown(controller);
		// currentVideo is static on WidgetsWindow, so it holds the video most recently started in
		// any window. The title set below is read back from it.
		WidgetsWindow.currentVideo = data;
		if (null != controller) {
			controller.updatePlayState();
		}
		// Errors while releasing the old playback are swallowed, so the new video is still set up.
		try {
			if (null != this.view) {
				this.view.release();
				view.destroyDrawingCache();

				System.gc();
			}
		} catch (Exception e) {

		}

		final String video_Id = data.getVideo_Id();

		view.setVideoId(video_Id);

		// Installed before playVideo, so failures during startup reach LocalVideoErrorListener.
		final MediaPlayer.OnErrorListener videoStreamErrorListener = new LocalVideoErrorListener(this, controller, view);
		view.setOnErrorListener(videoStreamErrorListener);

		if (null != controller) {
			controller.loadingProgress.setVisibility(View.GONE);
			controller.loadingText.setVisibility(View.GONE);
		}

		try {
			// In playlist mode the playlist list is prepared before setUpControls; otherwise
			// setUpControls runs alone.
			if(controller.playlistMode)
			{
				window.preparePlaylistList(controller, view);
			}
			window.setUpControls(controller, view);

			this.view.setVisibility(View.VISIBLE);

			view.playVideo(video_Id);

			window.mediaControllerMap.put(window.windowId, controller);
			controller.setTitle(WidgetsWindow.currentVideo.getTitle());


			controller.show(360000);

			view.setKeepScreenOn(true);
			view.requestFocus();

			// Register an onPreparedListener for the VideoView
			MediaPlayer.OnPreparedListener videoStreamPreparedListener = new LocalVideoPreparedListener(this, view, controller);
			view.setOnPreparedListener(videoStreamPreparedListener);
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "Error playing video!", e);
			if(controller.playlistMode)
			{
				if(MainActivity.instance.playNextErrorSetting == 1)
				{

					controller.updateProgress();
					if(controller.showErrorToast)
					{
						controller.showErrorToast = false;
						Toast.makeText(window.getApplicationContext(), MainActivity.instance.getString(R.string.txt_alert_error_playnext_video), Toast.LENGTH_SHORT).show();
					}

					if (!window.videoDataMap.containsKey(controller.windowId))
					{
						return;
					}
					window.playNextVideo(controller, view);
				}
				else
				{
					view.stopPlayback();
				}
			}
			else
			{
				view.stopPlayback();
			}}
	}
}
