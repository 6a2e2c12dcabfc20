/*
 * Hides the soft keyboard on every touch of the bound view, and returns false so the view's own
 * touch handling still runs.
 */
package com.teltalio.tube;

import android.view.MotionEvent;
import android.view.View;

import com.teltalio.util.AppUtils;

final class KeyboardHideTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    KeyboardHideTouchListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        AppUtils.hideKeyboard(activity);
        return false;
    }
}
