/*
 * On click, resets the search box: it empties the activity's search text and hides the suggestion
 * list, the clear button and the search progress indicator.
 */
package com.teltalio.tube;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
	final MainActivity activity;

    ClearSearchClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchEditText.setText("");
		activity.suggestionListView.setVisibility(View.GONE);
		activity.searchCloseButton.setVisibility(View.GONE);
		activity.searchBoxProgress.setVisibility(View.GONE);
	}
}
