/*
 * Checks a typed playlist name. A valid name becomes a new PlaylistObject in the activity's
 * playlistManager, after which the list adapter and playlist tab are refreshed and the dialog
 * closes. An invalid name makes the field shake and show an error.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.teltalio.util.AppUtils;
import com.sweettube.data.PlaylistObject;

final class CreatePlaylistClickListener implements View.OnClickListener {
final MainActivity activity;
    private final EditText text;
    private final Dialog dialog;

    CreatePlaylistClickListener(MainActivity activity, EditText text, Dialog dialog) {
		this.activity=activity;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		String name = text.getText().toString();
		
		// A name needs at least three characters, so "ab" fails and triggers the shake while "abc"
		// is accepted.
		if (name != null && name.length() > 2) {
			
			AppUtils.hideKeyboard(activity);
			
			PlaylistObject playlist = new PlaylistObject(
					name);
			
			activity.playlistManager.addPlaylistItem(playlist);
			// The adapter is notified only after the manager has the new playlist, so the list can
			// redraw with it.
			activity.playlistAdapter.notifyDataSetChanged();
			
			AppUtils.hideKeyboard(activity);
			
			// The dialog closes before refreshPlaylistTab runs.
			dialog.dismiss();
			activity.refreshPlaylistTab();

		} else {

			Animation anim_shake = AnimationUtils.loadAnimation(
					activity, R.anim.shake);
			text.startAnimation(anim_shake);
			text.setError(activity
					.getString(R.string.txt_notice_wrong_playlist_name));

		}
	}
}
