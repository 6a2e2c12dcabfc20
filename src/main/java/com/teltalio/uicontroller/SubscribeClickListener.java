package com.teltalio.uicontroller;

import android.os.AsyncTask;
import android.view.View;

import com.lib.youtube.SubscriptionInsertTask;

/**
 * Subscribes the account to the channel held in the controller's videoData, showing the loading
 * spinner while the request runs.
 */
final class SubscribeClickListener implements View.OnClickListener {
    final PlaylistDialogController controller;
    
    SubscribeClickListener(PlaylistDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        int type = controller.videoData.getType_Search();
	
        // Only type 2, a channel, is subscribed to; other types leave the click with no effect.
        if (type == 2) {
            // For a channel, its id is kept in the video id field.
            String channelID = controller.videoData.getVideo_Id();
            
            // Cancels a running subscribe task so two tasks never feed results into the same dialog.
            if (controller.subscribeTask != null && 
                controller.subscribeTask.getStatus() == AsyncTask.Status.RUNNING) {
                controller.subscribeTask.cancel(true);
            }
            
            // A new task is made on every click, because an AsyncTask can run only once.
            controller.subscribeTask = new SubscriptionInsertTask(controller.accountProvider);
            controller.loadingProgress.setVisibility(View.VISIBLE);
            // The callback is set after execute, so it must be in place before the task delivers
            // its result.
            controller.subscribeTask.execute(channelID);
            
            controller.subscribeTask.setCallback(
                new ControllerSubscribeResultCallback(controller)
            );
        }
    }
}
