package com.teltalio.tube;

import android.view.View;
import android.widget.AdapterView;

import com.teltalio.util.AppUtils;

/**
 * Searches for the clicked suggestion after hiding the keyboard, suggestion list and clear button.
 */
final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

    SearchResultItemClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		AppUtils.hideKeyboard(activity);
		activity.suggestionListView.setVisibility(View.GONE);
		activity.searchCloseButton.setVisibility(View.GONE);
		MainActivity.searchFor(activity,activity.spellAdapter.getItemString(position));
	}
}
