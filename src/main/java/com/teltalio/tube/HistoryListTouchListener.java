/*
 * Keeps the history bar up during a touch: ACTION_DOWN calls showHistoryBar with 360000, ACTION_UP
 * with 3000, and other actions change nothing.
 */
package com.teltalio.tube;

import android.view.MotionEvent;
import android.view.View;

final class HistoryListTouchListener
    implements View.OnTouchListener
{
    final MainActivity activity;

    HistoryListTouchListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
            activity.showHistoryBar(360000);
        else
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
            activity.showHistoryBar(3000);
        // Returning false leaves the event unconsumed, so the list still does its own touch
        // handling.
        return false;
    }
}
