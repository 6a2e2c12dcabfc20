/*
 * Hides the soft keyboard when the bound view gains focus.
 */
package com.teltalio.uicontroller;

import android.view.View;

import com.teltalio.util.AppUtils;

final class KeyboardFocusListener implements
		android.view.View.OnFocusChangeListener {

	final YouTubePlaylistPanel owner;
    KeyboardFocusListener(YouTubePlaylistPanel panel)
    {
    	owner = panel;
    }
    
    @Override
    public final void onFocusChange(View view, boolean focused)
    {
        // Losing focus does nothing; only a gain in focus hides the keyboard.
        if(focused)
            AppUtils.hideKeyboard(owner.activity);
    }

}
