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
        if (motionEvent.getAction() == 0) {
            this.controller.setAutoHideDelay(360000);
        } else if (motionEvent.getAction() == 1) {
            this.controller.setAutoHideDelay(3000);
        }
        return false;
    }
}
