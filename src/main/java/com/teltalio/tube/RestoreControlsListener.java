/*
 * Forwards the widget's restore callback to the task's activity so it restores the controls'
 * visibility.
 */
package com.teltalio.tube;

final class RestoreControlsListener implements com.teltalio.widget.OnRestoreListener {
    final VideoLoadTask task;

    RestoreControlsListener(VideoLoadTask videoLoadTask) {
        task = videoLoadTask;
    }

    @Override
    public final void onRestore() {
        task.activity.restoreControlVisibility();
    }
}
