/*
 * Runs on the UI thread after FetchPlaylistsRunnable has loaded playlistManager. It converts each
 * stored local playlist and channel into a PlaylistObject, appends them to the panel's saved lists
 * and then rebuilds both views.
 */
package com.teltalio.uicontroller;

import com.sweettube.data.DummyPlaylistYouTube;
import com.teltalio.util.AppConfig;

import java.util.Iterator;

final class PopulatePlaylistsRunnable implements
		Runnable {

	final FetchPlaylistsRunnable parent;
	PopulatePlaylistsRunnable(FetchPlaylistsRunnable fetchplaylistsrunnable)
    {
        parent = fetchplaylistsrunnable;
    }
    
    public final void run()
    {
        AppConfig.initialize();
        // Items are appended to savedPlaylistItems in stored order; nothing here clears the list
        // first.
        for(Iterator<DummyPlaylistYouTube> local = parent.owner.playlistManager.mCurrentListPlaylist_Local.iterator(); local.hasNext();)
        {
            DummyPlaylistYouTube playlist = local.next();
            parent.owner.savedPlaylistItems.add(YouTubePlaylistPanel.toPlaylistObject(playlist));
            AppConfig.initialize();
        }

        // Channels go through the same conversion into their own list, savedChannelItems.
        for(Iterator<DummyPlaylistYouTube> channel = parent.owner.playlistManager.mCurrentListChannel_Local.iterator(); channel.hasNext();)
        {
            DummyPlaylistYouTube channelPlaylist = channel.next();
            parent.owner.savedChannelItems.add(YouTubePlaylistPanel.toPlaylistObject(channelPlaylist));
            AppConfig.initialize();
        }

        // The rebuild runs only after both lists are filled, so each view sees the complete set.
        parent.owner.rebuildSavedPlaylists();
        parent.owner.rebuildSavedChannels();
    }
}
