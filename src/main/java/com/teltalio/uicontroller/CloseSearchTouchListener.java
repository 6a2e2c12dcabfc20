package com.teltalio.uicontroller;

import android.view.MotionEvent;
import android.view.View;

import com.teltalio.util.AppConfig;

/**
 * Starts account selection on touch and returns false so that the touch is not consumed.
 */
final class CloseSearchTouchListener implements
        android.view.View.OnTouchListener {

    final YouTubePlaylistPanel owner;
    CloseSearchTouchListener(YouTubePlaylistPanel ytpanel)
    {
        owner = ytpanel;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        AppConfig.initialize();
        owner.accountController.chooseAccount();
        return false;
    }
}
