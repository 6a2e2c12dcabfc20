/*
 * Handles a tap on the volume button: toggles the activity's volume bar, then hides the media
 * controller if it is up.
 */
package com.teltalio.tube;

import android.view.View;

final class VolumeButtonClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity activity;

    VolumeButtonClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        activity.toggleVolumeBar();
        // mediaController can be null, so it is checked before isShowing.
        if(activity.mediaController != null && activity.mediaController.isShowing())
            activity.mediaController.hide();
    }
}
