/*
 * Hides the soft keyboard on any touch and returns false, so the event is not consumed and the
 * touched view still handles it.
 */
package com.teltalio.tube;

import android.view.MotionEvent;
import android.view.View;

import com.teltalio.util.AppUtils;

final class DismissKeyboardTouchListener implements View.OnTouchListener {
	final MainActivity activity;

    DismissKeyboardTouchListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		AppUtils.hideKeyboard(activity);
		return false;
	}
}
