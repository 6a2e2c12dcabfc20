/*
 * Hands its stored video to the playlist controller's showAddToPlaylistDialog, then dismisses the
 * dialog it was built with, so the add dialog is requested before this one closes.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

import com.sweettube.data.VideoData;

final class QueueVideoAndDismissClickListener
    implements android.view.View.OnClickListener
{
    private final Dialog dialog;
    private final VideoData video;

    QueueVideoAndDismissClickListener(MainActivity mainactivity, VideoData videodata, Dialog dialog1)
    {
        activity = mainactivity;
        video = videodata;
        dialog = dialog1;
    }

    public final void onClick(View view)
    {
        activity.playlistController.showAddToPlaylistDialog(video);
        dialog.dismiss();
    }

    final MainActivity activity;
}
