/*
 * Deletes one playlist item on a background thread with the controller's account credential. It
 * reports true or false to a DeleteCallback on the UI thread. Play Services, authorization and
 * other IO failures become a dialog, the authorization screen, or a toast plus an account check.
 * The callback must be set before the task completes.
 */
package com.lib.youtube;

import android.os.AsyncTask;

import com.teltalio.util.AppConfig;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.YouTube;

import java.io.IOException;

public final class PlaylistItemDeleteTask extends AsyncTask<String, Void, Boolean> {
	YouTubeController controller;
	public com.lib.youtube.callback.DeleteCallback callback;

	public PlaylistItemDeleteTask(YouTubeController param) {
		controller = param;
	}
	
    @Override
    protected final Boolean doInBackground(String... ids)
    {
        return deletePlaylistItem(ids);
    }

    @Override
    protected final void onPostExecute(Boolean result)
    {
        // The second argument is always empty; callers learn the result from the boolean alone.
        callback.onDeleteResult(result, "");

        super.onPostExecute(result);
    }
    
    private Boolean deletePlaylistItem(String... ids) {
        AppConfig.initialize();
    	// Becomes false in every catch, so true means the delete call returned normally.
    	boolean deleted = true;

        YouTube youtube = new YouTube.Builder(controller.transport, controller.jsonFactory,
				controller.credential).setApplicationName("TubeNow").setRootUrl(com.teltalio.config.AppConstants.youtubeRoot).build();

		try {
			// Only the first ID counts; with no IDs the array access throws an exception that is
			// not caught here.
			String playlistItemId = ids[0];
	       
			youtube.playlistItems().delete(playlistItemId).execute(); 
		} catch (final GooglePlayServicesAvailabilityIOException availabilityException) {
	        AppConfig.initialize();
			// This catch precedes the UserRecoverableAuthIOException one because that class is its
			// superclass.
			controller.showPlayServicesError(availabilityException.getConnectionStatusCode());
            deleted = false;
			
		} catch (UserRecoverableAuthIOException userRecoverableException) {
	        AppConfig.initialize();
            controller.activity.startActivityForResult(userRecoverableException.getIntent(),
                    YouTubeController.REQUEST_AUTHORIZATION);
            deleted = false;
        } catch (IOException ioe) {
            // When Play Services has a user-recoverable problem, its dialog is shown instead of
            // the toast.
            if (controller.checkPlayServices()) {
                controller.activity.runOnUiThread(new PlaylistItemDeleteToast(this));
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
