/*
 * Reacts to every edit of the search box by setting the clear button's visibility and starting a
 * fresh SuggestionFetchTask for the current text.
 */
package com.teltalio.tube;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

 final class SearchTextWatcher implements TextWatcher {
	final MainActivity activity;

    SearchTextWatcher(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// The clear button shows when the text is non-empty or the suggestion list is already
		// shown. For example, empty text with the list visible still shows the button.
		if (!s.toString().equalsIgnoreCase("") || activity.suggestionListView.isShown()) {
			activity.searchCloseButton.setVisibility(View.VISIBLE);
			activity.suggestionListView.bringToFront();
		} else {
			activity.searchCloseButton.setVisibility(View.GONE);
		}

		// Suggestions are fetched only from two characters on: "a" starts nothing, "ab" starts a
		// fetch.
		if (s.length() > 1) {

			// A still-running earlier task is cancelled first, so only the newest query's task
			// stays active. An AsyncTask runs once, hence a new instance each time.
			if (activity.suggestionTask != null && activity.suggestionTask.getStatus() == AsyncTask.Status.RUNNING) {
				activity.suggestionTask.cancel(true);
			}

			activity.searchBoxProgress.setVisibility(View.VISIBLE);
			activity.suggestionTask = new SuggestionFetchTask(activity);
			activity.suggestionTask.execute(new String[] { s.toString() });
		}
	}
}
