/*
 * Deletes one playlist on a background thread through the YouTube Data API, using the controller's
 * account credential. It then reports success or failure to a DeleteCallback on the UI thread.
 * Failures are handed to the controller, which shows a Play Services dialog, opens the
 * authorization screen, or shows a toast and checks the account. setCallback must run before the
 * task finishes.
 */
package com.lib.youtube;

import android.os.AsyncTask;

import com.teltalio.util.AppConfig;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.YouTube;

import java.io.IOException;

public final class PlaylistDeleteTask extends AsyncTask<String, Void, Boolean> {
	YouTubeController controller;
	public com.lib.youtube.callback.DeleteCallback callback;

	public PlaylistDeleteTask(YouTubeController param) {
		controller = param;
	}
	
    @Override
    protected final Boolean doInBackground(String... ids)
    {
        return deletePlaylist(ids);
    }

    @Override
    protected final void onPostExecute(Boolean result)
    {
        // The message argument is always empty here; only the boolean carries the outcome.
        callback.onDeleteResult(result, "");

        super.onPostExecute(result);
    }
    
    private Boolean deletePlaylist(String... ids) {
        AppConfig.initialize();
    	// Stays true only if execute returns without throwing; each catch clears it.
    	boolean deleted = true;

        YouTube youtube = new YouTube.Builder(controller.transport, controller.jsonFactory,
				controller.credential).setApplicationName("TubeNow").setRootUrl(com.teltalio.config.AppConstants.youtubeRoot).build();

		try {
			// Only the first ID is used; an empty array throws ArrayIndexOutOfBoundsException,
			// which none of the catches handle.
			String playlistId = ids[0];
	        
			youtube.playlists().delete(playlistId).execute(); 
	        AppConfig.initialize();
		} catch (final GooglePlayServicesAvailabilityIOException availabilityException) {
	        AppConfig.initialize();
			// GooglePlayServicesAvailabilityIOException is a subclass of
			// UserRecoverableAuthIOException, so its catch has to come first to get the dialog
			// rather than the authorization screen.
			controller.showPlayServicesError(availabilityException.getConnectionStatusCode());
            deleted = false;
		} catch (UserRecoverableAuthIOException userRecoverableException) {
	        AppConfig.initialize();
            controller.activity.startActivityForResult(userRecoverableException.getIntent(),
                    YouTubeController.REQUEST_AUTHORIZATION);
            deleted = false;
        } catch (IOException ioe) {
            // The toast and account check happen only when Play Services reports no
            // user-recoverable error; otherwise checkPlayServices has already queued its dialog.
            if (controller.checkPlayServices()) {
                controller.activity.runOnUiThread(new PlaylistDeleteToast(this));
                controller.ensureAccountSelected();
            }
            deleted = false;
		}
		return deleted;
    }

	public final void setCallback(com.lib.youtube.callback.DeleteCallback param) {
		callback = param; 
	}
}
