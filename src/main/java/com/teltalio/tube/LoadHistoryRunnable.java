/*
 * Loads the history list. It waits on the database flag, builds a VideoListAdapter from
 * activity.getHistoryVideos(), then posts SetHistoryAdapterRunnable to attach the adapter on the
 * UI thread.
 */
package com.teltalio.tube;

import java.util.ArrayList;

import com.teltalio.adapter.VideoListAdapter;
import com.teltalio.model.VideoDatabase;
import com.teltalio.util.AppConfig;

final class LoadHistoryRunnable implements Runnable {
    final MainActivity activity;

    LoadHistoryRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Loops until VideoDatabase.opening is false, calling AppConfig.initialize on each pass.
        while (VideoDatabase.opening) {
            AppConfig.initialize();
        }

        VideoDatabase.opening = false;
        ArrayList historyVideos = activity.getHistoryVideos();
        // The adapter is stored on the activity first because SetHistoryAdapterRunnable reads
        // activity.historyAdapter when it runs.
        activity.historyAdapter = new VideoListAdapter(activity, historyVideos);
        activity.runOnUiThread(new SetHistoryAdapterRunnable(this));
    }
}
