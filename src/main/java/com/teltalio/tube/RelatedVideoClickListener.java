/*
 * Plays a video picked from the related list and hides the list before playback starts.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.AdapterView;

final class RelatedVideoClickListener implements AdapterView.OnItemClickListener {
	final com.teltalio.tube.VideoPlayTask task;

	RelatedVideoClickListener(com.teltalio.tube.VideoPlayTask task) {
		this.task = task;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position is used directly as the playlist index because VideoPlayTask builds
		// relatedAdapter from currentPlaylist's video list; tapping row 3 sets both indexes to 3.
		task.activity.currentPlaylist.setIndexCurrentPlayingVideo(position);
		task.activity.currentPlaylist.setRealCurrentIndexPlayVideo(position);
		task.activity.relatedListView.setVisibility(View.GONE);
		task.activity.playLocalVideo(task.activity.relatedAdapter.getVideo(position), true);
	}
}
