/*
 * Refreshes the panel's subscriptions when clicked, always passing true.
 */
package com.teltalio.uicontroller;

import android.view.View;

final class ReloadSubscriptionsClickListener implements
		android.view.View.OnClickListener {

	final YouTubePlaylistPanel owner;
    ReloadSubscriptionsClickListener(YouTubePlaylistPanel panel)
    {
        owner = panel;
    }
    
    @Override
    public final void onClick(View view)
    {
        owner.refreshSubscriptions(true);
    }

}
