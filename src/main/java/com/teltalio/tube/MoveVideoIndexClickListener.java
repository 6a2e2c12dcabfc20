/*
 * Moves one video to a new place in a playlist from a dialog. The typed number is read as a
 * 1-based target and checked against the playlist's total. If valid, the video at videoIndex is
 * removed from the manager's list and reinserted at the target, and the adapters and playlist tab
 * refresh. Choosing the video's current position only closes the dialog. Invalid input shakes the
 * field, sets an error and leaves the dialog open.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.teltalio.util.AppUtils;
import com.sweettube.data.PlaylistObject;
import com.sweettube.data.VideoData;

final class MoveVideoIndexClickListener
    implements android.view.View.OnClickListener
{
    private final Dialog dialog;
    private final int playlistIndex;
    private final PlaylistObject playlist;
    private final EditText text;
    private final int videoIndex;

    MoveVideoIndexClickListener(MainActivity mainactivity, EditText edittext, PlaylistObject playlistobject, int i, int j, Dialog dialog1)
    {
        activity = mainactivity;
        text = edittext;
        playlist = playlistobject;
        videoIndex = i;
        playlistIndex = j;
        dialog = dialog1;
    }

    public final void onClick(View view)
    {
        String value = text.getText().toString();
        int i;
        // Empty input, or a number too long for an int, becomes 0, which fails the range check
        // below and shows the error.
        if(value != null && value.length() > 0)
            try
            {
                i = Integer.parseInt(value);
            }
            catch(NumberFormatException numberformatexception)
            {
                i = 0;
            }
        else
            i = 0;
        // The entered position is 1-based
        if(i - 1 >= 0 && i - 1 < playlist.getmTotalVideos())
        {
            if(videoIndex != i - 1)
            {
                // The list comes from the manager by playlistIndex while the range check used the
                // playlist object, so both must describe the same playlist.
                VideoData video = activity.playlistManager.getPlaylist(playlistIndex).list_videos.get(videoIndex);
                // videoIndex is an int, so remove takes the index overload; removing before
                // inserting gives the final slot directly: moving index 0 to entry 3 in [A,B,C,D]
                // yields [B,C,D], then add(2, A) gives [B,C,A,D].
                activity.playlistManager.getPlaylist(playlistIndex).list_videos.remove(videoIndex);
                activity.playlistManager.getPlaylist(playlistIndex).list_videos.add(i - 1, video);
                activity.playlistVideosAdapter.notifyDataSetChanged();
                activity.playlistAdapter.notifyDataSetChanged();
                activity.refreshPlaylistTab();
                AppUtils.hideKeyboard(activity);
                dialog.dismiss();
            } else
            {
                dialog.dismiss();
            }
        } else
        {
            // The dialog stays open here so the number can be corrected.
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
            text.startAnimation(animation);
            text.setError(activity.getString(R.string.txt_notice_invalid_index));
        }
    }

    final MainActivity activity;
}
