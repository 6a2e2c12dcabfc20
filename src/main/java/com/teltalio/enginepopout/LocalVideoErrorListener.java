/*
 * Handles a playback error in a popout window. The controller is first shown for 360000. In
 * playlist mode with playNextErrorSetting 1 it advances to the next video, and any other playlist
 * case stops playback. Outside playlist mode it toasts the what and extra codes and then stops.
 * Every path returns false, which the MediaPlayer.OnErrorListener contract reads as the error not
 * being handled.
 */
package com.teltalio.enginepopout;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;

final class LocalVideoErrorListener implements MediaPlayer.OnErrorListener {

	private final MediaController controller;
	private final VideoView view;
	final PlayVideoTask owner;

	LocalVideoErrorListener(final PlayVideoTask owner,final MediaController controller, final VideoView view) {
		this.owner = owner;
		this.controller = controller;
		this.view = view;
	}

	@Override
	public final boolean onError(final MediaPlayer mp, final int what, final int extra) {
		if (null != this.controller) {
			controller.show(360000);
		}
		if(controller.playlistMode)
		{
			if(MainActivity.instance.playNextErrorSetting == 1)
			{
				controller.updateProgress();
				if(controller.showErrorToast)
				{
					// The flag is cleared before toasting, so a run of failing playlist entries
					// toasts only until something sets it again.
					controller.showErrorToast = false;
					Toast.makeText(MainActivity.instance, "ERROR on MediaPlayer from device system! Msg: " + what + " extra:" + extra, Toast.LENGTH_SHORT).show();
					Toast.makeText(owner.window.getApplicationContext(), MainActivity.instance.getString(R.string.txt_alert_error_playnext_video), Toast.LENGTH_SHORT).show();
				}

				// A window closed in the meantime has no entry here, so nothing is advanced for
				// it.
				if (!owner.window.videoDataMap.containsKey(controller.windowId)) {
					return false;
				}
				owner.window.playNextVideo(controller, this.view);
			}
			else
			{
				this.view.stopPlayback();
			}
		}
		else
		{
			Toast.makeText(MainActivity.instance, "ERROR on MediaPlayer from device system! Msg: " + what + " extra:" + extra, Toast.LENGTH_SHORT).show();
			this.view.stopPlayback();
		}
		return false;
	}
}
