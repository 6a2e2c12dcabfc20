/*
 * Switches to the tapped StreamInfo when its quality label differs from the selected one. The
 * stream is switched and the quality label updated. When its itag is one of four listed values,
 * that itag is also stored as the preferred quality. The popup closes on every click, including an
 * unchanged choice.
 */
package com.teltalio.tube;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.teltalio.engine.StreamInfo;

final class VideoQualityClickListener
    implements android.view.View.OnClickListener
{
    private final StreamInfo format;

    VideoQualityClickListener(MainActivity mainactivity, StreamInfo streaminfo)
    {
        activity = mainactivity;
        format = streaminfo;
    }

    public final void onClick(View view)
    {
        // Formats are compared by quality string, so two formats with equal labels count as the
        // same choice.
        if(!format.getQuality().equals(activity.qualityOptions.getSelected().getQuality()))
        {
            activity.qualityOptions.setSelected(format);
            activity.switchStream(activity.qualityOptions.getSelected());
            activity.qualityOptionText.setText(format.getQuality());
            // getItag() must hold a decimal number; it is read after setSelected, so it is the
            // tapped format's itag.
            int i = Integer.parseInt(activity.qualityOptions.getSelected().getItag());
            // Only these formats are remembered as the preferred quality
            if(i == 17 || i == 36 || i == 18 || i == 22)
            {
                // The value is stored under tubenowsettingvideoquality and committed at once;
                // other itags switch the stream without changing videoQuality.
                activity.videoQuality = i;
                SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
                editor.putInt("tubenowsettingvideoquality", activity.videoQuality);
                editor.commit();
            }
        }
        activity.qualityPopup.dismiss();
    }

    final MainActivity activity;
}
