package com.teltalio.tube;

/**
 * Attaches the history adapter built in LoadDataRunnable; runs on the UI thread.
 */
final class SetHistoryAdapterRunnable implements Runnable {
    final LoadDataRunnable loader;

    SetHistoryAdapterRunnable(LoadDataRunnable loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.activity.historyListView.setAdapter(loader.activity.historyAdapter);
    }
}
