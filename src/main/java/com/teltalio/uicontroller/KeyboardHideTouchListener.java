/*
 * Hides the soft keyboard on any touch of the bound view.
 */
package com.teltalio.uicontroller;

import android.view.MotionEvent;
import android.view.View;

import com.teltalio.util.AppUtils;

final class KeyboardHideTouchListener implements
		android.view.View.OnTouchListener {

	final YouTubePlaylistPanel owner;

    KeyboardHideTouchListener(YouTubePlaylistPanel panel)
    {
        owner = panel;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        AppUtils.hideKeyboard(owner.activity);
        // Returning false lets the view still process the touch.
        return false;
    }
}
