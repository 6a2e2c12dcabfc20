/*
 * Removes the playlist at the stored index from the manager, refreshes the playlist adapter and
 * tab, and dismisses the dialog; the index is fixed at construction, so it must still match the
 * intended playlist.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

final class RemovePlaylistClickListener
    implements android.view.View.OnClickListener
{
    private final Dialog dialog;
    private final int playlistIndex;

    RemovePlaylistClickListener(MainActivity mainactivity, int i, Dialog dialog1)
    {
        activity = mainactivity;
        playlistIndex = i;
        dialog = dialog1;
    }

    public final void onClick(View view)
    {
        activity.playlistManager.removePlaylist(playlistIndex);
        activity.playlistAdapter.notifyDataSetChanged();
        activity.refreshPlaylistTab();
        dialog.dismiss();
    }

    final MainActivity activity;
}
