/*
 * Lets a touch in the drawer start the account choice. It closes the drawer, opens the picker and
 * switches the tab indicator to tab 3.
 */
package com.teltalio.uicontroller;

import android.view.MotionEvent;
import android.view.View;

import com.teltalio.tube.MainActivity;

final class DrawerChooseAccountTouchListener implements
		android.view.View.OnTouchListener {

	final YouTubePlaylistPanel owner;
    DrawerChooseAccountTouchListener(YouTubePlaylistPanel panel)
    {
        owner = panel;
    }
   
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Nothing happens until both the panel's account controller and the shared MainActivity
        // instance exist.
        if(owner.accountController != null &&
                MainActivity.instance != null)
        {
            MainActivity.instance.youtubeDrawer.closeDrawer();
            owner.accountController.chooseAccount();
            MainActivity.instance.tabIndicator.setCurrentTab(3);
        }
        // Returns false so the touch stays unconsumed.
        return false;
    }

}
