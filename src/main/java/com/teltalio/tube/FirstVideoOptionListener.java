package com.teltalio.tube;

import com.teltalio.enginepopout.WidgetsWindow;
import com.teltalio.popup.OnPopupActionListener;
import com.librarywindow.popout.StandOutWindow;
import com.sweettube.data.VideoData;

/**
 * Handles search result popup actions for the item at selectedSearchIndex.
 */
final class FirstVideoOptionListener implements OnPopupActionListener {
	
	final MainActivity activity;

	FirstVideoOptionListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPopupAction(final int paramInt) {
		// 1 plays the video alone: playlistIndex -1 and related-list mode off.
		if (paramInt == 1) {
			activity.playlistIndex = -1;
			activity.playingRelatedList = false;
			activity.playVideo(activity.searchAdapter.getVideo(activity.selectedSearchIndex), false);
		} else if (paramInt == 2) {
			// 2 opens the video in the popout window; doNothing() calls have no effect on the
			// result.
			MainActivity localTubeNow = activity;
			MainActivity.doNothing();
			localTubeNow = activity;
			MainActivity.doNothing();
			localTubeNow = activity;
			MainActivity.doNothing();
			WidgetsWindow.currentVideo = activity.searchAdapter.getVideo(activity.selectedSearchIndex);
			activity.addToHistory(WidgetsWindow.currentVideo);
			// Reuses the window id of an open popout, or 0 when none is open.
			int i1 = WidgetsWindow.instance != null ? WidgetsWindow.instance.getWindowId() : 0;
			activity.widgetOpened = false;
			// A null playlist makes the popout play this one video only.
			WidgetsWindow.playlist = null;
			StandOutWindow.show(activity, WidgetsWindow.class, i1);
		} else if (paramInt == 6) {
			activity.showPlaylistTargetDialog(activity.searchAdapter.getVideo(activity.selectedSearchIndex));
		} else if (paramInt == 3) {
			// 3 adds to favorites, 4 shares on Facebook, 8 on Google+, and 6 picks a target
			// playlist.
			activity.showToast(MainActivity.addFavoriteGuide);
			activity.addToFavorites(activity.searchAdapter.getVideo(activity.selectedSearchIndex));
		} else if (paramInt == 4) {
			MainActivity localTubeNow = activity;
			MainActivity.doNothing();
			final VideoData localVideoData = activity.searchAdapter.getVideo(activity.selectedSearchIndex);
			activity.shareOnFacebook(localVideoData);
		} else if (paramInt == 8) {
			final VideoData localVideoData = activity.searchAdapter.getVideo(activity.selectedSearchIndex);
			activity.shareOnGplus(localVideoData);
		}
		// The selection is always cleared, even for codes not handled here.
		activity.selectedSearchIndex = -1;
	}
}
