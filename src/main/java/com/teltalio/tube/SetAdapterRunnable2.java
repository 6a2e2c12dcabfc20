package com.teltalio.tube;

/**
 * Attaches the history adapter built in LoadDataRunnable; runs on the UI thread.
 */
final class SetAdapterRunnable2 implements Runnable {
    final LoadDataRunnable loader;

    SetAdapterRunnable2(LoadDataRunnable loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.activity.historyListView.setAdapter(loader.activity.historyAdapter);
    }
}
