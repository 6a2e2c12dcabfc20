/*
 * Handles the account picker's result: a non-empty name is shown on the panel, and its playlists
 * and subscriptions are reloaded. A missing name hides the playlist progress and shows a toast.
 */
package com.teltalio.uicontroller;

import android.view.View;
import com.teltalio.util.AppConfig;
import com.teltalio.util.AppUtils;
import com.lib.youtube.listener.AccountListener;

final class AccountChosenCallback implements
		AccountListener {

	final YouTubePlaylistPanel owner;
    AccountChosenCallback(YouTubePlaylistPanel ytpanel)
    {
        owner = ytpanel;
    }
    
    @Override
    public final void onAccountChosen(String accountName)
    {
        AppConfig.initialize();
        // Null and empty names are treated alike, so "" takes the no-choice branch just as null
        // does.
        if (accountName != null && accountName.length() > 0)
        {
            owner.accountText.setText(accountName);
            owner.reloadPlaylists();
            owner.refreshSubscriptions(true);
            return;
        } else
        {
            owner.playlistProgress.setVisibility(View.GONE);
            AppUtils.showToast(owner.activity, "You don't choose account... Nothing change!");
            return;
        }
    }
}
