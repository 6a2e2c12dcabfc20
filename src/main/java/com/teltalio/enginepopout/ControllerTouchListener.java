/*
 * Stretches the controller's auto-hide delay to 360000 ms while a finger is down and returns it to
 * 3000 ms on release. Returning false lets the view still handle the touch itself.
 */
package com.teltalio.enginepopout;

import android.view.MotionEvent;
import android.view.View;

final class ControllerTouchListener implements View.OnTouchListener {
    final MediaController controller;

    ControllerTouchListener(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.controller.setAutoHideDelay(360000);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.controller.setAutoHideDelay(3000);
        }
        return false;
    }
}
