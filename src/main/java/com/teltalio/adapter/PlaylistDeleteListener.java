package com.teltalio.adapter;

/**
 * Told the position of the playlist row whose delete button was tapped.
 */
public interface PlaylistDeleteListener {
    /**
     * Called once for each tap on a row's delete button.
     */
    public void onPlaylistDelete(int position);
}
