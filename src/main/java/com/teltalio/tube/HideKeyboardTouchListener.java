/*
 * Hides the soft keyboard on every touch and returns false, so the touch event still reaches the
 * view's own handling.
 */
package com.teltalio.tube;

import android.view.MotionEvent;
import android.view.View;

import com.teltalio.util.AppUtils;

final class HideKeyboardTouchListener implements View.OnTouchListener {
	final MainActivity activity;

    HideKeyboardTouchListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		AppUtils.hideKeyboard(activity);
		return false;
	}
}
