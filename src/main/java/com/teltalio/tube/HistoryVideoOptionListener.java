/*
 * Runs the action picked from a history video's options popup on the video at selectedHistoryIndex
 * in historyAdapter, then clears that index to -1. Code 1 plays it in the app, 2 opens the popout
 * window, 5 removes it from history, 3 adds it to favorites, 6 offers a playlist, 4 and 8 share
 * it.
 */
package com.teltalio.tube;

import com.teltalio.enginepopout.WidgetsWindow;
import com.teltalio.popup.OnPopupActionListener;
import com.librarywindow.popout.StandOutWindow;

final class HistoryVideoOptionListener implements OnPopupActionListener {
	
	final MainActivity activity;

	HistoryVideoOptionListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPopupAction(final int paramInt) {
		if (paramInt == 1) {
			// Playback from history runs outside any playlist or related list.
			activity.playlistIndex = -1;
			activity.playingRelatedList = false;
			activity.playVideo(activity.historyAdapter.getVideo(activity.selectedHistoryIndex), false);
		} else if (paramInt == 2) {
			WidgetsWindow.currentVideo = activity.historyAdapter.getVideo(activity.selectedHistoryIndex);
			activity.addToHistory(WidgetsWindow.currentVideo);
			// The popout keeps the id of an existing window instance, else 0.
			int i1 = WidgetsWindow.instance != null ? WidgetsWindow.instance.getWindowId() : 0;
			activity.widgetOpened = false;
			// A null playlist leaves the popout with just this video, unlike
			// PlaylistOptionListener, which attaches one.
			WidgetsWindow.playlist = null;
			StandOutWindow.show(activity, WidgetsWindow.class, i1);
		} else if (paramInt == 5) {
			activity.removeFromHistory(activity.selectedHistoryIndex);
		} else if (paramInt == 3) {
			// Only history and search offer code 3; the favorites listener has no such branch.
			activity.showToast(MainActivity.addFavoriteGuide);
			activity.addToFavorites(activity.historyAdapter.getVideo(activity.selectedHistoryIndex));
		} else if (paramInt == 6) {
			activity.showPlaylistTargetDialog(activity.historyAdapter.getVideo(activity.selectedHistoryIndex));
		} else if (paramInt == 4) {
			activity.shareOnFacebook(activity.historyAdapter.getVideo(activity.selectedHistoryIndex));
		} else if (paramInt == 8) {
			activity.shareOnGplus(activity.historyAdapter.getVideo(activity.selectedHistoryIndex));
		}
		activity.selectedHistoryIndex = -1;
	}
}
