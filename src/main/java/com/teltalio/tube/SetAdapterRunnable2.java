package com.teltalio.tube;

/**
 * Attaches the history adapter built in LoadHistoryRunnable; runs on the UI thread.
 */
final class SetAdapterRunnable2 implements Runnable {
    final LoadHistoryRunnable loader;

    SetAdapterRunnable2(LoadHistoryRunnable loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.activity.historyListView.setAdapter(loader.activity.historyAdapter);
    }
}
