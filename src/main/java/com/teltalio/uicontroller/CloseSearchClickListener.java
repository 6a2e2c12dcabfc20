package com.teltalio.uicontroller;

import android.view.View;

import com.teltalio.util.AppConfig;

/**
 * Starts account selection.
 */
final class CloseSearchClickListener implements android.view.View.OnClickListener {

    final YouTubePlaylistPanel owner;
    CloseSearchClickListener(YouTubePlaylistPanel panel)
    {
        owner = panel;
    }
    
    @Override
    public final void onClick(View view)
    {
        AppConfig.initialize();
        owner.accountController.chooseAccount();
    }
}
