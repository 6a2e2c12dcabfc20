/*
 * Closes out the layout's background work when its dialog is dismissed. Each of the four tasks is
 * cancelled only if it exists and is RUNNING.
 */
package com.teltalio.uicontroller;

import android.content.DialogInterface;

import com.teltalio.util.AppConfig;

final class LayoutDismissListener implements
		android.content.DialogInterface.OnDismissListener {
	
	final YTPlaylistItemLayout owner;
    LayoutDismissListener(YTPlaylistItemLayout layout)
    {
        owner = layout;
    }
    
    public void onDismiss(DialogInterface dialoginterface)
    {
        // A task that is PENDING or FINISHED is left alone. cancel(true) allows a running task's
        // thread to be interrupted.
        if(owner.playlistLoadTask != null && 
        		owner.playlistLoadTask.getStatus() == android.os.AsyncTask.Status.RUNNING)
        {
            AppConfig.initialize();
            owner.playlistLoadTask.cancel(true);
        }
        if(owner.reloadTask != null &&
        		owner.reloadTask.getStatus() == android.os.AsyncTask.Status.RUNNING)
        {
            AppConfig.initialize();
            owner.reloadTask.cancel(true);
        }
        if(owner.videoDetailsTask != null &&
        		owner.videoDetailsTask.getStatus() == android.os.AsyncTask.Status.RUNNING)
            owner.videoDetailsTask.cancel(true);
        if(owner.addVideoTask != null &&
        		owner.addVideoTask.getStatus() == android.os.AsyncTask.Status.RUNNING)
            owner.addVideoTask.cancel(true);
    }

}
