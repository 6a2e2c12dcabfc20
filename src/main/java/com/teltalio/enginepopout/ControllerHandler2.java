package com.teltalio.enginepopout;

import android.os.Handler;
import android.os.Message;

final class ControllerHandler2 extends Handler {
    final MediaController controller;

    ControllerHandler2(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // 112 shows and 123 hides the controls; other codes are ignored.
        switch (message.what) {
            case 112:
                this.controller.showControls();
                return;
            case 123:
                this.controller.hideControls();
                return;
            default:
                return;
        }
    }
}
