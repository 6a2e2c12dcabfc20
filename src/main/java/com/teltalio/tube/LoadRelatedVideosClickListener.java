package com.teltalio.tube;

import android.view.View;

/**
 * Loads the current video's related videos into the right menu list.
 */
final class LoadRelatedVideosClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	LoadRelatedVideosClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The right menu's list, spinner and load-more button are passed, so the results go to that
	 * menu.
	 */
	@Override
	public final void onClick(final View paramView) {
		// Does nothing when there is no current video or it has no id.
		if (activity.currentVideo != null && activity.currentVideo.getVideo_Id() != null) {
			// The final true makes loadRelatedVideos reload the list even when it already shows this
			// video's related videos.
			activity.playlistController.loadRelatedVideos(activity.rightMenuVideoList, activity.currentVideo.getVideo_Id(), activity.rightMenuProgress, activity.rightMenuLoadMoreButton, true);
		}
	}
	
}
