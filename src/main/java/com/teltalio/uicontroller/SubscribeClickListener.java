package com.teltalio.uicontroller;

import android.os.AsyncTask;
import android.view.View;

import com.lib.youtube.SearchTask2;

final class SubscribeClickListener implements View.OnClickListener {
    final PlaylistDialogController controller;
    
    SubscribeClickListener(PlaylistDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        int type = controller.videoData.getType_Search();
	
        // Only type 2 starts a search; other types leave the click with no effect.
        if (type == 2) {
            String channelID = controller.videoData.getVideo_Id();
            PlaylistDialogController dialogController = controller;
            
            // Cancels a search still running so two tasks never feed results into the same dialog.
            if (dialogController.searchTask != null && 
                dialogController.searchTask.getStatus() == AsyncTask.Status.RUNNING) {
                dialogController.searchTask.cancel(true);
            }
            
            dialogController.searchTask = new SearchTask2(dialogController.accountProvider);
            dialogController.loadingProgress.setVisibility(View.VISIBLE);
            // The callback is set after execute, so it must be in place before the task delivers
            // its result.
            dialogController.searchTask.execute(new String[]{channelID});
            
            dialogController.searchTask.setCallback(
                new ControllerSubscribeResultCallback(dialogController)
            );
        }
    }
}
