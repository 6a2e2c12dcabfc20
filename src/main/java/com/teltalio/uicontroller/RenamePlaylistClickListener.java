/*
 * Handles the OK button of the playlist rename dialog. The typed name is checked first. Only a
 * valid name that differs from the playlist's current title produces an update request, which
 * carries the playlist and the new title.
 */
package com.teltalio.uicontroller;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;
import com.teltalio.util.AppUtils;
import com.google.api.services.youtube.model.Playlist;
import com.lib.youtube.callback.PlaylistUpdateRequest;

final class RenamePlaylistClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;
    private final EditText nameInput;
    private final Playlist playlist;
    private final Dialog dialog;

    RenamePlaylistClickListener(YTPlaylistItemLayout yTPlaylistItemLayout, EditText editText, Playlist playlist, Dialog dialog) {
        this.layout = yTPlaylistItemLayout;
        this.nameInput = editText;
        this.playlist = playlist;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String obj = this.nameInput.getText().toString();
        // Names of two characters or fewer are rejected with a shake animation and an error, and
        // the dialog stays open. For example, "ab" fails while "abc" passes.
        if (obj == null || obj.length() <= 2) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this.layout.context, R.anim.shake);
            this.nameInput.startAnimation(loadAnimation);
            this.nameInput.setError(this.layout.context.getString(R.string.txt_notice_wrong_playlist_name));
        } else {
            // An unchanged name sends nothing, yet the keyboard is still hidden and the dialog
            // closed.
            if (!obj.equals(this.playlist.getSnippet().getTitle())) {
                PlaylistUpdateRequest request = new PlaylistUpdateRequest();
                request.playlist = this.playlist;
                request.title = obj;
                // The request is handed to the layout to run.
                this.layout.renamePlaylist(request);
            }
            AppUtils.hideKeyboard(MainActivity.instance);
            this.dialog.dismiss();
        }
    }
}
