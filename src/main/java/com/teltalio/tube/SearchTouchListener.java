/*
 * On each touch of the search box, shows the clear button when text is present and hides it when
 * empty. It returns false so the touch still reaches the field.
 */
package com.teltalio.tube;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
	final MainActivity activity;

    SearchTouchListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (activity.searchEditText.getText().toString().equalsIgnoreCase("")) {
			activity.searchCloseButton.setVisibility(View.GONE);
		} else {
			activity.searchCloseButton.setVisibility(View.VISIBLE);
		}
		return false;
	}
}
