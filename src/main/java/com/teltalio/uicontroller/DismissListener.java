/*
 * Checks the video load, channel video and video details tasks of the shared controller in turn. A
 * null check comes first, so a task field that was never assigned is skipped, and a task that is
 * pending or finished is left alone.
 */
package com.teltalio.uicontroller;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.teltalio.util.AppConfig;

// Cancels any task still running when the dialog closes.
final class DismissListener implements DialogInterface.OnDismissListener {
    final PlaylistDialogController controller;

    DismissListener(PlaylistDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (controller.videoLoadTask != null && 
            controller.videoLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
            AppConfig.initialize();
            // Passing true lets cancel interrupt the worker thread if it is mid-run, rather than
            // only suppressing the result.
            controller.videoLoadTask.cancel(true);
        }

        if (controller.channelVideoTask != null && 
            controller.channelVideoTask.getStatus() == AsyncTask.Status.RUNNING) {
            AppConfig.initialize();
            controller.channelVideoTask.cancel(true);
        }

        if (controller.videoDetailsTask != null && 
            controller.videoDetailsTask.getStatus() == AsyncTask.Status.RUNNING) {
            controller.videoDetailsTask.cancel(true);
        }
    }
}
