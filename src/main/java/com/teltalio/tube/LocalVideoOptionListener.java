/*
 * Carries out the quick action chosen for a device video. Action 1 wraps the whole local list in a
 * playlist named after the sdcard menu text, points it at the selected row and plays it in the
 * activity; action 2 builds the same kind of playlist in WidgetsWindow's static fields and opens
 * the pop-out window. Other action values only clear the selection. Both actions read
 * selectedDeviceVideoIndex, so it must still hold the tapped row when this runs.
 */
package com.teltalio.tube;

import com.teltalio.enginepopout.WidgetsWindow;
import com.teltalio.quickaction.OnPopupActionListener;
import com.librarywindow.popout.StandOutWindow;
import com.sweettube.data.PlaylistObject;

final class LocalVideoOptionListener implements OnPopupActionListener {
	final MainActivity activity;

	LocalVideoOptionListener(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onActionClick(int whichQuickAction) {
		if (whichQuickAction == 1) {
			PlaylistObject localPlaylist = new PlaylistObject(activity.getString(R.string.txt_menu_text_sdcard));
			localPlaylist.setList_videos(activity.localAdapter.videos);
			activity.isPlaylistNotLocal = false;
			activity.canSaveLocal = false;
			activity.currentPlaylist = localPlaylist;
			// Both indexes start at the tapped row; tapping the third video sets them to 2.
			activity.currentPlaylist.setIndexCurrentPlayingVideo(activity.selectedDeviceVideoIndex);
			activity.currentPlaylist.setRealCurrentIndexPlayVideo(activity.selectedDeviceVideoIndex);
			activity.playLocalVideo(activity.localAdapter.getVideo(activity.selectedDeviceVideoIndex), false);
			activity.selectedDeviceVideoIndex = -1;
			activity.localDialog.dismiss();
		} else if (whichQuickAction == 2) {
			WidgetsWindow.currentVideo = activity.localAdapter.getVideo(activity.selectedDeviceVideoIndex);
			WidgetsWindow.currentVideo.setNew(false);
			// Reuses the id of an existing pop-out window, or 0 when none exists yet.
			int windowId = WidgetsWindow.instance != null ? WidgetsWindow.instance.getWindowId() : 0;
			activity.popoutPending = false;
			WidgetsWindow.playlist = new PlaylistObject(activity.getString(R.string.txt_menu_text_sdcard));
			WidgetsWindow.playlist.setList_videos(activity.localAdapter.videos);
			WidgetsWindow.playlist.setIndexCurrentPlayingVideo(activity.selectedDeviceVideoIndex);
			WidgetsWindow.playlist.setRealCurrentIndexPlayVideo(activity.selectedDeviceVideoIndex);
			StandOutWindow.show(activity, WidgetsWindow.class, windowId);
		}
		// Runs after every action value, so a selection never outlives one choice.
		activity.selectedDeviceVideoIndex = -1;
	}
}
