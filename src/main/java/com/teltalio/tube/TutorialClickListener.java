/*
 * Resets the help blink counter, both in memory and in the activity's private preferences, then
 * closes the dialog. The left menu is refreshed if it exists. Last, a VideoData is built from a
 * hard-coded id, thumbnail and title and played with false as the second argument.
 */
package com.teltalio.tube;

import android.content.Context;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.sweettube.data.VideoData;

final class TutorialClickListener
    implements android.view.View.OnClickListener
{
    private final Dialog dialog;

    TutorialClickListener(MainActivity mainactivity, Dialog dialog1)
    {
        activity = mainactivity;
        dialog = dialog1;
    }

    public final void onClick(View view)
    {
        activity.helpBlinkCount = 0;
        SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putInt("tubenowsettinghelpblinktext", 0);
        // commit() writes synchronously, so the 0 is stored before the dialog closes and playback
        // starts.
        editor.commit();
        dialog.dismiss();
        if(activity.leftMenu != null)
            activity.leftMenu.refresh();
        // Only id, thumbnail and title are set; every other VideoData field keeps its default.
        VideoData video = new VideoData();
        video.setVideo_Id("XFJfJuRsUMw");
        video.setThumbnail("http://i1.ytimg.com/vi/XFJfJuRsUMw/mqdefault.jpg");
        video.setTitle("TubeNow Run on lowest handset Samsung Galaxy Mini 240x320 and Galaxy Note");
        activity.playVideo(video, false);
    }

    final MainActivity activity;
}
