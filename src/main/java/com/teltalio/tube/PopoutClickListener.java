/*
 * Moves playback of the current video from the activity into the floating popout window. It hands
 * the video to WidgetsWindow through static fields, along with the playlist in playlist mode. It
 * then releases the activity's player while keeping the resume position, adds the video to history
 * and shows the window. Nothing happens when no video is current.
 */
package com.teltalio.tube;

import android.view.View;

import com.teltalio.enginepopout.WidgetsWindow;
import com.librarywindow.popout.StandOutWindow;

final class PopoutClickListener implements View.OnClickListener {
	final MainActivity activity;

	PopoutClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.currentVideo != null) {
			if (activity.isPlaylistMode()) {
				WidgetsWindow.playlist = activity.currentPlaylist;
				// Both index fields get the real current index, so the popout continues from the
				// entry now playing.
				int actualPosition = activity.currentPlaylist
						.getRealCurrentIndexPlayVideo();
				WidgetsWindow.playlist
						.setIndexCurrentPlayingVideo(actualPosition);
				WidgetsWindow.playlist
						.setRealCurrentIndexPlayVideo(actualPosition);
			} else {
				WidgetsWindow.playlist = null;
			}
			WidgetsWindow.currentVideo = activity.currentVideo;
			// release the player before the popout window takes over the video
			if (activity.videoView != null) {
				// The position is read before release() below, so resumePosition holds the point
				// already reached.
				activity.resumePosition = activity.videoView
						.getCurrentPosition();
				activity.resumePending = true;
				try {
					if (activity.videoView != null) {
						activity.videoView.release();
						activity.videoView.destroyDrawingCache();
						System.gc();
					}
				} catch (Exception ex) {
					// do nothing here
				}
				activity.currentVideo = null;
				activity.playingPosition = -1;
				activity.videoReleased = true;
			}
			// Reads WidgetsWindow.currentVideo because activity.currentVideo may have just been
			// set to null above.
			activity.addToHistory(WidgetsWindow.currentVideo);
			// The window id defaults to 0 when no popout window exists yet.
			int windowId = 0;
			if (WidgetsWindow.instance != null) {
				windowId = WidgetsWindow.instance.getWindowId();
			}
			StandOutWindow.show(
					activity,
					WidgetsWindow.class, windowId);
			activity.onPopoutOpened();
		}
	}
}
