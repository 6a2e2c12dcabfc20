/*
 * Maps message codes to activity calls on the handler's looper: 146 calls
 * showPlaybackControlsDefault, 148 calls hideVolumeControls, 145 calls refreshOrientationLayout,
 * and other codes are ignored.
 */
package com.teltalio.tube;

import android.os.Handler;
import android.os.Message;

final class PlayerCommandHandler extends Handler
{
    final MainActivity activity;

    PlayerCommandHandler(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 146:
            activity.showPlaybackControlsDefault();
            return;

        case 148:
            activity.hideVolumeControls();
            return;

        case 145:
            activity.refreshOrientationLayout();
            break;
        }
    }
}
