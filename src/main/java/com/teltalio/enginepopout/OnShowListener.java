package com.teltalio.enginepopout;

/**
 * Called when the media controller is shown.
 */
public interface OnShowListener {
    /**
     * Runs only when a hidden controller becomes shown, before the display is refreshed.
     */
    void onShow();
}
