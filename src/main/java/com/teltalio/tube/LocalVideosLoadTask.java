/*
 * Rebuilds the device video list: shows the progress bar and hides the reload button, queries
 * local videos into a new VideoListAdapter bound to localVideoList, then swaps the two controls
 * back. The empty-list message is shown, with its error text, only when the query returned no
 * videos.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltalio.adapter.VideoListAdapter;

final class LocalVideosLoadTask implements Runnable {
	final MainActivity activity;
	private final ProgressBar progressBar;
	private final ImageButton reloadButton;
	private final TextView emptyMessageView;

	LocalVideosLoadTask(MainActivity activity2, ProgressBar progress, ImageButton reload, TextView emptyMessage) {
		this.activity = activity2;
		this.progressBar = progress;
		this.reloadButton = reload;
		this.emptyMessageView = emptyMessage;
	}

	@Override
	public final void run() {
		progressBar.setVisibility(View.VISIBLE);
		reloadButton.setVisibility(View.GONE);
		// The query runs synchronously inside run(), so whichever thread calls run() waits for it
		// to finish.
		activity.localAdapter = new VideoListAdapter(activity, activity.queryLocalVideos(), 3);
		activity.localVideoList.setAdapter(activity.localAdapter);
		activity.localAdapter.notifyDataSetChanged();
		progressBar.setVisibility(View.GONE);
		reloadButton.setVisibility(View.VISIBLE);
		if (activity.localAdapter.videos.size() == 0) {
			emptyMessageView.setVisibility(View.VISIBLE);
			emptyMessageView.setText(activity.getString(R.string.error_no_video_phone));
		} else
			emptyMessageView.setVisibility(View.GONE);
	}
}
