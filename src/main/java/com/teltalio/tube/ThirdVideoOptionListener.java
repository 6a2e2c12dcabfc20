package com.teltalio.tube;

import com.teltalio.enginepopout.WidgetsWindow;
import com.teltalio.popup.OnPopupActionListener;
import com.librarywindow.popout.StandOutWindow;
import com.sweettube.data.VideoData;

/**
 * Handles history popup actions for the item at selectedHistoryIndex.
 */
final class ThirdVideoOptionListener implements OnPopupActionListener {
	
	final MainActivity activity;

	ThirdVideoOptionListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPopupAction(final int paramInt) {
		// 1 plays the entry alone, outside any playlist.
		if (paramInt == 1) {
			activity.playlistIndex = -1;
			activity.playingRelatedList = false;
			activity.playVideo(activity.historyAdapter.getVideo(activity.selectedHistoryIndex), false);
		} else if (paramInt == 2) {
			MainActivity localTubeNow = activity;
			MainActivity.doNothing();
			localTubeNow = activity;
			MainActivity.doNothing();
			localTubeNow = activity;
			MainActivity.doNothing();
			// 2 opens it in the popout with no playlist and adds it to history again.
			WidgetsWindow.currentVideo = activity.historyAdapter.getVideo(activity.selectedHistoryIndex);
			activity.addToHistory(WidgetsWindow.currentVideo);
			int i1 = WidgetsWindow.instance != null ? WidgetsWindow.instance.getWindowId() : 0;
			activity.widgetOpened = false;
			WidgetsWindow.playlist = null;
			StandOutWindow.show(activity, WidgetsWindow.class, i1);
		} else if (paramInt == 5) {
			// 5 removes this history entry by index.
			MainActivity localTubeNow = activity;
			MainActivity.doNothing();
			localTubeNow = activity;
			localTubeNow.removeFromHistory(activity.selectedHistoryIndex);
		} else if (paramInt == 3) {
			// 3 adds to favorites after a guide toast; 6 picks a playlist; 4 and 8 share.
			activity.showToast(MainActivity.addFavoriteGuide);
			activity.addToFavorites(activity.historyAdapter.getVideo(activity.selectedHistoryIndex));
		} else if (paramInt == 6) {
			activity.showPlaylistTargetDialog(activity.historyAdapter.getVideo(activity.selectedHistoryIndex));
		} else if (paramInt == 4) {
			MainActivity localTubeNow = activity;
			MainActivity.doNothing();
			final VideoData localVideoData = activity.historyAdapter.getVideo(activity.selectedHistoryIndex);
			activity.shareOnFacebook(localVideoData);
		} else if (paramInt == 8) {
			final VideoData localVideoData = activity.historyAdapter.getVideo(activity.selectedHistoryIndex);
			activity.shareOnGplus(localVideoData);
		}
		// Cleared for every code, handled or not.
		activity.selectedHistoryIndex = -1;
	}
}
