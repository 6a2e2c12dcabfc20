/*
 * Plays its stored video through playSelectedVideo, then dismisses its dialog once that call
 * returns.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

import com.sweettube.data.VideoData;

final class PlayVideoAndDismissClickListener
    implements android.view.View.OnClickListener
{
    private final Dialog dialog;
    private final VideoData video;

    PlayVideoAndDismissClickListener(MainActivity mainactivity, VideoData videodata, Dialog dialog1)
    {
        activity = mainactivity;
        video = videodata;
        dialog = dialog1;
    }

    public final void onClick(View view)
    {
        activity.playSelectedVideo(video);
        dialog.dismiss();
    }

    final MainActivity activity;
}
