/*
 * Applies an action from a playlist video's options popup to the video at selectedLocalIndex in
 * playlistVideosAdapter, within the playlist at playlistPosition. Code 1 plays it in the app as
 * part of that playlist, 2 opens it in the popout window with the playlist attached, 7 removes it;
 * every path ends with selectedLocalIndex at -1.
 */
package com.teltalio.tube;

import com.teltalio.enginepopout.WidgetsWindow;
import com.teltalio.popup.OnPopupActionListener;
import com.librarywindow.popout.StandOutWindow;

final class PlaylistOptionListener implements OnPopupActionListener {
	
	final MainActivity activity;

	PlaylistOptionListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPopupAction(final int actionId) {
		if (actionId == 1) {
			activity.playingRelatedList = false;
			activity.playlistFinished = false;
			// playlistIndex takes the playlist position, and currentPlaylist is read from
			// getAll_playlist() at that same index.
			activity.playlistIndex = activity.playlistPosition;
			activity.currentPlaylist = activity.playlistManager.getAll_playlist().get(activity.playlistIndex);
			// Both the current and the real current index start at the chosen video, e.g. picking
			// row 2 sets both to 2.
			activity.currentPlaylist.setIndexCurrentPlayingVideo(activity.selectedLocalIndex);
			activity.currentPlaylist.setRealCurrentIndexPlayVideo(activity.selectedLocalIndex);
			// The video is marked not new before it plays.
			activity.playlistVideosAdapter.getVideo(activity.selectedLocalIndex).setNew(false);
			activity.playVideo(activity.playlistVideosAdapter.getVideo(activity.selectedLocalIndex), false);
			// Cleared before dismiss; the end of this method clears it again.
			activity.selectedLocalIndex = -1;
			activity.playlistVideosDialog.dismiss();
		} else if (actionId == 2) {
			WidgetsWindow.currentVideo = activity.playlistVideosAdapter.getVideo(activity.selectedLocalIndex);
			WidgetsWindow.currentVideo.setNew(false);
			// Reuses the open popout window's id, or 0 when there is none.
			int windowId = WidgetsWindow.instance != null ? WidgetsWindow.instance.getWindowId() : 0;
			activity.widgetOpened = false;
			// Unlike the search, favorite and history listeners, this path attaches the playlist
			// and does not call addToHistory.
			WidgetsWindow.playlist = activity.playlistManager.getPlaylist(activity.playlistPosition);
			WidgetsWindow.playlist.setIndexCurrentPlayingVideo(activity.selectedLocalIndex);
			WidgetsWindow.playlist.setRealCurrentIndexPlayVideo(activity.selectedLocalIndex);
			StandOutWindow.show(activity, WidgetsWindow.class, windowId);
		} else if (actionId == 7) {
			activity.removeVideoFromPlaylist(activity.playlistManager.getPlaylist(activity.playlistPosition), activity
					.selectedLocalIndex, activity.playlistPosition);
		}
		activity.selectedLocalIndex = -1;
	}
}
