/*
 * Pages through subscriptions.list on a worker thread with a client authorized by the controller's
 * credential. Each subscription becomes a PlaylistObject as its page arrives, and the finished
 * list goes to the callback on the UI thread. Any IOException goes to TaskFailure.handle, and the
 * callback then gets null.
 */
package com.lib.youtube;

import android.os.AsyncTask;

import com.teltalio.config.AppConstants;
import com.teltalio.util.AppConfig;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Subscription;
import com.google.api.services.youtube.model.SubscriptionListResponse;
import com.sweettube.data.PlaylistObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads the signed-in user's subscriptions (subscriptions.list with mine=true, 50 per page) as
 * PlaylistObjects: the channel's id and title, and the subscription id that unsubscribing needs.
 * The list, or null after a failure, goes to the SubscriptionsCallback.
 */
public final class SubscriptionsLoadTask extends AsyncTask<Void, Void, ArrayList<PlaylistObject>> {
	YouTubeController controller;
	public com.lib.youtube.callback.SubscriptionsCallback callback;

	public SubscriptionsLoadTask(YouTubeController controller) {
		this.controller = controller;
	}

	@Override
	protected final ArrayList<PlaylistObject> doInBackground(Void... params) {
		AppConfig.initialize();
		YouTube youtube = new YouTube.Builder(controller.transport, controller.jsonFactory,
				controller.credential).setApplicationName("TubeNow").setRootUrl(AppConstants.youtubeRoot).build();
		try {
			ArrayList<PlaylistObject> channels = new ArrayList<PlaylistObject>();
			YouTube.Subscriptions.List request = youtube.subscriptions().list("snippet");
			request.setMine(true);
			request.setMaxResults(50L);
			// The first request carries no token, and the loop repeats until a response has no
			// next token; 70 subscriptions, for example, take two calls that return 50 and 20.
			String pageToken = null;
			do {
				SubscriptionListResponse response = request.setPageToken(pageToken).execute();
				for (Subscription subscription : response.getItems()) {
					PlaylistObject channel = new PlaylistObject(subscription.getSnippet().getTitle());
					// The playlist id field holds the subscribed channel's id, taken from the
					// resource id, not the subscription's own id, which goes in its own field on
					// the next line.
					channel.setmPlaylistID(subscription.getSnippet().getResourceId().getChannelId());
					channel.setSubScriptionID(subscription.getId());
					channels.add(channel);
				}
				pageToken = response.getNextPageToken();
			} while (pageToken != null);
			return channels;
		} catch (IOException e) {
			// A failure on any page discards what was already gathered, so no partial list is
			// returned.
			TaskFailure.handle(controller, e);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(ArrayList<PlaylistObject> result) {
		callback.onSubscriptionsLoaded(result);

		super.onPostExecute(result);
	}

	public final void setCallback(com.lib.youtube.callback.SubscriptionsCallback param) {
		callback = param;
	}
}
