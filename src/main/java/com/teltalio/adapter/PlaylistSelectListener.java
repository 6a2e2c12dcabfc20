package com.teltalio.adapter;

/**
 * Told the position of the playlist row whose thumbnail was tapped, to play that playlist.
 */
public interface PlaylistSelectListener {
    /**
     * Called once for each tap on a row's thumbnail.
     */
    public void onPlaylistSelect(int position);
}
