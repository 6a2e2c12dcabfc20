package com.teltalio.tube;

/**
 * Attaches the history adapter built in LoadHistoryRunnable; runs on the UI thread.
 */
final class SetHistoryAdapterRunnable implements Runnable {
    final LoadHistoryRunnable loader;

    SetHistoryAdapterRunnable(LoadHistoryRunnable loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Both fields are read at run time; historyAdapter must be assigned before this is posted.
        loader.activity.historyListView.setAdapter(loader.activity.historyAdapter);
    }
}
