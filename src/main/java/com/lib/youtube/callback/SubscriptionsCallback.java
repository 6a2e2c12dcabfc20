package com.lib.youtube.callback;

import com.sweettube.data.PlaylistObject;

import java.util.ArrayList;

/**
 * Receives the user's subscriptions as PlaylistObjects (channel id, title, subscription id), or
 * null after a failure.
 */
public interface SubscriptionsCallback {
	/**
	 * An empty list means no subscriptions, since every page was read.
	 */
	void onSubscriptionsLoaded(ArrayList<PlaylistObject> subscriptions);
}
