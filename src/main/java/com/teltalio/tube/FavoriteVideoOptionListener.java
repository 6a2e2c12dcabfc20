/*
 * Runs the action picked from a favorite video's options popup on the video at
 * selectedFavoriteIndex in favoriteAdapter. Code 1 plays it in the app, 2 opens the popout window,
 * 6 offers a playlist to add it to, 5 removes it, 4 and 8 share it; any other code only clears the
 * index.
 */
package com.teltalio.tube;

import com.teltalio.enginepopout.WidgetsWindow;
import com.teltalio.popup.OnPopupActionListener;
import com.librarywindow.popout.StandOutWindow;

final class FavoriteVideoOptionListener implements OnPopupActionListener {
	
	final MainActivity activity;

	FavoriteVideoOptionListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPopupAction(final int paramInt) {
		if (paramInt == 1) {
			// Unlike PlaylistOptionListener, which sets playlistIndex to the playlist position,
			// this detaches playback from any playlist or related list.
			activity.playlistIndex = -1;
			activity.playingRelatedList = false;
			activity.playVideo(activity.favoriteAdapter.getVideo(activity.selectedFavoriteIndex), false);
		} else if (paramInt == 2) {
			WidgetsWindow.currentVideo = activity.favoriteAdapter.getVideo(activity.selectedFavoriteIndex);
			activity.addToHistory(WidgetsWindow.currentVideo);
			// Reuses the open popout window's id, or 0 when no window instance exists.
			int i1 = WidgetsWindow.instance != null ? WidgetsWindow.instance.getWindowId() : 0;
			activity.widgetOpened = false;
			WidgetsWindow.playlist = null;
			StandOutWindow.show(activity, WidgetsWindow.class, i1);
		} else if (paramInt == 6) {
			activity.showPlaylistTargetDialog(activity.favoriteAdapter.getVideo(activity.selectedFavoriteIndex));
		} else if (paramInt == 5) {
			activity.removeFromFavorites(activity.selectedFavoriteIndex);
		} else if (paramInt == 4) {
			activity.shareOnFacebook(activity.favoriteAdapter.getVideo(activity.selectedFavoriteIndex));
		} else if (paramInt == 8) {
			activity.shareOnGplus(activity.favoriteAdapter.getVideo(activity.selectedFavoriteIndex));
		}
		// Cleared on every path, including unknown codes, so a later popup never acts on a stale
		// row.
		activity.selectedFavoriteIndex = -1;
	}
}
