/*
 * Renames a playlist from a dialog's text field. A name longer than two characters is applied, and
 * the playlist adapter and tab refresh. The keyboard is then hidden and the dialog closes. A
 * shorter name shakes the field and shows an error while the dialog stays open.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.teltalio.util.AppUtils;
import com.sweettube.data.PlaylistObject;

final class RenamePlaylistClickListener
    implements android.view.View.OnClickListener
{
    private final Dialog dialog;
    private final PlaylistObject playlist;
    private final EditText text;

    RenamePlaylistClickListener(MainActivity mainactivity, EditText edittext, PlaylistObject playlistobject, Dialog dialog1)
    {
        activity = mainactivity;
        text = edittext;
        playlist = playlistobject;
        dialog = dialog1;
    }

    public final void onClick(View view)
    {
        String name = text.getText().toString();
        // Length is counted without trimming: "ab" fails, "abc" passes, and so do three spaces.
        if(name != null && name.length() > 2)
        {
            playlist.setmNamePlayList(name);
            activity.playlistAdapter.notifyDataSetChanged();
            activity.refreshPlaylistTab();
            AppUtils.hideKeyboard(activity);
            dialog.dismiss();
            return;
        } else
        {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
            text.startAnimation(animation);
            text.setError(activity.getString(R.string.txt_notice_wrong_playlist_name));
            return;
        }
    }

    final MainActivity activity;
}
