/*
 * Opens the new-playlist dialog from the bound view's click.
 */
package com.teltalio.uicontroller;

import android.view.View;

import com.teltalio.util.AppConfig;

final class NewPlaylistClickListener implements
		android.view.View.OnClickListener {

	final YouTubePlaylistPanel owner;
    NewPlaylistClickListener(YouTubePlaylistPanel panel)
    {
    	owner = panel;
    }
    
    @Override
    public final void onClick(View view)
    {
        AppConfig.initialize();
        owner.showNewPlaylistDialog();
    }

}
