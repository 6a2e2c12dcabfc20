/*
 * Renames a playlist on a background thread. It writes the requested title into the given
 * Playlist's snippet and sends an update covering snippet and contentDetails with the controller's
 * account credential. The returned Playlist, or null after any handled failure, goes to a
 * PlaylistUpdateCallback on the UI thread. Failures lead to the same Play Services dialog,
 * authorization screen, or toast plus account check as the delete tasks.
 */
package com.lib.youtube;

import android.os.AsyncTask;

import com.teltalio.util.AppConfig;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Playlist;
import com.lib.youtube.callback.PlaylistUpdateRequest;

import java.io.IOException;

public final class PlaylistUpdateTask extends AsyncTask<PlaylistUpdateRequest, Void, Playlist> {
	YouTubeController controller;
	public com.lib.youtube.callback.PlaylistUpdateCallback callback;

	public PlaylistUpdateTask(YouTubeController param) {
		controller = param;
	}
	
    @Override
    protected final Playlist doInBackground(PlaylistUpdateRequest... requests)
    {
        return updatePlaylist(requests);
    }

    @Override
    protected final void onPostExecute(Playlist result)
    {        	
        // The result is null whenever an exception was caught, so the callback must accept null;
        // the callback itself must be set first.
        callback.onPlaylistUpdated(result);

        super.onPostExecute(result);
    }
    
    private Playlist updatePlaylist(PlaylistUpdateRequest... requests) {
        AppConfig.initialize();
		Playlist updatedPlaylist = null;
	        
        YouTube youtube = new YouTube.Builder(controller.transport, controller.jsonFactory,
				controller.credential).setApplicationName("TubeNow").setRootUrl(com.teltalio.config.AppConstants.youtubeRoot).build();

		try {
			PlaylistUpdateRequest request = requests[0];
			Playlist playlist = request.playlist;
	    	String newTitle = request.title;
	        
	    	// The caller's Playlist object is changed in place before the request, so it keeps the
	    	// new title even if the update fails.
	    	playlist.getSnippet().setTitle(newTitle);
	        // Update the playlist title
			updatedPlaylist = youtube.playlists().update("snippet,contentDetails", playlist).execute();
		} catch (final GooglePlayServicesAvailabilityIOException availabilityException) {
	        AppConfig.initialize();
			controller.showPlayServicesError(availabilityException.getConnectionStatusCode());
		} catch (UserRecoverableAuthIOException userRecoverableException) {
	        AppConfig.initialize();
            controller.activity.startActivityForResult(userRecoverableException.getIntent(),
            		YouTubeController.REQUEST_AUTHORIZATION);
        } catch (IOException ioe) {
            // A user-recoverable Play Services problem shows its dialog rather than the toast.
            if (controller.checkPlayServices()) {
                controller.activity.runOnUiThread(new PlaylistUpdateErrorToast(this));
                controller.ensureAccountSelected();
            }
		}
		
		return updatedPlaylist;
    }

	public final void setCallback(com.lib.youtube.callback.PlaylistUpdateCallback param) {
		callback = param; 
	}
}
