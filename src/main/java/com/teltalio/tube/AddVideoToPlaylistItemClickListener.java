/*
 * Handles a tap on a playlist row in the add-to-playlist dialog. The tapped position picks a
 * playlist from the manager, and the held video is appended to it. The playlist adapter and tab
 * are then refreshed and a toast confirms the add. Finally the dialog closes and the activity is
 * told which playlist received the video.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sweettube.data.PlaylistObject;
import com.sweettube.data.VideoData;

final class AddVideoToPlaylistItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    private final Dialog dialog;
    private final VideoData video;

    AddVideoToPlaylistItemClickListener(MainActivity mainactivity, VideoData videodata, Dialog dialog1)
    {
        activity = mainactivity;
        video = videodata;
        dialog = dialog1;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The row position is used directly as the index into getAll_playlist(), so the dialog's
        // rows must be in the manager's order; it is stored as playlistPosition before the add.
        activity.playlistPosition = i;
        PlaylistObject playlist = activity.playlistManager.getAll_playlist().get(i);
        playlist.addVideoObject(video);
        activity.playlistAdapter.notifyDataSetChanged();
        // For a video titled Song added to playlist Mix, this builds: You have added "Song "to
        // "Mix".
        String message = (new StringBuilder("You have added \"")).append(video.getTitle()).append(" \"").append("to \"").append(playlist.getmNamePlayList()).append("\"").toString();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.refreshPlaylistTab();
        dialog.dismiss();
        activity.onVideoAddedToPlaylist(playlist);
    }

    final MainActivity activity;
}
