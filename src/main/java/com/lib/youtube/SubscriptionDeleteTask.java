/*
 * Deletes one subscription on a background thread with the controller's account credential. It
 * reports true or false to a DeleteCallback on the UI thread. Play Services and authorization
 * failures are routed to the controller as a dialog or the authorization screen; other IO failures
 * give a toast and an account check. setCallback must be called before the task ends.
 */
package com.lib.youtube;

import android.os.AsyncTask;

import com.teltalio.util.AppConfig;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.YouTube;

import java.io.IOException;

public final class SubscriptionDeleteTask extends AsyncTask<String, Void, Boolean> {
	YouTubeController controller;
    public static String label="";
	public com.lib.youtube.callback.DeleteCallback callback;

	public SubscriptionDeleteTask(YouTubeController param) {
		controller = param;
	}
	
    @Override
    protected final Boolean doInBackground(String... ids)
    {
        return deleteSubscription(ids);
    }

    @Override
    protected final void onPostExecute(Boolean result)
    {
        // The message is always empty; the boolean alone says whether the delete went through.
        callback.onDeleteResult(result, "");

        super.onPostExecute(result);
    }
    
    private Boolean deleteSubscription(String... ids) {
        AppConfig.initialize();
       	// Cleared in each catch, so true means execute finished without throwing.
       	boolean deleted = true;
       	
		YouTube youtube = new YouTube.Builder(controller.transport, controller.jsonFactory,
				controller.credential).setApplicationName("TubeNow").setRootUrl(com.teltalio.config.AppConstants.youtubeRoot).build();
		try {
			// Uses the first ID only; an empty array throws an exception none of the catches
			// handle.
			String subscriptionId = ids[0];
			
			youtube.subscriptions().delete(subscriptionId).execute();
			
		} catch (final GooglePlayServicesAvailabilityIOException availabilityException) {
	        AppConfig.initialize();
			// Must be caught ahead of UserRecoverableAuthIOException, its superclass, to reach the
			// Play Services dialog.
			controller.showPlayServicesError(availabilityException.getConnectionStatusCode());
			deleted = false;
		} catch (UserRecoverableAuthIOException userRecoverableException) {
	        AppConfig.initialize();
            controller.activity.startActivityForResult(userRecoverableException.getIntent(),
                    YouTubeController.REQUEST_AUTHORIZATION);
            deleted = false;
        } catch (IOException ioe) {
            // The toast and account check are skipped when checkPlayServices has already shown a
            // recoverable-error dialog.
            if (controller.checkPlayServices()) {
                controller.activity.runOnUiThread(new SubscriptionDeleteToast(this));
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
