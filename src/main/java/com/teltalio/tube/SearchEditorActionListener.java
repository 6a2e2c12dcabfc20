/*
 * Handles the keyboard's search action on the search box. It hides the suggestion list and clear
 * button, then runs MainActivity.searchFor with the field's text.
 */
package com.teltalio.tube;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements
		TextView.OnEditorActionListener {
	final MainActivity activity;

    SearchEditorActionListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		// Returning true consumes only the search action. Any other action returns false, so
		// default editor handling continues.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.suggestionListView.setVisibility(View.GONE);
			activity.searchCloseButton.setVisibility(View.GONE);
			MainActivity.searchFor(activity,v.getText().toString());
			return true;
		} else {
			return false;
		}

	}

}
