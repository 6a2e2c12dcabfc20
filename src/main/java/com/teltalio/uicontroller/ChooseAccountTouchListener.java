/*
 * Starts the account picker from a touch on the bound view.
 */
package com.teltalio.uicontroller;

import android.view.MotionEvent;
import android.view.View;

import com.teltalio.util.AppConfig;

final class ChooseAccountTouchListener implements
        android.view.View.OnTouchListener {

    final YouTubePlaylistPanel owner;
    ChooseAccountTouchListener(YouTubePlaylistPanel ytpanel)
    {
        owner = ytpanel;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // This runs for each touch event the view receives, not once per tap.
        AppConfig.initialize();
        owner.accountController.chooseAccount();
        // Returning false leaves the event unconsumed, so the view's other handlers still get it.
        return false;
    }
}
