package com.lib.youtube;

import com.teltalio.util.AppConfig;
import com.sweettube.data.PlaylistObject;

import java.util.ArrayList;

/**
 * Forwards subscriptions to the controller's subscriptionsCallback, which must be set before
 * loading finishes.
 */
final class SubscriptionsListener implements com.lib.youtube.callback.SubscriptionsCallback {
	final YouTubeController owner;

	SubscriptionsListener(YouTubeController param) {
		owner = param;
	}

	@Override
	public final void onSubscriptionsLoaded(ArrayList<PlaylistObject> param) {
        AppConfig.initialize();
        
        // subscriptionsCallback is read at call time, so it may be set after this listener is
        // made; a null list is passed on.
        owner.subscriptionsCallback.onSubscriptionsLoaded(param);
    }
}
