/*
 * Opens the quick-action popup for a tapped video row.
 */
package com.teltalio.uicontroller;

import android.view.View;
import android.widget.AdapterView;

final class PlaylistLayoutItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final YTPlaylistItemLayout owner;
    PlaylistLayoutItemClickListener(YTPlaylistItemLayout ytPlaylistItemLayout)
    {
        owner = ytPlaylistItemLayout;
    }
    
    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // The position is saved before the popup opens, so the chosen action later knows which
        // video it applies to.
        owner.pendingPosition = position;
        owner.quickActionBar.show(view);
        // The items are refreshed after show, on the popup that is now displayed.
        owner.quickActionBar.refreshItems();
    }

}
