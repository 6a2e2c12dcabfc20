/*
 * Sends subscriptions.insert on a worker thread through a client authorized by the controller's
 * credential, and keeps only the id of the created subscription. onPostExecute turns that id into
 * the success flag and passes both to the callback on the UI thread. An IOException goes to
 * TaskFailure.handle and yields a null id.
 */
package com.lib.youtube;

import android.os.AsyncTask;

import com.teltalio.config.AppConstants;
import com.teltalio.util.AppConfig;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.Subscription;
import com.google.api.services.youtube.model.SubscriptionSnippet;

import java.io.IOException;

/**
 * Subscribes the signed-in user to the channel ids[0] (subscriptions.insert) and
 * reports success and the new subscription id to the ResultCallback.
 */
public final class SubscriptionInsertTask extends AsyncTask<String, Void, String> {
	YouTubeController controller;
	public com.lib.youtube.task.ResultCallback callback;

	public SubscriptionInsertTask(YouTubeController controller) {
		this.controller = controller;
	}

	@Override
	protected final String doInBackground(String... ids) {
		AppConfig.initialize();
		YouTube youtube = new YouTube.Builder(controller.transport, controller.jsonFactory,
				controller.credential).setApplicationName("TubeNow").setRootUrl(AppConstants.youtubeRoot).build();
		try {
			// Only the channel is named in the snippet, and ids must hold at least one element.
			ResourceId channel = new ResourceId().setKind("youtube#channel").setChannelId(ids[0]);
			Subscription subscription = new Subscription().setSnippet(new SubscriptionSnippet().setResourceId(channel));
			return youtube.subscriptions().insert("snippet", subscription).execute().getId();
		} catch (IOException e) {
			TaskFailure.handle(controller, e);
		}
		return null;
	}

	/**
	 * callback must be set before execute(), since it is used here with no null check.
	 */
	@Override
	protected final void onPostExecute(String subscriptionId) {
		// A null id means the subscription failed.
		callback.onResult(subscriptionId != null, subscriptionId);

		super.onPostExecute(subscriptionId);
	}

	public final void setCallback(com.lib.youtube.task.ResultCallback param) {
		callback = param;
	}
}
