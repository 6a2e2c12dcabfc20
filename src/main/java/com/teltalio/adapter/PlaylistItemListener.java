package com.teltalio.adapter;

/**
 * Told the position of the playlist row whose title was tapped, to open that playlist.
 */
public interface PlaylistItemListener {
    /**
     * Called once for each tap on a row's title.
     */
    public void onPlaylistItem(int position);
}
