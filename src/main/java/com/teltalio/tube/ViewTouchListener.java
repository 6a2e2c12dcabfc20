/*
 * Hides the soft keyboard on any touch of the view it is attached to, and returns false so the
 * view still handles the touch.
 */
package com.teltalio.tube;

import android.view.MotionEvent;
import android.view.View;

import com.teltalio.util.AppUtils;

final class ViewTouchListener
    implements View.OnTouchListener
{
    final MainActivity activity;

    ViewTouchListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        AppUtils.hideKeyboard(activity);
        return false;
    }
}
