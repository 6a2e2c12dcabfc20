/*
 * Requests the layout's playlist items again when the reload view is clicked.
 */
package com.teltalio.uicontroller;

import android.view.View;

final class ReloadVideosClickListener implements
		android.view.View.OnClickListener {

	final YTPlaylistItemLayout owner;
	ReloadVideosClickListener(YTPlaylistItemLayout layout)
    {
        owner = layout;
    }
	
    public void onClick(View view)
    {
        owner.loadPlaylistItems();
    }
    
}
