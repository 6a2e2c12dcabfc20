/*
 * Routes message codes to the activity on the handler's looper: what 123 calls
 * showRelatedListDefault, what 112 calls hideRelatedList, and any other code returns without
 * action.
 */
package com.teltalio.tube;

import android.os.Handler;
import android.os.Message;

final class ControlMessageHandler extends Handler
{
    final MainActivity activity;

    ControlMessageHandler(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 123:
            activity.showRelatedListDefault();
            return;

        case 112:
            activity.hideRelatedList();
            return;
        }
    }
}
