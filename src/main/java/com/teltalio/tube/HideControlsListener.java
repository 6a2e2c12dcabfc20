/*
 * Forwards the widget's hide callback to the activity owned by the video load task, which hides
 * its controls.
 */
package com.teltalio.tube;

final class HideControlsListener implements com.teltalio.widget.OnHideListener {
    final VideoLoadTask task;

    HideControlsListener(VideoLoadTask videoLoadTask) {
        task = videoLoadTask;
    }

    @Override
    public final void onHide() {
        task.activity.hideControls();
    }
}
