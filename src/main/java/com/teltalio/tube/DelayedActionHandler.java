/*
 * Turns message codes into activity calls on the handler's looper: what 2 calls showControls with
 * 3000, what 1 calls releaseVideoView, and any other code does nothing.
 */
package com.teltalio.tube;

import android.os.Handler;
import android.os.Message;

final class DelayedActionHandler extends Handler
{
    final MainActivity activity;

    DelayedActionHandler(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 2:
            activity.showControls(3000);
            return;

        case 1:
            activity.releaseVideoView();
            break;
        }
    }
}
