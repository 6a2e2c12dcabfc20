/*
 * On any touch, hides the soft keyboard and shows the controls: with a 3000 timeout on compact
 * screens, and with 3600000 otherwise.
 */
package com.teltalio.tube;

import android.view.MotionEvent;
import android.view.View;

import com.teltalio.util.AppUtils;

final class ControlsTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    ControlsTouchListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        AppUtils.hideKeyboard(activity);
        if (AppUtils.isCompactScreen(activity)) {
            activity.showControls(3000);
            activity.showPlaybackControls(3000);
        } else {
            activity.showControls(3600000);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
