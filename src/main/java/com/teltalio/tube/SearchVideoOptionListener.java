/*
 * Runs the action picked from a search result's options popup on the video at selectedSearchIndex
 * in searchAdapter, then clears that index to -1. Code 1 plays it in the app, 2 opens the popout,
 * 6 offers a playlist, 3 adds it to favorites, 4 and 8 share it.
 */
package com.teltalio.tube;

import com.teltalio.enginepopout.WidgetsWindow;
import com.teltalio.popup.OnPopupActionListener;
import com.librarywindow.popout.StandOutWindow;

final class SearchVideoOptionListener implements OnPopupActionListener {
	
	final MainActivity activity;

	SearchVideoOptionListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPopupAction(final int actionId) {
		if (actionId == 1) {
			// Playback from search runs outside any playlist or related list.
			activity.playlistIndex = -1;
			activity.playingRelatedList = false;
			activity.playVideo(activity.searchAdapter.getVideo(activity.selectedSearchIndex), false);
		} else if (actionId == 2) {
			// 2 opens the video in the popout window.
			WidgetsWindow.currentVideo = activity.searchAdapter.getVideo(activity.selectedSearchIndex);
			activity.addToHistory(WidgetsWindow.currentVideo);
			// Reuses an existing popout window's id, or 0 when none exists.
			int windowId = WidgetsWindow.instance != null ? WidgetsWindow.instance.getWindowId() : 0;
			activity.widgetOpened = false;
			// No playlist is handed to the popout for a search result.
			WidgetsWindow.playlist = null;
			StandOutWindow.show(activity, WidgetsWindow.class, windowId);
		} else if (actionId == 6) {
			activity.showPlaylistTargetDialog(activity.searchAdapter.getVideo(activity.selectedSearchIndex));
		} else if (actionId == 3) {
			activity.showToast(MainActivity.addFavoriteGuide);
			activity.addToFavorites(activity.searchAdapter.getVideo(activity.selectedSearchIndex));
		} else if (actionId == 4) {
			activity.shareOnFacebook(activity.searchAdapter.getVideo(activity.selectedSearchIndex));
		} else if (actionId == 8) {
			activity.shareOnGplus(activity.searchAdapter.getVideo(activity.selectedSearchIndex));
		}
		// Cleared for every code, including ones no branch handles.
		activity.selectedSearchIndex = -1;
	}
}
