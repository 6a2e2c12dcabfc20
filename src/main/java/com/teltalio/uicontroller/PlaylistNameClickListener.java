/*
 * Checks the name typed in the new-playlist dialog. An accepted name closes the dialog and creates
 * the playlist; a rejected one keeps the dialog open with a shake and an error.
 */
package com.teltalio.uicontroller;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.teltalio.tube.R;

final class PlaylistNameClickListener implements
		android.view.View.OnClickListener {

	final YouTubePlaylistPanel owner;
	private final EditText input;
	private final Dialog dialog;
	PlaylistNameClickListener(YouTubePlaylistPanel panel, EditText editText, Dialog dialog)
    {
        owner = panel;
        input = editText;
        this.dialog = dialog;
    }
	
	@Override
    public final void onClick(View view)
    {
        String newPlaylist = input.getText().toString();
        // A name needs at least 3 characters: "abc" passes, while "ab" is rejected. Spaces count
        // toward the length.
        if(newPlaylist != null && newPlaylist.length() > 2)
        {
            // The dialog is dismissed before createPlaylist runs.
            dialog.dismiss();
            owner.createPlaylist(newPlaylist);
            return;
        } else
        {
            // The shake and the error message tell the user to fix the input in place; nothing is
            // sent.
            Animation animation = AnimationUtils.loadAnimation(owner.activity, R.anim.shake);
            input.startAnimation(animation);
            input.setError(owner.activity.getString(R.string.txt_notice_wrong_playlist_name));
            return;
        }
    }
}
