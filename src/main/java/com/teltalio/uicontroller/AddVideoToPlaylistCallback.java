/*
 * Handles the result of adding one video to a YouTube playlist. It hides the panel's progress,
 * tells the user the outcome by toast and updates the playlist dialog if it is still showing. The
 * constructor keeps the title for the success message and the playlist id for marking that
 * playlist's videos out of date.
 */
package com.teltalio.uicontroller;

import android.view.View;

import com.teltalio.util.AppUtils;
import com.lib.youtube.listener.VideoAddListener;

final class AddVideoToPlaylistCallback implements
		VideoAddListener {

	final YouTubePlaylistPanel owner;
	private final String videoTitle;
	private final String playlistId;
	AddVideoToPlaylistCallback(YouTubePlaylistPanel panel, String title, String playlistId)
    {
        owner = panel;
        videoTitle = title;
        this.playlistId = playlistId;
    }
	@Override
	public void onVideoAdded(boolean successful, String videoId) {
		// The progress is hidden first, so it goes away on success and on failure.
		owner.playlistProgress.setVisibility(View.GONE);
		if(successful) {
			AppUtils.showToast(owner.activity, (new StringBuilder
		    ("Successful insert video to playlist: ' ")).append(videoTitle).append("'. It's need a few minute to update on YouTube's server!").toString());
			// On success an open dialog is closed, after its own progress and status views are
			// hidden.
			if (owner.playlistDialog != null && owner.playlistDialog.isShowing()) {
				owner.dialogProgressBar.setVisibility(View.GONE);
				owner.dialogStatusText.setVisibility(View.GONE);
				owner.playlistDialog.dismiss();
			}
			// The playlist's videos are marked out of date even when the dialog is no longer showing.
			owner.markVideosOutdated(playlistId);
		} else {
			// On failure an open dialog stays open with its progress and status hidden, so another
			// playlist can be picked, and no videos are marked out of date.
			AppUtils.showToast(owner.activity, "Failed insert video to playlist!");
			if(owner.playlistDialog != null &&
                    owner.playlistDialog.isShowing())
            {
                owner.dialogProgressBar.setVisibility(View.GONE);
                owner.dialogStatusText.setVisibility(View.GONE);
                return;
            }
		}
	}

}
