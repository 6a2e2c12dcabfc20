/*
 * Hides the soft keyboard on every touch of the results list; returning false leaves the event to
 * the list, so scrolling and clicks still work.
 */
package com.teltalio.tube;

import android.view.MotionEvent;
import android.view.View;

import com.teltalio.util.AppUtils;

final class SearchResultsTouchListener implements View.OnTouchListener {
	final SearchTask searchTask;

	SearchResultsTouchListener(SearchTask searchTask) {
		this.searchTask=searchTask;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		AppUtils.hideKeyboard(searchTask.activity);
		return false;
	}
}
