/*
 * Starts the account picker when the bound view is clicked, after calling AppConfig.initialize as
 * the other listeners here do.
 */
package com.teltalio.uicontroller;

import android.view.View;

import com.teltalio.util.AppConfig;

final class ChooseAccountClickListener implements android.view.View.OnClickListener {

    final YouTubePlaylistPanel owner;
    ChooseAccountClickListener(YouTubePlaylistPanel panel)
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
