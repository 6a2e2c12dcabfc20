package com.teltalio.uicontroller;

import android.view.View;

final class ReloadVideosClickListener implements
		android.view.View.OnClickListener {

	final YTPlaylistItemLayout owner;
	ReloadVideosClickListener(YTPlaylistItemLayout layout)
    {
        owner = layout;
    }
	
    /**
     * The playlist id read on the next line is not used; only loadPlaylistItems acts.
     */
    public void onClick(View view)
    {
        YTPlaylistItemLayout layout = owner;
        owner.playlistObject.getmPlaylistID();
        layout.loadPlaylistItems();
    }
    
}
