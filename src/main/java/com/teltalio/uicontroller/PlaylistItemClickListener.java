/*
 * Adds the given video to the playlist tapped in the chooser list.
 */
package com.teltalio.uicontroller;

import android.view.View;
import android.widget.AdapterView;

import com.sweettube.data.PlaylistObject;
import com.sweettube.data.VideoData;

final class PlaylistItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final YouTubePlaylistPanel owner;
	private final VideoData videos;
	PlaylistItemClickListener(YouTubePlaylistPanel panel, VideoData videoData)
    {
        owner = panel;
        videos = videoData;
    }
	
	@Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // The position indexes adapterPlaylists directly, so that list must hold the rows in the
        // same order as the list view shows them.
        PlaylistObject playlist = owner.adapterPlaylists.get(position);
        // The playlist's id and name go to addVideoToPlaylist along with the video that this
        // listener was built with.
        owner.addVideoToPlaylist(playlist.getmPlaylistID(), playlist.getmNamePlayList(), videos);
    }

}
