/*
 * Hides the soft keyboard when the bound view is touched.
 */
package com.teltalio.uicontroller;

import android.view.MotionEvent;
import android.view.View;

import com.teltalio.util.AppUtils;

final class HideKeyboardTouchListener implements
		android.view.View.OnTouchListener {

	final YouTubePlaylistPanel owner;
    HideKeyboardTouchListener(YouTubePlaylistPanel panel)
    {
    	owner = panel;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        AppUtils.hideKeyboard(owner.activity);
        // Returning false leaves the touch for the view's own handling.
        return false;
    }
}
