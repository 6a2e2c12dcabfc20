/*
 * Handles the result of an unsubscribe request, hiding the main activity's subscription spinner in
 * both cases. On success the layout's playlist object is removed from the main activity's
 * subscriptions, and a toast notes the server delay. Failure only shows a toast.
 */
package com.teltalio.uicontroller;

import android.view.View;
import com.teltalio.tube.MainActivity;
import com.teltalio.util.AppConfig;
import com.teltalio.util.AppUtils;
import com.lib.youtube.task.ResultCallback;

final class UnsubscribeResultCallback implements ResultCallback {
    final YTPlaylistItemLayout layout;

    UnsubscribeResultCallback(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onResult(boolean z, String str) {
        MainActivity.instance.playlistController.subscriptionProgress.setVisibility(View.GONE);
        AppConfig.initialize();
        if (z) {
            MainActivity.instance.playlistController.removeSubscription(this.layout.playlistObject);
            AppUtils.showToast(this.layout.context, "Successful un-subscribe! It's need a few minute to update on YouTube's server!");
            return;
        }
        AppUtils.showToast(this.layout.context, "Failed un-subscribe!");
    }
}
